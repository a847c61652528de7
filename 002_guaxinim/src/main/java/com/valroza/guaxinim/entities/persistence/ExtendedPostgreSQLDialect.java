/*
 * A PostgreSQL 9 dialect that adds query functions by registering templates under the names from
 * ExtendedDialectOperations. Each template substitutes ?1, ?2… with the call's arguments and
 * declares the Hibernate type of the result. All registration happens once, in the constructor, so
 * a function is available only if it is registered there.
 */
package com.valroza.guaxinim.entities.persistence;

import org.hibernate.dialect.PostgreSQL9Dialect;
import org.hibernate.dialect.function.SQLFunctionTemplate;
import org.hibernate.type.BigDecimalType;
import org.hibernate.type.BooleanType;
import org.hibernate.type.CharacterType;
import org.hibernate.type.DateType;
import org.hibernate.type.IntegerType;
import org.hibernate.type.LongType;
import org.hibernate.type.StringType;
import org.hibernate.type.TimestampType;

/**
 * Postgres dialect with some additional functions.
 *
 */
@SuppressWarnings("deprecation")
public class ExtendedPostgreSQLDialect extends PostgreSQL9Dialect implements ExtendedDialectOperations {

    /**
     * Typed null literals. A bare NULL has no type, and casting it gives PostgreSQL a column type
     * where one must be inferred.
     */
    public static final String NULL_STRING = "cast(null as varchar)";
    public static final String NULL_CHAR = "cast(null as char)";
    public static final String NULL_BIGDECIMAL = "cast(null as numeric)";
    public static final String NULL_LONG = "cast(null as bigint)";
    public static final String NULL_INT = "cast(null as integer)";
    public static final String NULL_DATE = "cast(null as timestamp)";

