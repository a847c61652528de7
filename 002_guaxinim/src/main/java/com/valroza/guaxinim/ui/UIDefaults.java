package com.valroza.guaxinim.ui;

import com.valroza.guaxinim.misc.BooleanFormat;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.swing.JDesktopPane;

/**
 * UI Globals
 */
public class UIDefaults {

	/**
	 * Each side is clamped on its own and the other side is kept, so a 1200x500 window with a
	 * 1018x560 maximum becomes 1018x500. The method returns true only when the window was resized.
	 * A null maximum turns the check off.
	 */
	public static boolean configureWindowSizeAccordingToMaximumDefined(Window window) {
		// maximumWindowDimension is a public field with no initializer, so it stays null until
		// assigned. It is separate from the startup-window limit below.
		if (maximumWindowDimension != null) {
			Dimension actualWindowDimension = window.getSize();
			if (actualWindowDimension.width > maximumWindowDimension.width
					|| actualWindowDimension.height > maximumWindowDimension.height) {
				window.setSize(Math.min(actualWindowDimension.width, maximumWindowDimension.width),
						Math.min(actualWindowDimension.height, maximumWindowDimension.height));
				return true;
			}
		}
		return false;
	}

	/**
	 * The maximum dimension of any window in this application.
	 */
	public static Dimension maximumWindowDimension;

	/**
	 * The default maximum dimension for the startup window  (1018,560)
	 */
	public static final Dimension DEFAULT_MAX_INITIAL_WINDOW_DIMENSION = new Dimension(1018, 560);

	/**
	 * The current maximum dimension for the startup window
	 */
	private static Dimension maximumInitialWindowDimension = DEFAULT_MAX_INITIAL_WINDOW_DIMENSION;

	/**
	 * Returns the actual maximum dimension for the startup window
	 * 
	 * @return the maximum dimension
	 */
	public static Dimension getMaximumInitialWindowDimension() {
		// Returns the shared Dimension itself. Changing its width or height also changes
		// DEFAULT_MAX_INITIAL_WINDOW_DIMENSION for as long as this field still points to it.
		return maximumInitialWindowDimension;
	}

	/**
	 * Sets a new maximum dimension for the startup window
	 * 
	 * @param maximumInitialWindowDimension
	 *            the maximum dimension
	 */
	public static void setMaximumInitialWindowDimension(Dimension maximumInitialWindowDimension) {
		UIDefaults.maximumInitialWindowDimension = maximumInitialWindowDimension;
	}

	/**
	 * Default gap between components (10)
	 */
	public static final int DEFAULT_GAP_BETWEEN_COMPONENTS = 10;

	/**
	 * Current gap between components
	 */
	private static int gapBetweenComponents = DEFAULT_GAP_BETWEEN_COMPONENTS;

	/**
	 * Returns the gap between components
	 * 
	 * @return the gap between the components
	 */
	public static int getGapBetweenComponents() {
		return gapBetweenComponents;
	}

	/**
	 * Sets the gap between the components
	 * 
	 * @param gapBetweenComponents
	 *            the gap between the components
	 */
	public static void setGapBetweenComponents(int gapBetweenComponents) {
		UIDefaults.gapBetweenComponents = gapBetweenComponents;
	}

	/**
	 * Default gap between filters (2)
	 */
	public static final int DEFAULT_GAP_BETWEEN_FILTERS = 2;

	/**
	 * Current gap between the filters
	 */
	private static int gapBetweenFilters = DEFAULT_GAP_BETWEEN_FILTERS;

	/**
	 * Returns the gap between the filters
	 * 
	 * @return the gap between the filters
	 */
	public static int getGapBetweenFilters() {
		return gapBetweenFilters;
	}

	/**
	 * Sets the gap between the filters
	 * 
	 * @param gapBetweenFilters
	 *            the gap between the filters
	 */
	public static void setGapBetweenFilters(int gapBetweenFilters) {
		UIDefaults.gapBetweenFilters = gapBetweenFilters;
	}

	/**
	 * The default insets of the window container pane: (4,4,4,4)
	 */
	public static final Insets DEFAULT_WINDOW_CONTAINER_INSETS = new Insets(4, 4, 4, 4);

	/**
	 * The current window container pane insets
	 */
	private static Insets windowContainerInsets = DEFAULT_WINDOW_CONTAINER_INSETS;

	/**
	 * Returns the current window container pane insets
	 * 
	 * @return the insets
	 */
	public static Insets getWindowContainerInsets() {
		// Returns the shared Insets itself. Editing its fields also edits
		// DEFAULT_WINDOW_CONTAINER_INSETS until a new Insets is set.
		return windowContainerInsets;
	}

