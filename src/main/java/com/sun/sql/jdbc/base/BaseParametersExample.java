package com.sun.sql.jdbc.base;

import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Plays the part of the driver's statements: binds the parameters of one statement, checks and
 * reads them, and describes them through ParameterMetaData, printing each result.
 */
public class BaseParametersExample
{
    public static void main(String[] args) throws SQLException
    {
        BaseExceptions be = new BaseExceptions();
        BaseParameters params = new BaseParameters(5, be);
        Timestamp ts = Timestamp.valueOf("2026-12-12 15:49:30.123");

        // 1 and 2: a Timestamp bound as DATE and as TIME, a Time, an output, then a String.
        params.set(1, BaseParameter.DIR_IN, Types.DATE, 13, ts, -1);
        // This binds through a prebuilt parameter: the SQL type is TIME, but the value is a
        // Timestamp.
        params.set(2, BaseParameter.DIR_IN, new BaseParameter(Types.TIME, 13, ts));
        params.set(3, BaseParameter.DIR_IN, Types.TIME, 12, Time.valueOf("08:30:00"), -1);
        params.set(4, BaseParameter.DIR_OUT, Types.INTEGER, 0, null, 0);
        // Slot 5 has neither an input nor an output, so in the tests this is false.
        System.out.println("minimal bindings before slot 5 is bound: " + params.haveMinimalBindings());
        // The driver's code for a String is not part of this library; 1 stands for it here.
        params.set(5, BaseParameter.DIR_IN, Types.VARCHAR, 1, "hello", -1);
        System.out.println("minimal bindings after slot 5 is bound: " + params.haveMinimalBindings());
        System.out.println("output registered: " + params.anyOutputParamsRegistered());
        System.out.println("count: " + params.count() + ", ordinal 5 valid: " + params.isValidOrdinal(5)
                           + ", ordinal 6 valid: " + params.isValidOrdinal(6));
        System.out.println("in 1: " + params.get(1, BaseParameter.DIR_IN).data
                           + ", in 5: " + params.getInput(5).data
                           + ", out 4 sqlType: " + params.getOutput(4).sqlType);

        // 3: the SQL type decides what the date/time reads give.
        BaseParameter p1 = params.getInput(1);
        BaseParameter p2 = params.getInput(2);
        BaseParameter p3 = params.getInput(3);
        // Bound as DATE, the Timestamp reads as local midnight of its day, as the tests expect.
        System.out.println("Timestamp as DATE: getTimestamp " + p1.getTimestamp(be) + ", getDate " + p1.getDate(be));
        // Bound as TIME, it keeps its time of day and fraction on 1970-01-01.
        System.out.println("Timestamp as TIME: getTimestamp " + p2.getTimestamp(be) + ", getTime " + p2.getTime(be));
        System.out.println("Time as TIME: getTime " + p3.getTime(be) + ", getTimestamp " + p3.getTimestamp(be));
        try {
            // A Time read as a Date is refused with SQLState 07006.
            p3.getDate(be);
        } catch (SQLException e) {
            System.out.println("Time read as Date: " + describe(e));
        }

        // 4: a transliterator from a character set name, and none from an unknown name.
        p3.transliteratorCharSet = "UTF-8";
        System.out.println("transliterator for UTF-8: " + (p3.getTransliterator() != null));
        // An unknown name gives a null transliterator, not an exception.
        p3.transliteratorCharSet = "NO-SUCH-CHARSET";
        System.out.println("transliterator for NO-SUCH-CHARSET: " + (p3.getTransliterator() != null));

        // 5: describe slots 1 to 4 and read them back; slot 5 has no description.
        int[] types = {Types.DATE, Types.TIME, Types.TIME, Types.INTEGER};
        // setParameterInfo takes a zero-based index, while the metadata takes ordinals from 1. So
        // i = 0 describes parameter 1.
        for (int i = 0; i < types.length; i++) {
            BaseParameterInfo info = new BaseParameterInfo();
            // setType replaces precision and scale where the type has defaults. Set them after
            // this call to keep your own values.
            info.setType(types[i]);
            info.mode = i < 3 ? ParameterMetaData.parameterModeIn : ParameterMetaData.parameterModeOut;
            info.nullable = ParameterMetaData.parameterNullable;
            info.signed = types[i] == Types.INTEGER;
            // getParameterTypeName reports this name.
            info.nativeTypeName = i < 3 ? "DATETIME" : "INT";
            params.setParameterInfo(i, info);
        }
        ParameterMetaData md = BaseParameterMetaDataFactory.getMetaData(params);
        System.out.println("parameter count: " + md.getParameterCount());
        for (int i = 1; i <= types.length; i++) {
            System.out.println("parameter " + i + ": type " + md.getParameterType(i)
                               + " " + md.getParameterTypeName(i) + " " + md.getParameterClassName(i)
                               + ", precision " + md.getPrecision(i) + ", scale " + md.getScale(i)
                               + ", nullable " + md.isNullable(i) + ", signed " + md.isSigned(i)
                               + ", mode " + md.getParameterMode(i));
        }
        try {
            // Slot 5 was never described, so this gives 6088 with SQLState HY000.
            md.getPrecision(5);
        } catch (SQLException e) {
            System.out.println("parameter 5: " + describe(e));
        }
        try {
            // Ordinal 0 is out of range, which gives 6010 with SQLState 07009.
            md.getPrecision(0);
        } catch (SQLException e) {
            System.out.println("parameter 0: " + describe(e));
        }

        // Slot 4 keeps its output binding, but the inputs of slots 1 to 3 and 5 are cleared.
        params.clearInput();
        System.out.println("minimal bindings after clearInput: " + params.haveMinimalBindings());
    }

    private static String describe(SQLException e)
    {
        return "SQLException " + e.getErrorCode() + " " + e.getSQLState() + " " + e.getMessage();
    }
}