    public ExtendedPostgreSQLDialect() {
        super();

        // translate maps each character in the first list to the character at the same position in
        // the second list, and the tab maps to a space. For example, 'ação' becomes 'acao', and
        // any other non-ASCII character becomes '_'.
        registerFunction(FUNCTION_STRIP_SIGNS, new SQLFunctionTemplate(StringType.INSTANCE,
                String.format("regexp_replace(translate(?1, '%s', '%s'), E'[\u0080-\uffff]', '_', 'g')",
                        "áàâãåäÁÀÂÃÅÄéêèëÉÊíìÍÌóôõòöøÓÔÒÕÖúüùÚÜÙçÇñÑ\t",
                        "aaaaaaAAAAAAeeeeEEiiIIooooooOOOOOuuuUUUcCnN ")));

        registerFunction(FUNCTION_NORMALIZE, new SQLFunctionTemplate(StringType.INSTANCE, "normalize(?1)"));

        registerFunction(FUNCTION_LPAD, new SQLFunctionTemplate(StringType.INSTANCE, "lpad(?1, ?2, ?3)"));

        registerFunction(FUNCTION_STR_TO_TIMESTAMP, new SQLFunctionTemplate(StringType.INSTANCE, "?1"));

        // ?2 is wrapped in parentheses so that an expression argument multiplies as a whole. For
        // example, add_minutes(t, n - 1) becomes t + ((n - 1) * interval '1 minutes').
        registerFunction(FUNCTION_ADD_MINUTES, new SQLFunctionTemplate(TimestampType.INSTANCE, "(?1 + ((?2) * interval '1 minutes'))"));

        registerFunction(FUNCTION_ADD_HOURS, new SQLFunctionTemplate(TimestampType.INSTANCE, "(?1 + ((?2) * interval '1 hours'))"));

        registerFunction(FUNCTION_ADD_DAYS, new SQLFunctionTemplate(TimestampType.INSTANCE, "(?1 + ((?2) * interval '1 days'))"));

        registerFunction(FUNCTION_ADD_MONTHS, new SQLFunctionTemplate(TimestampType.INSTANCE, "(?1 + ((?2) * interval '1 months'))"));

        registerFunction(FUNCTION_ADD_YEARS, new SQLFunctionTemplate(TimestampType.INSTANCE, "(?1 + ((?2) * interval '1 years'))"));

        registerFunction(FUNCTION_BITWISE_NOT, new SQLFunctionTemplate(IntegerType.INSTANCE, "(~?1)"));

        registerFunction(FUNCTION_BITWISE_AND, new SQLFunctionTemplate(IntegerType.INSTANCE, "(?1 & ?2)"));

        registerFunction(FUNCTION_BITWISE_OR, new SQLFunctionTemplate(IntegerType.INSTANCE, "(?1 | ?2)"));

        // In PostgreSQL, # is the bitwise XOR operator on integers.
        registerFunction(FUNCTION_BITWISE_XOR, new SQLFunctionTemplate(IntegerType.INSTANCE, "(?1 # ?2)"));

        registerFunction(FUNCTION_GROUP_CONCAT, new SQLFunctionTemplate(StringType.INSTANCE, "string_agg(cast(?1 as varchar), ?2)"));

        registerFunction(FUNCTION_GROUP_CONCAT_DISTINCT, new SQLFunctionTemplate(StringType.INSTANCE, "string_agg(distinct cast(?1 as varchar), ?2)"));

        // PostgreSQL's two-argument round accepts only numeric, so the first argument is cast. For
        // example, a double column holding 2.345 rounded to 2 places gives 2.35.
        registerFunction(FUNCTION_ROUND, new SQLFunctionTemplate(BigDecimalType.INSTANCE, "round((?1)::numeric, ?2)"));

        // The to_char patterns return text and not timestamps. For example, 'YYYY-MM' yields a
        // value like '2010-05', which sorts in calendar order.
        registerFunction(FUNCTION_TIMESTAMP_TO_YEAR_MONTH, new SQLFunctionTemplate(StringType.INSTANCE, "to_char(?1, 'YYYY-MM')"));

        registerFunction(FUNCTION_TIMESTAMP_TO_DAY_MONTH, new SQLFunctionTemplate(StringType.INSTANCE, "to_char(?1, 'DD-MM')"));

        registerFunction(FUNCTION_TIMESTAMP_TO_YEAR, new SQLFunctionTemplate(StringType.INSTANCE, "to_char(?1, 'YYYY')"));

        registerFunction(FUNCTION_TIMESTAMP_TO_HOUR, new SQLFunctionTemplate(StringType.INSTANCE, "to_char(?1, 'HH24')"));

        registerFunction(FUNCTION_TIMESTAMP_TO_HOUR_MINUTE, new SQLFunctionTemplate(StringType.INSTANCE, "to_char(?1, 'HH24:MI')"));

        // date_trunc sets the time part to midnight, and the result is read as a date.
        registerFunction(FUNCTION_TIMESTAMP_TO_DATE, new SQLFunctionTemplate(DateType.INSTANCE, "date_trunc('day', ?1)"));

        registerFunction(FUNCTION_AS_CHAR, new SQLFunctionTemplate(CharacterType.INSTANCE, "cast(?1 as char)"));

        registerFunction(FUNCTION_NULL_STRING, new SQLFunctionTemplate(StringType.INSTANCE, NULL_STRING));

        registerFunction(FUNCTION_NULL_CHAR, new SQLFunctionTemplate(CharacterType.INSTANCE, NULL_CHAR));

        registerFunction(FUNCTION_NULL_BIGDECIMAL, new SQLFunctionTemplate(BigDecimalType.INSTANCE, NULL_BIGDECIMAL));

        registerFunction(FUNCTION_NULL_LONG, new SQLFunctionTemplate(LongType.INSTANCE, NULL_LONG));

        registerFunction(FUNCTION_NULL_INT, new SQLFunctionTemplate(IntegerType.INSTANCE, NULL_INT));

        registerFunction(FUNCTION_NULL_DATE, new SQLFunctionTemplate(DateType.INSTANCE, NULL_DATE));

        // least and greatest take exactly two arguments here, and the result is declared as
        // BigDecimal.
        registerFunction(FUNCTION_LEAST, new SQLFunctionTemplate(BigDecimalType.INSTANCE, "least(?1, ?2)"));

        registerFunction(FUNCTION_GREATEST, new SQLFunctionTemplate(BigDecimalType.INSTANCE, "greatest(?1, ?2)"));

        registerFunction(FUNCTION_REGEXP_REPLACE, new SQLFunctionTemplate(StringType.INSTANCE, "regexp_replace(?1, ?2, ?3, ?4)"));

        registerFunction(FUNCTION_REGEXP_MATCHES, new SQLFunctionTemplate(BooleanType.INSTANCE, "(?1 ~ E?2)"));

        // Takes the days field of the interval ?2 - ?1, so a partial day is dropped. For example,
        // a gap of 3 days and 20 hours gives 3.
        registerFunction(FUNCTION_DAYS_DIFF, new SQLFunctionTemplate(IntegerType.INSTANCE, "extract(days from ?2 - ?1)"));

        registerFunction(FUNCTION_SPLIT_PART, new SQLFunctionTemplate(StringType.INSTANCE, "split_part(?1, ?2, ?3)"));

        // age returns years, months and days, and only the whole years are kept. For example, one
        // day short of ten years gives 9.
        registerFunction(FUNCTION_YEARS_DIFF, new SQLFunctionTemplate(IntegerType.INSTANCE, "date_part('year', age(?2, ?1))"));

    }

}