	/**
	 * Defines new window container pane insets
	 * 
	 * @param windowContainerInsets
	 *            the new insets
	 */
	public static void setWindowContainerInsets(Insets windowContainerInsets) {
		UIDefaults.windowContainerInsets = windowContainerInsets;
	}

	/**
	 * The default width of the buttons in number of columns: 8
	 */
	public static final float DEFAULT_BUTTON_COLUMNS_WIDTH = 8f;

	/**
	 * The current width of the buttons in columns
	 */
	private static float buttonColumnsWidth = DEFAULT_BUTTON_COLUMNS_WIDTH;

	/**
	 * Returns the current width of the buttons in columns
	 * 
	 * @return the width of the buttons in columns
	 */
	public static float getButtonColumnsWidth() {
		return buttonColumnsWidth;
	}

	/**
	 * Defines a new width of the buttons in columns
	 * 
	 * @param buttonColumnsWidth
	 *            the new width of the buttons in columns
	 */
	public static void setButtonColumnsWidth(float buttonColumnsWidth) {
		UIDefaults.buttonColumnsWidth = buttonColumnsWidth;
	}

	/**
	 * The default height of the buttons in rows (lines): 1.5
	 */
	public static final float DEFAULT_BUTTON_ROWS_HEIGHT = 1.5f;

	/**
	 * The current height of the buttons in rows (lines)
	 */
	private static float buttonRowsHeight = DEFAULT_BUTTON_ROWS_HEIGHT;

	/**
	 * Returns the current height of the buttons in rows (lines)
	 * 
	 * @return the height of the buttons in rows (lines)
	 */
	public static float getButtonRowsHeight() {
		return buttonRowsHeight;
	}

	/**
	 * Defines a new height of the buttons in rows (lines)
	 * 
	 * @param buttonRowsHeight
	 *            the new height of the buttons in rows (lines)
	 */
	public static void setButtonRowsHeight(float buttonRowsHeight) {
		UIDefaults.buttonRowsHeight = buttonRowsHeight;
	}

	/**
	 * The default Format used in every integer value: {@link NumberFormat#getIntegerInstance()}
	 */
	public static final NumberFormat DEFAULT_INTEGER_FORMAT = NumberFormat.getIntegerInstance();

	/**
	 * The current Format used in every integer value
	 */
	private static NumberFormat integerFormat = DEFAULT_INTEGER_FORMAT;

	/**
	 * Returns the current the Format used in every integer value
	 * 
	 * @return the Format used in every integer value
	 */
	public static NumberFormat getIntegerFormat() {
		// getIntegerInstance rounds half-even and parses only the integer part, so 2.5 prints as 2
		// and 3.5 as 4. setFractionDigits leaves this format alone.
		return integerFormat;
	}

	/**
	 * Sets a new Format used in every integer value
	 * 
	 * @param integerFormat
	 *            the new Format used in every integer value
	 */
	public static void setIntegerFormat(NumberFormat integerFormat) {
		UIDefaults.integerFormat = integerFormat;
	}

	/**
	 * The default column size for an integer field (5 columns)
	 */
	public static final int DEFAULT_INTEGER_SIZE = 5;

	/**
	 * The current column size for an integer field
	 */
	private static int integerSize = DEFAULT_INTEGER_SIZE;

	/**
	 * Returns the current column size for an integer field
	 * 
	 * @return the current column size for an integer field
	 */
	public static int getIntegerSize() {
		return integerSize;
	}

	/**
	 * Sets a new column size for an integer field
	 * 
	 * @param integerSize
	 *            the new column size of an integer field
	 */
	public static void setIntegerSize(int integerSize) {
		UIDefaults.integerSize = integerSize;
	}

	/**
	 * The default number format mask of the application: "###,###,##0.00"
	 */
	public static final String DEFAULT_NUMBER_FORMAT_MASK = "###,###,##0.00";

	/**
	 * The current number format mask of the application
	 */
	private static String numberFormatMask = DEFAULT_NUMBER_FORMAT_MASK;

	/**
	 * Returns the number format mask of the application
	 * 
	 * @return the number format mask of the application
	 */
	public static String getNumberFormatMask() {
		return numberFormatMask;
	}

