/*
 * Checks BaseParameters: binding input and output slots by 1-based ordinal, range errors, the copy
 * constructor, the minimal-binding check, clearing, and the ParameterMetaData built from
 * BaseParameterInfo descriptions. Errors are matched by vendor code and SQLState.
 */
package com.sun.sql.jdbc.base;

import static org.junit.Assert.*;

import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.sql.Types;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class BaseParametersTest
{
    private final BaseExceptions be = new BaseExceptions();

    private static void assertError(int code, String state, ThrowingRunnable r)
    {
        SQLException e = assertThrows(SQLException.class, r);
        assertEquals(code, e.getErrorCode());
        assertEquals(state, e.getSQLState());
    }

    @Test
    public void bindsAndReadsSlots() throws SQLException
    {
        BaseParameters params = new BaseParameters(2, be);
        params.set(1, BaseParameter.DIR_IN, Types.VARCHAR, 1, "a", -1);
        BaseParameter in = params.get(1, BaseParameter.DIR_IN);
        // Binding slot 1 again is expected to update the existing input object in place, so the
        // reference taken before sees the new value and SQL type.
        params.set(1, BaseParameter.DIR_IN, Types.INTEGER, 2, 7, 0);
        assertSame(in, params.getInput(1));
        assertEquals(7, in.data);
        assertEquals(Types.INTEGER, in.sqlType);
        params.set(2, BaseParameter.DIR_OUT, Types.INTEGER, 0, null, 0);
        BaseParameter out = new BaseParameter(Types.VARCHAR, 0, null);
        params.set(1, BaseParameter.DIR_OUT, out);
        assertSame(out, params.get(1, BaseParameter.DIR_OUT));
        assertEquals(Types.INTEGER, params.getOutput(2).sqlType);
        // Slot 2 has only an output, so its input stays null; valid ordinals run from 1 to count.
        assertNull(params.get(2, BaseParameter.DIR_IN));
        assertEquals(2, params.count());
        assertTrue(params.isValidOrdinal(2));
        assertFalse(params.isValidOrdinal(0));
        assertFalse(params.isValidOrdinal(3));

        // Ordinals 0 and 3 lie either side of that range and give 6010 with 07009 for both forms
        // of set and for get.
        for (int bad : new int[] {0, 3}) {
            assertError(6010, "07009", () -> params.set(bad, BaseParameter.DIR_IN, Types.INTEGER, 2, 1, 0));
            assertError(6010, "07009", () -> params.set(bad, BaseParameter.DIR_OUT, out));
            assertError(6010, "07009", () -> params.get(bad, BaseParameter.DIR_IN));
        }

        // The copy is expected to hold new parameter objects but the same data values.
        BaseParameters copy = new BaseParameters(params, be);
        assertNotSame(in, copy.getInput(1));
        assertSame(in.data, copy.getInput(1).data);
        assertNotSame(out, copy.getOutput(1));
        assertEquals(Types.VARCHAR, copy.getOutput(1).sqlType);
    }

    @Test
    public void checksBindings() throws SQLException
    {
        BaseParameters params = new BaseParameters(3, be);
        assertFalse(params.anyOutputParamsRegistered());
        // Slot 3 has only an output yet counts as bound; slot 2 has nothing, so the check fails
        // until it is set.
        params.set(1, BaseParameter.DIR_IN, Types.INTEGER, 2, 1, 0);
        params.set(3, BaseParameter.DIR_OUT, Types.INTEGER, 2, 3, 0);
        assertFalse(params.haveMinimalBindings());
        params.set(2, BaseParameter.DIR_IN, Types.INTEGER, 2, 2, 0);
        assertTrue(params.haveMinimalBindings());

        // clearInput keeps the input objects but empties their data, so the check fails until
        // outputs are registered on slots 1 and 2.
        params.clearInput();
        assertFalse(params.haveMinimalBindings());
        assertNull(params.getInput(1).data);
        params.set(1, BaseParameter.DIR_OUT, Types.INTEGER, 0, null, 0);
        params.set(2, BaseParameter.DIR_OUT, Types.INTEGER, 0, null, 0);
        assertTrue(params.haveMinimalBindings());

        // clearOutput resets data to null and type to the unbound code 0, yet outputs stay
        // registered.
        params.clearOutput();
        assertNull(params.getOutput(3).data);
        assertEquals(0, params.getOutput(3).type);
        assertTrue(params.anyOutputParamsRegistered());
    }

    @Test
    public void describesParameters() throws SQLException
    {
        BaseParameterInfo info = new BaseParameterInfo();
        info.precision = 7;
        info.scale = 3;
        // VARCHAR has no default precision or scale in BaseData.getInfoForSQLType, so 7 and 3
        // remain; TIMESTAMP then brings 29 and 9.
        info.setType(Types.VARCHAR);
        assertEquals(7, info.precision);
        assertEquals(3, info.scale);
        assertEquals("java.lang.String", info.typeClassName);
        info.setType(Types.TIMESTAMP);
        assertEquals(29, info.precision);
        assertEquals(9, info.scale);
        assertEquals("java.sql.Timestamp", info.typeClassName);

        BaseParameters params = new BaseParameters(3, be);
        // Made before any description is set, the metadata still sees the one set later.
        ParameterMetaData md = BaseParameterMetaDataFactory.getMetaData(params);
        assertError(6088, "HY000", () -> md.getPrecision(2));
        info.mode = ParameterMetaData.parameterModeOut;
        info.nullable = ParameterMetaData.parameterNoNulls;
        info.signed = true;
        info.nativeTypeName = "DATETIME";
        // setParameterInfo takes a 0-based index, so this describes parameter 2.
        params.setParameterInfo(1, info);
        assertEquals(3, md.getParameterCount());
        assertEquals(Types.TIMESTAMP, md.getParameterType(2));
        assertEquals("DATETIME", md.getParameterTypeName(2));
        assertEquals("java.sql.Timestamp", md.getParameterClassName(2));
        assertEquals(29, md.getPrecision(2));
        assertEquals(9, md.getScale(2));
        assertEquals(ParameterMetaData.parameterNoNulls, md.isNullable(2));
        assertTrue(md.isSigned(2));
        assertEquals(ParameterMetaData.parameterModeOut, md.getParameterMode(2));
        // Undescribed 1 and 4, past the count, give 6088, while 0 gives the range error 6010.
        assertError(6088, "HY000", () -> md.getScale(1));
        assertError(6088, "HY000", () -> md.getScale(4));
        assertError(6010, "07009", () -> md.getScale(0));
    }
}
