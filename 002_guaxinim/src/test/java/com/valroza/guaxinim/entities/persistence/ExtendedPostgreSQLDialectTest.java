/*
 * Checks the HQL functions of the PostgreSQL dialect by running each one against real rows.
 * createRows saves one dated row, which every select() targets by id. It also saves three named
 * rows, two of them with the same name, for the aggregates. query binds alternating name and value
 * pairs and returns the single result of one transaction through GxDatabase. Every test reads
 * rowId or groupIds, so @BeforeClass must have saved those rows first.
 */
package com.valroza.guaxinim.entities.persistence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

import org.hibernate.Query;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * G10: the functions of {@link ExtendedPostgreSQLDialect}, called from HQL on PostgreSQL.
 */
public class ExtendedPostgreSQLDialectTest {

    /**
     * ID of the row named "Canção Ação" at 2021-03-05 14:07:09.400, against which select()
     * evaluates every expression.
     */
    private static long rowId;

    /**
     * Rows named gx_b, gx_a and gx_b; the repeated name is what makes group_concat and
     * group_concat_distinct give different results.
     */
    private static Collection<Long> groupIds;

    @BeforeClass
    public static void createRows() {
        // at() parses in the JVM's default time zone, and the date assertions later compare
        // against values parsed the same way.
        rowId = GxDatabase.save(entity("Canção Ação", at("2021-03-05 14:07:09.400")));
        groupIds = Arrays.asList(GxDatabase.save(entity("gx_b", null)), GxDatabase.save(entity("gx_a", null)),
                GxDatabase.save(entity("gx_b", null)));
    }

    @Test
    public void queryFiltersRowsWithDialectFunctions() {
        // The id comes back only when both conditions hold: "Canção Ação" with its signs stripped
        // must equal "Cancao Acao", and the timestamp must give "2021-03".
        assertEquals(rowId, query("select e.id from GxTestEntity e"
                + " where strip_signs(e.name) = :plain and timestamp_to_year_month(e.moment) = :month",
                "plain", "Cancao Acao", "month", "2021-03"));
    }

    @Test
    public void textFunctions() {
        // The expected value has the accents of "Ação" dropped, the tab turned into a space and
        // "È" turned into an underscore.
        assertEquals("Acao _", select("strip_signs(:s)", "s", "Ação\tÈ"));
        // An "e" followed by a combining acute accent must come back as the single precomposed
        // "é".
        assertEquals("\u00e9", select("normalize(:s)", "s", "e\u0301"));
        assertEquals("007", select("lpad(:s, :n, :f)", "s", "7", "n", 3, "f", "0"));
        assertEquals("2021-03-05", select("str_to_timestamp(:s)", "s", "2021-03-05"));
        // Only the first character of "xyz" is kept, and it is returned as a Character rather than
        // a String.
        assertEquals('x', select("as_char(:s)", "s", "xyz"));
        // The "g" flag replaces every match, so both b's in "abcb" become X.
        assertEquals("aXcX", select("regexp_replace(:s, :p, :r, :f)", "s", "abcb", "p", "b", "r", "X", "f", "g"));
        assertEquals(true, select("regexp_matches(:s, '^[0-9]+$')", "s", "123"));
        assertEquals(false, select("regexp_matches(:s, '^[0-9]+$')", "s", "12a"));
        assertEquals("b", select("split_part(:s, :d, :n)", "s", "a,b,c", "d", ",", "n", 2));
        // The aggregate's order is not fixed, so the parts are sorted before they are compared.
        assertArrayEquals(new String[] {"gx_a", "gx_b", "gx_b"}, sortedParts(group("group_concat(e.name, :sep)")));
        assertArrayEquals(new String[] {"gx_a", "gx_b"}, sortedParts(group("group_concat_distinct(e.name, :sep)")));
        // Selecting six expressions yields an Object[] row, and every element must be null.
        assertArrayEquals(new Object[6], (Object[]) select(
                "null_string(), null_char(), null_bigdecimal(), null_long(), null_int(), null_date()"));
    }