	/**
	 * Defines a new application number format mask
	 * 
	 * @param numberFormatMask
	 *            - the format mask and the number format
	 */
	public static void setNumberFormatMask(String numberFormatMask) {
		UIDefaults.numberFormatMask = numberFormatMask;
		// The new DecimalFormat takes the default locale's separators at the time of this call and
		// the pattern's fraction digits, so earlier setFractionDigits changes are dropped. Calling
		// setNumberFormat alone leaves this mask string as it was, so the mask and the format can
		// then differ.
		setNumberFormat(new DecimalFormat(numberFormatMask));
	}

	/**
	 * The default Format used in every number value: "###,###,##0.00"
	 */
	public static final NumberFormat DEFAULT_NUMBER_FORMAT = new DecimalFormat(DEFAULT_NUMBER_FORMAT_MASK);

	/**
	 * The current number Format
	 */
	private static NumberFormat numberFormat = DEFAULT_NUMBER_FORMAT;

	/**
	 * Returns the current the Format used in every number value
	 * 
	 * @return the Format used in every number value
	 */
	public static NumberFormat getNumberFormat() {
		// "###,###,##0.00" groups by threes and always shows two decimals, so 1234567.891 prints
		// as 1,234,567.89 in an English locale. The DEFAULT_* formats take the default locale's
		// symbols when this class loads. A later Locale.setDefault does not change them.
		return numberFormat;
	}

	/**
	 * Sets a new Format used in every number value
	 * 
	 * @param numberFormat
	 *            the new Format used in every number value
	 */
	public static void setNumberFormat(NumberFormat numberFormat) {
		// The instance is stored as given, with no copy and no null check. A caller that keeps and
		// changes it, or a later setFractionDigits, changes what every field using this format
		// sees.
		UIDefaults.numberFormat = numberFormat;
	}

	/**
	 * The default percentage format mask of the application: "###,###,##0.00"
	 */
	public static final String DEFAULT_PERCENTAGE_FORMAT_MASK = "###,###,##0.00";

	/**
	 * The current percentage format mask of the application
	 */
	private static String percentageFormatMask = DEFAULT_PERCENTAGE_FORMAT_MASK;

	/**
	 * Returns the percentage format mask of the application
	 * 
	 * @return the percentage format mask of the application
	 */
	public static String getPercentageFormatMask() {
		return percentageFormatMask;
	}

	/**
	 * Defines a new application percentage format mask
	 * 
	 * @param percentageFormatMask
	 *            - the format mask and the percentage format
	 */
	public static void setPercentageFormatMask(String percentageFormatMask) {
		UIDefaults.percentageFormatMask = percentageFormatMask;
		// Same as setNumberFormatMask: a fresh DecimalFormat in the current default locale
		// replaces the format and drops earlier setFractionDigits changes. setPercentageFormat
		// alone does not update this mask.
		setPercentageFormat(new DecimalFormat(percentageFormatMask));
	}

	/**
	 * The default Format used in every percentage value: "###,###,##0.00"
	 */
	public static final NumberFormat DEFAULT_PERCENTAGE_FORMAT = new DecimalFormat(DEFAULT_PERCENTAGE_FORMAT_MASK);

	/**
	 * The current percentage Format
	 */
	private static NumberFormat percentageFormat = DEFAULT_PERCENTAGE_FORMAT;

	/**
	 * Returns the current the Format used in every percentage value
	 * 
	 * @return the Format used in every percentage value
	 */
	public static NumberFormat getPercentageFormat() {
		return percentageFormat;
	}

	/**
	 * Sets a new Format used in every percentage value
	 * 
	 * @param percentageFormat
	 *            the new Format used in every percentage value
	 */
	public static void setPercentageFormat(NumberFormat percentageFormat) {
		UIDefaults.percentageFormat = percentageFormat;
	}

	/**
	 * The default number decimal as needed format mask of the application: "###,###,##0.##"
	 */
	public static final String DEFAULT_NUMBER_DECIMAL_AS_NEEDED_FORMAT_MASK = "###,###,##0.##";

	/**
	 * The current number decimal as needed format mask of the application
	 */
	private static String numberDecimalAsNeededFormatMask = DEFAULT_NUMBER_DECIMAL_AS_NEEDED_FORMAT_MASK;

	/**
	 * Returns the number decimal as needed format mask of the application
	 * 
	 * @return the number decimal as needed format mask of the application
	 */
	public static String getNumberDecimalAsNeededFormatMask() {
		return numberDecimalAsNeededFormatMask;
	}

