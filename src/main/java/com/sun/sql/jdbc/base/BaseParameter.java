package com.sun.sql.jdbc.base;

import com.sun.sql.util.UtilException;
import com.sun.sql.util.UtilTransliterator;

import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds one bound statement parameter: the value and its type code come from BaseData, and this
 * class adds the JDBC SQL type, scale, calendar and an optional transliterator.
 */
public class BaseParameter extends BaseData
{
    private static String footprint =
        "$Revision:   3.3.3.0  $";

    /**
     * Starts out as TYPE_UNSPECIFIED (Integer.MAX_VALUE) until a constructor or caller sets a
     * java.sql.Types code.
     */
    public int sqlType = TYPE_UNSPECIFIED;

    /** Marker indicating unset parameter type */
    public final static int TYPE_UNSPECIFIED = Integer.MAX_VALUE;

    // The value -1 is used as a marker to indicate that the
    // scale has not been specified.
    public int	scale = -1;

    public Calendar cal;

    /** The Transliterator object to use, if any */
    public UtilTransliterator transliterator;
    /**
     * The registered character set used to create Transliterator, if any. If
     * set without transliterator being previously set, the Transliterator will
     * be created from this named character set. If this name can't be recognized 
     * or created, no transliterator object is returned.
     */ 
    public String transliteratorCharSet;

    /** Parameter is input */
    public final static int DIR_IN    = 1;
    /** Parameter is output */
    public final static int DIR_OUT   = 2;
    /** Parameter is input/output */
    public final static int DIR_INOUT = 4;

    /** Copy constructor */
    public BaseParameter(BaseParameter other)
    {
	// Copies field references, so both copies share the same data object and Calendar, and the
	// transliterator fields are not copied.
	data = other.data;
	type = other.type;
	sqlType = other.sqlType;
	scale = other.scale;
        cal = other.cal;
    }

    public BaseParameter(int sql_type, int e_type, Object object)
    {
	super(e_type, object);
	sqlType = sql_type;
    }

    public BaseParameter(int sql_type, int e_type, Object object, int scale)
    {
	super(e_type, object);
	sqlType = sql_type;
        this.scale = scale;
    }

    public BaseParameter(int sql_type, int e_type, Object object, Calendar cal)
    {
	super(e_type, object);
	sqlType = sql_type;
        this.cal = cal;
    }

    /**
     * Retrive time.
     */
    public Time getTime(BaseExceptions be)
        throws SQLException
    {
        Time time = null;
        // Type code 12 marks a Time value. Any other code, or null data, goes straight to the
        // BaseData conversion.
        if (this.type == 12 && this.data != null) {
            if (this.sqlType == Types.TIMESTAMP
                    || this.sqlType == Types.TIME) {
                // Rebuild the Time from hours, minutes and seconds only.
                Date t = (Time)this.data;
                // Keeps only the clock fields, so any date or millisecond part of the held value
                // is dropped.
                time = new Time(t.getHours(),
                                t.getMinutes(),
                                t.getSeconds());
            } else if (this.sqlType == Types.DATE) {
                // A DATE column has no time of day, so asking for a Time is reported as
                // unsupported.
                unsupportedConversion(be);
            }
        }
        // If no Time was built here, the BaseData conversion is used instead, including for DATE
        // after unsupportedConversion.
        return time != null ? time : super.getTime(be);
    }

    /**
     * Retrive Date.
     */
    public java.sql.Date getDate(BaseExceptions be)
        throws SQLException
    {
        java.sql.Date date = null;
        // Type code 11 marks a java.sql.Date value, handled the same way as the Time case above.
        if (this.type == 11 && this.data != null) {
            
            if (this.sqlType == Types.TIME) {
                unsupportedConversion(be);
            }
            else if (this.sqlType == Types.TIMESTAMP
                    || this.sqlType == Types.DATE) {
                // Rebuild the Date from year, month and day only.
                Date dt = (java.sql.Date)this.data;
                // Keeps only year, month and day, so the time of day becomes midnight.
                date = new java.sql.Date(dt.getYear(),
                                         dt.getMonth(),
                                         dt.getDate());
            }
        }
        return date != null ? date : super.getDate(be);
    }

    /**
     * Retrive Timestamp.
     */
    public Timestamp getTimestamp(BaseExceptions be)
        throws SQLException
    {
        Timestamp ts = null;
        // Type code 13 marks a Timestamp value. TIMESTAMP and other SQL types fall through to
        // BaseData unchanged.
        if (this.type == 13 && this.data != null) {
            if (this.sqlType == Types.DATE) {
                // Keep only the date part.
                Date t = (Timestamp)this.data;
                // Year and month use the deprecated Date offsets (year minus 1900, month from 0),
                // so values read through the getters pass back unchanged.
                ts = new Timestamp(t.getYear(),
                                   t.getMonth(),
                                   t.getDate(),
                                   0,
                                   0,
                                   0,
                                   0);
            } else if (this.sqlType == Types.TIME) {
                // Keep only the time part, on 1970-01-01.
                Timestamp t = (Timestamp)this.data;
                // 70, 0, 1 is 1970-01-01 in those offsets. Nanoseconds are kept, unlike in
                // getTime.
                ts = new Timestamp(70,
                                   0,
                                   1,
                                   t.getHours(),
                                   t.getMinutes(),
                                   t.getSeconds(),
                                   t.getNanos());
            }
        }
        return ts != null ? ts : super.getTimestamp(be);
    }

    public UtilTransliterator getTransliterator() {
        UtilTransliterator result = null;
        // An explicitly set transliterator takes precedence over the charset name.
        if (this.transliterator != null) {
            result = this.transliterator;
        } else if (this.transliteratorCharSet != null) {
            try {
                // A new transliterator is built on every call and is not cached in the field.
                result = UtilTransliterator.GetNewTransliterator(this.transliteratorCharSet);
            } catch (UtilException ugh) {
                // That's ok; just don't do transliteration.
            }
        }
        // Null means no transliteration, either because nothing was configured or because the
        // charset could not be used.
        return result;
    }
}