    @Test
    public void dateFunctions() {
        // 14:07 plus 90 minutes is 15:37.
        assertEquals(at("2021-03-05 15:37:09.400"), date(select("add_minutes(e.moment, :n)", "n", 90)));
        assertEquals(at("2021-03-05 12:07:09.400"), date(select("add_hours(e.moment, :n)", "n", -2)));
        // March has 31 days, so 30 days after March 5 is April 4.
        assertEquals(at("2021-04-04 14:07:09.400"), date(select("add_days(e.moment, :n)", "n", 30)));
        // Unlike add_days with 30, one month keeps the day of the month.
        assertEquals(at("2021-04-05 14:07:09.400"), date(select("add_months(e.moment, :n)", "n", 1)));
        assertEquals(at("2024-03-05 14:07:09.400"), date(select("add_years(e.moment, :n)", "n", 3)));
        assertEquals("2021-03", select("timestamp_to_year_month(e.moment)"));
        // Day comes before month, so March 5 gives "05-03".
        assertEquals("05-03", select("timestamp_to_day_month(e.moment)"));
        assertEquals("2021", select("timestamp_to_year(e.moment)"));
        assertEquals("14", select("timestamp_to_hour(e.moment)"));
        assertEquals("14:07", select("timestamp_to_hour_minute(e.moment)"));
        // The time of day is cut back to midnight of the same day.
        assertEquals(at("2021-03-05 00:00:00.000"), date(select("timestamp_to_date(e.moment)")));
        // 47 hours are one day and 23 hours; 3 years less a day are 2 full years.
        assertEquals(1, select("days_diff(e.moment, add_hours(e.moment, 47))"));
        assertEquals(2, select("years_diff(e.moment, add_days(add_years(e.moment, 3), -1))"));
    }

    @Test
    public void numericFunctions() {
        // In two's complement, the complement of 5 is -6.
        assertEquals(-6, select("bitwise_not(:a)", "a", 5));
        // 6 is 110 and 3 is 011 in binary, so AND gives 010, which is 2; OR gives 111, which is 7;
        // XOR gives 101, which is 5.
        assertEquals(2, select("bitwise_and(:a, :b)", "a", 6, "b", 3));
        assertEquals(7, select("bitwise_or(:a, :b)", "a", 6, "b", 3));
        assertEquals(5, select("bitwise_xor(:a, :b)", "a", 6, "b", 3));
        // BigDecimal.equals also compares scale, so the result must be 2.35 with exactly two
        // decimals.
        assertEquals(new BigDecimal("2.35"), select("round(:d, :n)", "d", 2.345d, "n", 2));
        // compareTo is used so that only the value is compared, whatever scale the result has.
        assertEquals(0, new BigDecimal(4).compareTo((BigDecimal) select("least(:a, :b)", "a", 4, "b", 9)));
        assertEquals(0, new BigDecimal(9).compareTo((BigDecimal) select("greatest(:a, :b)", "a", 4, "b", 9)));
    }

    private static GxTestEntity entity(String name, Date moment) {
        GxTestEntity entity = new GxTestEntity();
        entity.setName(name);
        entity.setMoment(moment);
        return entity;
    }

    /**
     * Evaluates the expression on the row made for these tests.
     */
    private static Object select(String expression, Object... namesAndValues) {
        // The row-id pair is appended after the caller's pairs, so every expression is restricted
        // to rowId.
        Object[] all = Arrays.copyOf(namesAndValues, namesAndValues.length + 2);
        all[namesAndValues.length] = "id";
        all[namesAndValues.length + 1] = rowId;
        return query("select " + expression + " from GxTestEntity e where e.id = :id", all);
    }

    private static String group(String aggregate) {
        // The separator is always a comma, so the aggregate has to use :sep, and sortedParts
        // splits on that same comma.
        return (String) GxDatabase.inTransaction(session -> session
                .createQuery("select " + aggregate + " from GxTestEntity e where e.id in (:ids)")
                .setParameter("sep", ",").setParameterList("ids", groupIds).uniqueResult());
    }

    private static Object query(String hql, Object... namesAndValues) {
        return GxDatabase.inTransaction(session -> {
            Query query = session.createQuery(hql);
            // Names and values are read in pairs, so an odd-length array fails with
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < namesAndValues.length; i += 2) {
                query.setParameter((String) namesAndValues[i], namesAndValues[i + 1]);
            }
            return query.uniqueResult();
        });
    }

    private static String[] sortedParts(String text) {
        // Splitting on commas assumes the joined names contain none.
        String[] parts = text.split(",");
        Arrays.sort(parts);
        return parts;
    }

    private static Date date(Object value) {
        // The value is rebuilt as a plain Date from its milliseconds, so equals compares only the
        // instant, whatever Date subclass the query returns.
        return new Date(((Date) value).getTime());
    }

    private static Date at(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(text);
        } catch (ParseException ex) {
            // Wraps the checked exception so that at() can be used in field initialisers and in
            // expressions.
            throw new IllegalArgumentException(ex);
        }
    }

}