	/**
	 * Defines a new application number decimal as needed format mask
	 * 
	 * @param numberDecimalAsNeededFormatMask
	 *            - the format mask and the number decimal as needed format
	 */
	public static void setNumberDecimalAsNeededFormatMask(String numberDecimalAsNeededFormatMask) {
		UIDefaults.numberDecimalAsNeededFormatMask = numberDecimalAsNeededFormatMask;
		// Same as setNumberDecimalAsNeededFormat's siblings: a fresh DecimalFormat replaces the
		// format and drops earlier setFractionDigits changes. setNumberDecimalAsNeededFormat alone
		// does not update this mask.
		setNumberDecimalAsNeededFormat(new DecimalFormat(numberDecimalAsNeededFormatMask));
	}

	/**
	 * The default Format used in every number value: "###,###,##0.##"
	 */
	public static final NumberFormat DEFAULT_NUMBER_DECIMAL_AS_NEEDED_FORMAT = new DecimalFormat(
			DEFAULT_NUMBER_DECIMAL_AS_NEEDED_FORMAT_MASK);

	/**
	 * The current number Format used in every number value
	 */
	private static NumberFormat numberDecimalAsNeededFormat = DEFAULT_NUMBER_DECIMAL_AS_NEEDED_FORMAT;

	/**
	 * Returns the current the Format used in every number value
	 * 
	 * @return the Format used in every number value
	 */
	public static NumberFormat getNumberDecimalAsNeededFormat() {
		// With the "0.##" tail the decimals appear only as needed: 3 prints as 3, 3.5 as 3.5 and
		// 3.456 as 3.46. DecimalFormat rounds half-even unless told otherwise.
		return numberDecimalAsNeededFormat;
	}

	/**
	 * Sets a new Format used in every number value
	 * 
	 * @param numberDecimalAsNeededFormat
	 *            the new Format used in every number value
	 */
	public static void setNumberDecimalAsNeededFormat(NumberFormat numberDecimalAsNeededFormat) {
		UIDefaults.numberDecimalAsNeededFormat = numberDecimalAsNeededFormat;
	}

	/**
	 * The default monetary number format mask of the application: "###,###,##0.00"
	 */
	public static final String DEFAULT_MONETARY_NUMBER_FORMAT_MASK = "###,###,##0.00";

	/**
	 * The current monetary number format mask of the application
	 */
	private static String monetaryNumberFormatMask = DEFAULT_MONETARY_NUMBER_FORMAT_MASK;

	/**
	 * Returns the monetary number format mask of the application
	 * 
	 * @return the monetary number format mask of the application
	 */
	public static String getMonetaryNumberFormatMask() {
		return monetaryNumberFormatMask;
	}

	/**
	 * Defines a new application monetary number format mask
	 * 
	 * @param monetaryNumberFormatMask
	 *            - the format mask and the monetary number format
	 */
	public static void setMonetaryNumberFormatMask(String monetaryNumberFormatMask) {
		UIDefaults.monetaryNumberFormatMask = monetaryNumberFormatMask;
		// A fresh DecimalFormat replaces the monetary format and drops earlier setFractionDigits
		// changes. setMonetaryNumberFormat alone does not update this mask.
		setMonetaryNumberFormat(new DecimalFormat(monetaryNumberFormatMask));
	}

	public static void resetFractionDigits() {
		// Two matches the two decimals of the default masks. setFractionDigits(0) also drops the
		// minimum to 0, so the formats whose masks end in ".00" get their minimum of two back and
		// 1.5 prints as 1.50 again.
		setFractionDigits(2);
		getNumberFormat().setMinimumFractionDigits(2);
		getPercentageFormat().setMinimumFractionDigits(2);
		getMonetaryNumberFormat().setMinimumFractionDigits(2);
		getMonetaryRealNumberFormat().setMinimumFractionDigits(2);
	}

	public static void setFractionDigits(int digits) {
		// Every call writes one line to standard output.
		System.out.println("Fraction Digits set to " + digits);
		// Only the maximum changes and the pattern's minimum of two fraction digits stays. With 4
		// digits, 1.23456 prints as 1.2346 and 1.5 still prints as 1.50. A maximum below the
		// minimum also lowers the minimum, and a later call does not raise it again. These are the
		// shared current instances. Until a setter replaces them they are the DEFAULT_* objects
		// themselves, so those constants change too. Integer, date and time formats are untouched.
		getNumberFormat().setMaximumFractionDigits(digits);
		getPercentageFormat().setMaximumFractionDigits(digits);
		getNumberDecimalAsNeededFormat().setMaximumFractionDigits(digits);
		getMonetaryNumberFormat().setMaximumFractionDigits(digits);
		getMonetaryRealNumberFormat().setMaximumFractionDigits(digits);
	}

