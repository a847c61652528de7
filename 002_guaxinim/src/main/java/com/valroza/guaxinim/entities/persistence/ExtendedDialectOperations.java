/*
 * Shared names for the extra query functions that ExtendedPostgreSQLDialect registers, so that
 * queries and the dialect use the same string. Each constant is only the name used inside a query.
 * The SQL that each name expands to is set in that dialect's constructor.
 */
package com.valroza.guaxinim.entities.persistence;

/**
 * Names of the functions exposed by {@link ExtendedPostgreSQLDialect}.
 */
public interface ExtendedDialectOperations {

    /**
     * Expands to a translate that maps the listed accented letters to plain ones, followed by a
     * regexp_replace that turns any remaining character from U+0080 upward into an underscore.
     */
    public static final String FUNCTION_STRIP_SIGNS = "strip_signs";
    public static final String FUNCTION_NORMALIZE = "normalize";
    public static final String FUNCTION_LPAD = "lpad";
    public static final String FUNCTION_STR_TO_TIMESTAMP = "str_to_timestamp";
    /**
     * The add_* functions take a timestamp and a count. The count multiplies a one-unit interval,
     * so a negative count moves the timestamp backwards.
     */
    public static final String FUNCTION_ADD_MINUTES = "add_minutes";
    public static final String FUNCTION_ADD_HOURS = "add_hours";
    public static final String FUNCTION_ADD_DAYS = "add_days";
    public static final String FUNCTION_ADD_MONTHS = "add_months";
    public static final String FUNCTION_ADD_YEARS = "add_years";
    public static final String FUNCTION_BITWISE_NOT = "bitwise_not";
    public static final String FUNCTION_BITWISE_AND = "bitwise_and";
    public static final String FUNCTION_BITWISE_OR = "bitwise_or";
    public static final String FUNCTION_BITWISE_XOR = "bitwise_xor";
    /**
     * An aggregate: each value is cast to varchar, and the values are joined with the separator
     * given as the second argument.
     */
    public static final String FUNCTION_GROUP_CONCAT = "group_concat";
    public static final String FUNCTION_GROUP_CONCAT_DISTINCT = "group_concat_distinct";
    public static final String FUNCTION_ROUND = "round";
    public static final String FUNCTION_TIMESTAMP_TO_DATE = "timestamp_to_date";
    public static final String FUNCTION_TIMESTAMP_TO_YEAR_MONTH = "timestamp_to_year_month";
    public static final String FUNCTION_TIMESTAMP_TO_DAY_MONTH = "timestamp_to_day_month";
    public static final String FUNCTION_TIMESTAMP_TO_YEAR = "timestamp_to_year";
    public static final String FUNCTION_TIMESTAMP_TO_HOUR = "timestamp_to_hour";
    public static final String FUNCTION_TIMESTAMP_TO_HOUR_MINUTE = "timestamp_to_hour_minute";

    public static final String FUNCTION_AS_CHAR = "as_char";

    /**
     * The null_* names take no arguments and each yields a SQL null of one fixed type.
     */
    public static final String FUNCTION_NULL_STRING = "null_string";

    public static final String FUNCTION_NULL_CHAR = "null_char";

    public static final String FUNCTION_NULL_BIGDECIMAL = "null_bigdecimal";

    public static final String FUNCTION_NULL_LONG = "null_long";

    public static final String FUNCTION_NULL_INT = "null_int";

    public static final String FUNCTION_NULL_DATE = "null_date";

    public static final String FUNCTION_LEAST = "least";

    public static final String FUNCTION_GREATEST = "greatest";

    public static final String FUNCTION_REGEXP_REPLACE = "regexp_replace";

    public static final String FUNCTION_REGEXP_MATCHES = "regexp_matches";

    /**
     * Both diff functions subtract the first argument from the second, so the later value goes
     * second to get a positive result.
     */
    public static final String FUNCTION_DAYS_DIFF = "days_diff";

    public static final String FUNCTION_SPLIT_PART = "split_part";

    public static final String FUNCTION_YEARS_DIFF = "years_diff";

}
