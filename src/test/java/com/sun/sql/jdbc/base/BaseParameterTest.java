/*
 * Checks the date and time reads of BaseParameter and BaseData, where the bound SQL type and the
 * value's type code (11 Date, 12 Time, 13 Timestamp) decide the result, and how a transliterator
 * is found.
 */
package com.sun.sql.jdbc.base;

import static org.junit.Assert.*;

import com.sun.sql.util.UtilTransliterator;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class BaseParameterTest
{
    private final BaseExceptions be = new BaseExceptions();
    private final Timestamp ts = Timestamp.valueOf("2026-12-12 15:49:30.123456789");
    private final Time time = Time.valueOf("08:30:15");
    private final Date date = Date.valueOf("2026-12-12");

    /**
     * Only the SQLState is checked; 07006 is what BaseData.unsupportedConversion passes for each
     * refused conversion.
     */
    private static void assertRefused(ThrowingRunnable r)
    {
        assertEquals("07006", assertThrows(SQLException.class, r).getSQLState());
    }

    @Test
    public void readsDateTimeAsTheSqlTypeAsks() throws SQLException
    {
        BaseParameters params = new BaseParameters(2, be);
        params.set(1, BaseParameter.DIR_IN, Types.DATE, 13, ts, -1);
        params.set(2, BaseParameter.DIR_IN, Types.TIME, 13, ts, -1);
        // Bound as DATE, the Timestamp is expected back at midnight of its day; bound as TIME, on
        // 1970-01-01 with its time of day and all nine fraction digits kept.
        assertEquals(Timestamp.valueOf("2026-12-12 00:00:00"), params.getInput(1).getTimestamp(be));
        assertEquals(Timestamp.valueOf("1970-01-01 15:49:30.123456789"), params.getInput(2).getTimestamp(be));
        assertSame(ts, new BaseParameter(Types.TIMESTAMP, 13, ts).getTimestamp(be));

        // The 123 ms added here must be dropped under TIME, while VARCHAR hands back the very
        // object.
        Time withMillis = new Time(time.getTime() + 123);
        assertEquals(time, new BaseParameter(Types.TIME, 12, withMillis).getTime(be));
        assertSame(withMillis, new BaseParameter(Types.VARCHAR, 12, withMillis).getTime(be));
        assertRefused(() -> new BaseParameter(Types.DATE, 12, time).getTime(be));

        // A Date holding 15:49:30.123 is expected trimmed to its day under TIMESTAMP.
        Date withTime = new Date(ts.getTime());
        assertEquals(date, new BaseParameter(Types.TIMESTAMP, 11, withTime).getDate(be));
        assertSame(withTime, new BaseParameter(Types.VARCHAR, 11, withTime).getDate(be));
        assertRefused(() -> new BaseParameter(Types.TIME, 11, date).getDate(be));
    }

    @Test
    public void baseDataConvertsWhatJdbcAllows() throws SQLException
    {
        // BaseData.getTime rebuilds from hours, minutes and seconds, so the .123456789 fraction is
        // lost and only 15:49:30 remains.
        assertEquals(Time.valueOf("15:49:30"), new BaseData(13, ts).getTime(be));
        assertEquals(date, new BaseData(13, ts).getDate(be));
        assertEquals(Timestamp.valueOf("2026-12-12 00:00:00"), new BaseData(11, date).getTimestamp(be));
        assertEquals(Timestamp.valueOf("1970-01-01 08:30:15"), new BaseData(12, time).getTimestamp(be));
        // Null data is returned before the type code is looked at, so even the unbound code 0
        // gives null.
        assertNull(new BaseData(0, null).getTime(be));
        assertRefused(() -> new BaseData(11, date).getTime(be));
        assertRefused(() -> new BaseData(12, time).getDate(be));
        assertRefused(() -> new BaseData(1, "x").getTimestamp(be));
    }

    @Test
    public void findsTransliterator() throws Exception
    {
        BaseParameter p = new BaseParameter(Types.VARCHAR, 1, "x");
        // No name or an unknown name is expected to give null rather than an exception; a name
        // gives a new transliterator on each call, while one set directly in the field is returned
        // as it is.
        assertNull(p.getTransliterator());
        p.transliteratorCharSet = "NO-SUCH-CHARSET";
        assertNull(p.getTransliterator());
        p.transliteratorCharSet = "UTF-8";
        UtilTransliterator first = p.getTransliterator();
        assertNotNull(first);
        assertNotSame(first, p.getTransliterator());
        UtilTransliterator explicit = UtilTransliterator.GetNewTransliterator("ISO-8859-1");
        p.transliterator = explicit;
        assertSame(explicit, p.getTransliterator());
    }
}