	/**
	 * The default Format used in every monetary number value: "###,###,##0.00"
	 */
	public static final NumberFormat DEFAULT_MONETARY_NUMBER_FORMAT = new DecimalFormat(DEFAULT_MONETARY_NUMBER_FORMAT_MASK);

	/**
	 * The current monetary number Format
	 */
	private static NumberFormat monetaryNumberFormat = DEFAULT_MONETARY_NUMBER_FORMAT;

	/**
	 * Returns the current the Format used in every monetary number value
	 * 
	 * @return the Format used in every monetary number value
	 */
	public static NumberFormat getMonetaryNumberFormat() {
		return monetaryNumberFormat;
	}

	/**
	 * Sets a new Format used in every monetary number value
	 * 
	 * @param monetaryNumberFormat
	 *            the new Format used in every monetary number value
	 */
	public static void setMonetaryNumberFormat(NumberFormat monetaryNumberFormat) {
		UIDefaults.monetaryNumberFormat = monetaryNumberFormat;
	}

	/**
	 * The Format used in every monetary real number value: {@link DecimalFormat}("###,###,##0.00") with pt_BR symbols
	 */
	public static final DecimalFormat REAL_MONETARY_NUMBER_FORMAT = new DecimalFormat("###,###,##0.00",
			new DecimalFormatSymbols(new Locale("pt", "BR")));

	/**
	 * The current monetary real number Format
	 */
	private static NumberFormat monetaryRealNumberFormat = REAL_MONETARY_NUMBER_FORMAT;

	/**
	 * Returns the current the Format used in every monetary real number value
	 * 
	 * @return the Format used in every monetary real number value
	 */
	public static NumberFormat getMonetaryRealNumberFormat() {
		// REAL_MONETARY_NUMBER_FORMAT uses pt_BR symbols whatever the default locale, so 1234567.5
		// prints as 1.234.567,50. No mask setter rebuilds it; only setMonetaryRealNumberFormat
		// replaces it.
		return monetaryRealNumberFormat;
	}

	/**
	 * Sets a new Format used in every monetary real number value
	 * 
	 * @param monetaryRealNumberFormat
	 *            the new Format used in every monetary real number value
	 */
	public static void setMonetaryRealNumberFormat(NumberFormat monetaryRealNumberFormat) {
		UIDefaults.monetaryRealNumberFormat = monetaryRealNumberFormat;
	}

	/**
	 * The default column size for a number field (8 columns)
	 */
	public static final int DEFAULT_NUMBER_SIZE = 8;

	/**
	 * The current column size for a number field
	 */
	private static int numberSize = DEFAULT_NUMBER_SIZE;

	/**
	 * Returns the current column size for a number field
	 * 
	 * @return the current column size for a number field
	 */
	public static int getNumberSize() {
		return numberSize;
	}

	/**
	 * Sets a new column size for a number field
	 * 
	 * @param numberSize
	 *            the new column size of a number field
	 */
	public static void setNumberSize(int numberSize) {
		UIDefaults.numberSize = numberSize;
	}

	/**
	 * The default column size for a string (30 columns)
	 */
	public static final int DEFAULT_STRING_SIZE = 30;

	/**
	 * The current column size for a string
	 */
	private static int stringSize = DEFAULT_STRING_SIZE;

	/**
	 * Returns the actual column size for a string
	 * 
	 * @return the actual column size for a string
	 */
	public static int getStringSize() {
		return stringSize;
	}

	/**
	 * Sets a new column size for a string
	 * 
	 * @param stringSize
	 *            the column size for a string
	 */
	public static void setStringSize(int stringSize) {
		UIDefaults.stringSize = stringSize;
	}

	/**
	 * The default format mask for a date: "dd/MM/yyyy"
	 */
	public static final String DEFAULT_DATE_FORMAT_MASK = "dd/MM/yyyy";

	/**
	 * The application format mask for a date
	 */
	private static String dateFormatMask = DEFAULT_DATE_FORMAT_MASK;

	/**
	 * Returns the application format mask for dates
	 * 
	 * @return the dateFormatMask application format mask for dates
	 */
	public static String getDateFormatMask() {
		return dateFormatMask;
	}

	/**
	 * Sets a new application format mask for dates
	 * 
	 * @param dateFormatMask
	 *            the new application format mask for dates
	 */
	public static void setDateFormatMask(String dateFormatMask) {
		UIDefaults.dateFormatMask = dateFormatMask;
		// A SimpleDateFormat is lenient by default. Parsing an out-of-range day or month rolls
		// over into the following month or year instead of failing. In the mask, MM is the month
		// and mm the minutes.
		setDateFormat(new SimpleDateFormat(dateFormatMask));
	}

