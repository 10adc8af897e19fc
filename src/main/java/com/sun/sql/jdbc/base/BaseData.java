package com.sun.sql.jdbc.base;

import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * One value and its type code. Type 0 marks an unbound value, 11 a java.sql.Date, 12 a
 * java.sql.Time and 13 a java.sql.Timestamp.
 */
public class BaseData
{
    /** The value, or null */
    public Object data;

    /** The type code of the value */
    public int type;

    public BaseData()
    {
    }

    public BaseData(int type, Object data)
    {
        this.type = type;
        this.data = data;
    }

    /**
     * Retrieve time. A Timestamp keeps its time of day; a Date has none.
     */
    public Time getTime(BaseExceptions be)
        throws SQLException
    {
        // A null value returns null for any type code, so a null is never refused. Only a Time
        // passes unchanged; a Date has no time of day and falls through to the refusal.
        if (data == null || type == 12) {
            return (Time)data;
        }
        if (type == 13) {
            Timestamp t = (Timestamp)data;
            // The deprecated getters read local time, and the fraction is dropped: 15:49:30.123
            // gives 15:49:30 on 1970-01-01.
            return new Time(t.getHours(), t.getMinutes(), t.getSeconds());
        }
        unsupportedConversion(be);
        return null;
    }

    /**
     * Retrieve Date. A Timestamp keeps its day; a Time has none.
     */
    public java.sql.Date getDate(BaseExceptions be)
        throws SQLException
    {
        if (data == null || type == 11) {
            return (java.sql.Date)data;
        }
        if (type == 13) {
            Timestamp t = (Timestamp)data;
            // getYear counts from 1900 and getMonth from 0, and this constructor takes the same
            // forms. The time of day is dropped, leaving local midnight.
            return new java.sql.Date(t.getYear(), t.getMonth(), t.getDate());
        }
        unsupportedConversion(be);
        return null;
    }

    /**
     * Retrieve Timestamp, from a Timestamp, a Date or a Time.
     */
    public Timestamp getTimestamp(BaseExceptions be)
        throws SQLException
    {
        if (data == null || type == 13) {
            return (Timestamp)data;
        }
        if (type == 11 || type == 12) {
            // Date and Time both extend java.util.Date, so one cast serves both. A Time keeps its
            // 1970-01-01 day: 08:30:15 gives 1970-01-01 08:30:15.
            return new Timestamp(((java.util.Date)data).getTime());
        }
        unsupportedConversion(be);
        return null;
    }

    /** Reports a conversion that JDBC does not allow for this value. */
    protected void unsupportedConversion(BaseExceptions be)
        throws SQLException
    {
        // 07006 is the standard SQLState for a restricted data type attribute violation. Vendor
        // code 6022 carries the message.
        throw be.getException(6022, "07006");
    }

    /**
     * Returns {sqlType, default precision, default scale} for a java.sql.Types code, with -1
     * where the type has no default.
     */
    public static int[] getInfoForSQLType(int sqlType)
    {
        // Types not listed get {sqlType, -1, -1}, since the default also sets scale to -1. Listed
        // types keep scale 0 except TIMESTAMP.
        int precision = -1;
        int scale = 0;
        switch (sqlType) {
        case Types.BIT:
        case Types.BOOLEAN:
            precision = 1;
            break;
        case Types.TINYINT:
            precision = 3;
            break;
        case Types.SMALLINT:
            precision = 5;
            break;
        case Types.INTEGER:
        case Types.DATE:
            // This is the 10 digits of 2147483647, and for DATE the 10 characters of yyyy-mm-dd.
            precision = 10;
            break;
        case Types.BIGINT:
            precision = 19;
            break;
        case Types.REAL:
            precision = 7;
            break;
        case Types.FLOAT:
        case Types.DOUBLE:
            precision = 15;
            break;
        case Types.TIME:
            precision = 8;
            break;
        case Types.TIMESTAMP:
            // yyyy-mm-dd hh:mm:ss is 19 characters, plus the point and 9 digits of nanoseconds,
            // which gives 29.
            precision = 29;
            scale = 9;
            break;
        default:
            scale = -1;
        }
        return new int[] {sqlType, precision, scale};
    }

    /**
     * Returns the name of the Java object type that JDBC maps a java.sql.Types code to.
     */
    public static String mapJDBCTypeToJavaObjectTypeName(int sqlType)
    {
        switch (sqlType) {
        case Types.CHAR:
        case Types.VARCHAR:
        case Types.LONGVARCHAR:
            return "java.lang.String";
        case Types.NUMERIC:
        case Types.DECIMAL:
            return "java.math.BigDecimal";
        case Types.BIT:
        case Types.BOOLEAN:
            return "java.lang.Boolean";
        case Types.TINYINT:
        // TINYINT and SMALLINT map to Integer, not to Byte or Short.
        case Types.SMALLINT:
        case Types.INTEGER:
            return "java.lang.Integer";
        case Types.BIGINT:
            return "java.lang.Long";
        case Types.REAL:
            return "java.lang.Float";
        case Types.FLOAT:
        case Types.DOUBLE:
            return "java.lang.Double";
        case Types.BINARY:
        case Types.VARBINARY:
        case Types.LONGVARBINARY:
            // "[B" is the Class.getName form of byte[].
            return "[B";
        case Types.DATE:
            return "java.sql.Date";
        case Types.TIME:
            return "java.sql.Time";
        case Types.TIMESTAMP:
            return "java.sql.Timestamp";
        case Types.CLOB:
            return "java.sql.Clob";
        case Types.BLOB:
            return "java.sql.Blob";
        case Types.ARRAY:
            return "java.sql.Array";
        case Types.STRUCT:
            return "java.sql.Struct";
        case Types.REF:
            return "java.sql.Ref";
        case Types.DATALINK:
            return "java.net.URL";
        default:
            return "java.lang.Object";
        }
    }
}