	/**
	 * The Format used in dates: {@link SimpleDateFormat}("dd/MM/yyyy")
	 */
	public static final Format DEFAULT_DATE_FORMAT = new SimpleDateFormat(DEFAULT_DATE_FORMAT_MASK);

	/**
	 * The current Format used in dates
	 */
	private static Format dateFormat = DEFAULT_DATE_FORMAT;

	/**
	 * Returns the current the Format used in dates
	 * 
	 * @return the Format used in dates
	 */
	public static Format getDateFormat() {
		// SimpleDateFormat and DecimalFormat keep internal parse and format state and are not
		// synchronized. A shared instance from here should be used by one thread at a time.
		return dateFormat;
	}

	/**
	 * Sets a new Format used in dates
	 * 
	 * @param dateFormat
	 *            the new Format used in dates
	 */
	public static void setDateFormat(Format dateFormat) {
		UIDefaults.dateFormat = dateFormat;
	}

	/**
	 * The default column size for a date field (7 columns)
	 */
	public static final int DEFAULT_DATE_SIZE = 7;

	/**
	 * The current column size for a date field
	 */
	private static int dateSize = DEFAULT_DATE_SIZE;

	/**
	 * Returns the current column size for a date field
	 * 
	 * @return the current column size for a date field
	 */
	public static int getDateSize() {
		return dateSize;
	}

	/**
	 * Sets a new column size for a date field
	 * 
	 * @param dateSize
	 *            the new column size for a date field
	 */
	public static void setDateSize(int dateSize) {
		UIDefaults.dateSize = dateSize;
	}

	/**
	 * The default format mask for a time: "HH:mm:ss"
	 */
	public static final String DEFAULT_TIME_FORMAT_MASK = "HH:mm:ss";

	/**
	 * The application format mask for a time
	 */
	private static String timeFormatMask = DEFAULT_TIME_FORMAT_MASK;

	/**
	 * Returns the application format mask for times
	 * 
	 * @return the timeFormatMask application format mask for times
	 */
	public static String getTimeFormatMask() {
		return timeFormatMask;
	}

	/**
	 * Sets a new application format mask for times
	 * 
	 * @param timeFormatMask
	 *            the new application format mask for times
	 */
	public static void setTimeFormatMask(String timeFormatMask) {
		UIDefaults.timeFormatMask = timeFormatMask;
		// HH is the 0–23 hour. hh would give 1–12 with no AM/PM marker unless the mask also adds
		// 'a'.
		setTimeFormat(new SimpleDateFormat(timeFormatMask));
	}

	/**
	 * The Format used in times: {@link SimpleDateFormat}("HH:mm:ss")
	 */
	public static final Format DEFAULT_TIME_FORMAT = new SimpleDateFormat(DEFAULT_TIME_FORMAT_MASK);

	/**
	 * The current Format used in times
	 */
	private static Format timeFormat = DEFAULT_TIME_FORMAT;

	/**
	 * Returns the current the Format used in times
	 * 
	 * @return the Format used in times
	 */
	public static Format getTimeFormat() {
		return timeFormat;
	}

	/**
	 * Sets a new Format used in times
	 * 
	 * @param timeFormat
	 *            the new Format used in times
	 */
	public static void setTimeFormat(Format timeFormat) {
		UIDefaults.timeFormat = timeFormat;
	}

	/**
	 * The default column size for a time field (5 columns)
	 */
	public static final int DEFAULT_TIME_SIZE = 5;

	/**
	 * The current column size for a time field
	 */
	private static int timeSize = DEFAULT_TIME_SIZE;

	/**
	 * Returns the current column size for a time field
	 * 
	 * @return the current column size for a time field
	 */
	public static int getTimeSize() {
		return timeSize;
	}

	/**
	 * Sets a new column size for a time field
	 * 
	 * @param timeSize
	 *            the new column size for a time field
	 */
	public static void setTimeSize(int timeSize) {
		UIDefaults.timeSize = timeSize;
	}

	/**
	 * The default format mask for a month/year: "MM/yyyy"
	 */
	public static final String DEFAULT_MONTH_YEAR_FORMAT_MASK = "MM/yyyy";

	/**
	 * The application format mask for a month/year
	 */
	private static String monthYearFormatMask = DEFAULT_MONTH_YEAR_FORMAT_MASK;

	/**
	 * Returns the application format mask for months/years
	 * 
	 * @return the monthYearFormatMask application format mask for months/years
	 */
	public static String getMonthYearFormatMask() {
		return monthYearFormatMask;
	}

	/**
	 * Sets a new application format mask for months/years
	 * 
	 * @param monthyearFormatMask
	 *            the new application format mask for months/years
	 */
	public static void setMonthYearFormatMask(String monthyearFormatMask) {
		UIDefaults.monthYearFormatMask = monthyearFormatMask;
		setMonthYearFormat(new SimpleDateFormat(monthyearFormatMask));
	}

	/**
	 * The Format used in months/years: {@link SimpleDateFormat}("MM/yyyy")
	 */
	public static final Format DEFAULT_MONTH_YEAR_FORMAT = new SimpleDateFormat(DEFAULT_MONTH_YEAR_FORMAT_MASK);

	/**
	 * The current Format used in months/years
	 */
	private static Format monthYearFormat = DEFAULT_MONTH_YEAR_FORMAT;

	/**
	 * Returns the current the Format used in months/years
	 * 
	 * @return the Format used in months/years
	 */
	public static Format getMonthYearFormat() {
		return monthYearFormat;
	}

	/**
	 * Sets a new Format used in months/years
	 * 
	 * @param monthyearFormat
	 *            the new Format used in months/years
	 */
	public static void setMonthYearFormat(Format monthyearFormat) {
		UIDefaults.monthYearFormat = monthyearFormat;
	}

	/**
	 * The default column size for a month/year field (5 columns)
	 */
	public static final int DEFAULT_MONTH_YEAR_SIZE = 5;

	/**
	 * The current column size for a month/year field
	 */
	private static int monthYearSize = DEFAULT_MONTH_YEAR_SIZE;

	/**
	 * Returns the current column size for a month/year field
	 * 
	 * @return the current column size for a month/year field
	 */
	public static int getMonthYearSize() {
		return monthYearSize;
	}

	/**
	 * Sets a new column size for a month/year field
	 * 
	 * @param monthYearSize
	 *            the new column size for a month/year field
	 */
	public static void setMonthYearSize(int monthYearSize) {
		UIDefaults.monthYearSize = monthYearSize;
	}

	/**
	 * The default format mask for a datetime: "dd/MM/yyyy HH:mm:ss"
	 */
	public static final String DEFAULT_DATE_TIME_FORMAT_MASK = "dd/MM/yyyy HH:mm:ss";

	/**
	 * The application format mask for a datetime
	 */
	private static String dateTimeFormatMask = DEFAULT_DATE_TIME_FORMAT_MASK;

	/**
	 * Returns the application format mask for date and times
	 * 
	 * @return the dateTimeFormatMask application format mask for date and times
	 */
	public static String getDateTimeFormatMask() {
		return dateTimeFormatMask;
	}

	/**
	 * Sets a new application format mask for date and times
	 * 
	 * @param dateTimeFormatMask
	 *            the new application format mask for date and times
	 */
	public static void setDateTimeFormatMask(String dateTimeFormatMask) {
		UIDefaults.dateTimeFormatMask = dateTimeFormatMask;
		// The new SimpleDateFormat replaces the shared format. Calling setDateTimeFormat alone
		// leaves this mask string unchanged.
		setDateTimeFormat(new SimpleDateFormat(dateTimeFormatMask));
	}

	/**
	 * The Format used in date and times: {@link SimpleDateFormat}("dd/MM/yyyy HH:mm:ss")
	 */
	public static final Format DEFAULT_DATE_TIME_FORMAT = new SimpleDateFormat(DEFAULT_DATE_TIME_FORMAT_MASK);

	/**
	 * The current Format used in dates times
	 */
	private static Format dateTimeFormat = DEFAULT_DATE_TIME_FORMAT;

	/**
	 * Returns the current the Format used in date and times
	 * 
	 * @return the Format used in date and times
	 */
	public static Format getDateTimeFormat() {
		return dateTimeFormat;
	}

	/**
	 * Sets a new Format used in date and times
	 * 
	 * @param dateTimeFormat
	 *            the new Format used in date and times
	 */
	public static void setDateTimeFormat(Format dateTimeFormat) {
		UIDefaults.dateTimeFormat = dateTimeFormat;
	}

	/**
	 * The default column size for a date and time field (12 columns)
	 */
	public static final int DEFAULT_DATE_TIME_SIZE = 12;

	/**
	 * The current column size for a date and time field
	 */
	private static int dateTimeSize = DEFAULT_DATE_TIME_SIZE;

	/**
	 * Returns the current column size for a date and time field
	 * 
	 * @return the current column size for a date and time field
	 */
	public static int getDateTimeSize() {
		return dateTimeSize;
	}

	/**
	 * Sets a new column size for a date and time field
	 * 
	 * @param dateTimeSize
	 *            the new column size for a date and time field
	 */
	public static void setDateTimeSize(int dateTimeSize) {
		UIDefaults.dateTimeSize = dateTimeSize;
	}

	/**
	 * The default Format used in boolean values: {@link BooleanFormat}()
	 */
	public static final Format DEFAULT_BOOLEAN_FORMAT = new BooleanFormat();

	/**
	 * The current Format used in boolean values
	 */
	private static Format booleanFormat = DEFAULT_BOOLEAN_FORMAT;

	/**
	 * Returns the current Format used in boolean values
	 * 
	 * @return the current Format used in boolean values
	 */
	public static Format getBooleanFormat() {
		return booleanFormat;
	}

	/**
	 * Sets a new Format used in boolean values
	 * 
	 * @param booleanFormat
	 *            the new Format used in boolean values
	 */
	public static void setBooleanFormat(Format booleanFormat) {
		UIDefaults.booleanFormat = booleanFormat;
	}

	/**
	 * The default column size for a boolean field (3 columns)
	 */
	public static final int DEFAULT_BOOLEAN_SIZE = 3;

	/**
	 * The current column size for a boolean field
	 */
	private static int booleanSize = DEFAULT_BOOLEAN_SIZE;

	/**
	 * Returns the current column size for a boolean field
	 * 
	 * @return the current column size for a boolean field
	 */
	public static int getBooleanSize() {
		return booleanSize;
	}

	/**
	 * Sets a new column size for a boolean field
	 * 
	 * @param booleanSize
	 *            the new column size for a boolean field
	 */
	public static void setBooleanSize(int booleanSize) {
		UIDefaults.booleanSize = booleanSize;
	}

	/**
	 * The default color of the odd rows (240, 240, 247)
	 */
	public static final Color DEFAULT_ODD_ROWS_COLOR = new Color(240, 240, 247);

	/**
	 * The current color of the odd rows
	 */
	private static Color strippedRowsColor = DEFAULT_ODD_ROWS_COLOR;

	/**
	 * Return the current color of the odd rows
	 * 
	 * @return the current color of the odd rows
	 */
	public static Color getStrippedRowsColor() {
		return strippedRowsColor;
	}

	/**
	 * Defines a new color of the odd rows
	 * 
	 * @param strippedRowsColor
	 *            the new color of the odd rows
	 */
	public static void setStrippedRowsColor(Color strippedRowsColor) {
		UIDefaults.strippedRowsColor = strippedRowsColor;
	}

	/**
	 * The default drag mode for the desktop pane: {@link javax.swing.JDesktopPane#OUTLINE_DRAG_MODE}
	 */
	public static final int DEFAULT_DESKTOPPANE_DRAG_MODE = JDesktopPane.OUTLINE_DRAG_MODE;

	/**
	 * The current drag mode for the desktop pane
	 */
	private static int desktopPaneDragMode = DEFAULT_DESKTOPPANE_DRAG_MODE;

	/**
	 * Returns the current drag mode for the desktop pane
	 *
	 * @return the current drag mode for the desktop pane
	 */
	public static int getDesktopPaneDragMode() {
		// The setter stores any int without a check.
		return desktopPaneDragMode;
	}

	/**
	 * Sets a new drag mode for the desktop pane
	 *
	 * @param desktopPaneDragMode
	 *            the drag mode
	 */
	public static void setDesktopPaneDragMode(int desktopPaneDragMode) {
		UIDefaults.desktopPaneDragMode = desktopPaneDragMode;
	}

	/**
	 * The default tabwidth for the tab system: 180
	 */
	public static final int DEFAULT_TAB_WIDTH = 180;

	/**
	 * The current tabwidth for the tab system
	 */
	private static int tabWidth = DEFAULT_TAB_WIDTH;

	/**
	 * Returns the current tabwidth for the tab system
	 * 
	 * @return the current tabwidth for the tab system
	 */
	public static int getTabWidth() {
		return tabWidth;
	}

	/**
	 * Defines a new tabwidth for the tab system
	 * 
	 * @param tabWidth
	 *            the new tabwidth
	 */
	public static void setTabWidth(int tabWidth) {
		UIDefaults.tabWidth = tabWidth;
	}

}
