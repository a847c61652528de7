/*
 * Checks the shared formatters and the window-size clamp that UIDefaults holds as static state:
 * number, integer, money, date, time, date-time and boolean formats, a temporary change of
 * fraction digits, and fitting a frame to maximumWindowDimension. Expected text for the plain
 * number formats is built from the default locale's separators, while money, dates and booleans
 * are compared with literals, so those must not follow the locale. Static settings changed here
 * are put back in finally blocks so later tests see the defaults.
 */
package com.valroza.guaxinim.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JFrame;

import org.junit.Test;

public class UIDefaultsTest {

    @Test
    public void formatsNumbersMoneyDatesTimesAndBooleansAndClampsWindows() throws Exception {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        String g = String.valueOf(symbols.getGroupingSeparator());
        String d = String.valueOf(symbols.getDecimalSeparator());
        // Two fraction digits by default: 1234567.891 becomes 1,234,567.89 written with the
        // locale's separators.
        assertEquals("1" + g + "234" + g + "567" + d + "89", UIDefaults.getNumberFormat().format(1234567.891));
        // The integer format rounds 1234567.5 up to 1234568 rather than cutting the fraction.
        assertEquals("1" + g + "234" + g + "568", UIDefaults.getIntegerFormat().format(1234567.5));
        assertEquals("1.234.567,50", UIDefaults.getMonetaryRealNumberFormat().format(1234567.5));

        // Calendar months count from zero, so MARCH with day 2 formats day first as 02/03/2024.
        Date date = new GregorianCalendar(2024, Calendar.MARCH, 2, 10, 20, 30).getTime();
        assertEquals("02/03/2024", UIDefaults.getDateFormat().format(date));
        assertEquals("10:20:30", UIDefaults.getTimeFormat().format(date));
        assertEquals("02/03/2024 10:20:30", UIDefaults.getDateTimeFormat().format(date));

        Format booleans = UIDefaults.getBooleanFormat();
        assertEquals("Sim", booleans.format(true));
        assertEquals("N\u00e3o", booleans.format(false));
        // Parsing the formatted text gives the same Boolean back, so the format round-trips.
        assertEquals(Boolean.FALSE, booleans.parseObject(booleans.format(false)));
        assertEquals(Boolean.TRUE, booleans.parseObject(booleans.format(true)));

        try {
            UIDefaults.setFractionDigits(4);
            // With four digits allowed, 1.23456 rounds to 1.2346 in both formats.
            assertEquals("1" + d + "2346", UIDefaults.getNumberFormat().format(1.23456));
            assertEquals("1,2346", UIDefaults.getMonetaryRealNumberFormat().format(1.23456));
            // Money keeps at least two digits even when the maximum is four.
            assertEquals("1,50", UIDefaults.getMonetaryRealNumberFormat().format(1.5));
        } finally {
            UIDefaults.resetFractionDigits();
        }
        // After the reset money is back to two digits: 1.23456 gives 1,23.
        assertEquals("1,23", UIDefaults.getMonetaryRealNumberFormat().format(1.23456));

        Dimension maximum = UIDefaults.maximumWindowDimension;
        JFrame frame = new JFrame();
        try {
            frame.setSize(1200, 500);
            UIDefaults.maximumWindowDimension = new Dimension(1018, 560);
            // Width 1200 is over the 1018 limit and is cut, height 500 is under 560 and stays;
            // true reports a change, and the second call finds nothing left to change.
            assertTrue(UIDefaults.configureWindowSizeAccordingToMaximumDefined(frame));
            assertEquals(new Dimension(1018, 500), frame.getSize());
            assertFalse(UIDefaults.configureWindowSizeAccordingToMaximumDefined(frame));
            frame.setSize(1200, 900);
            // With no maximum set the frame keeps its 1200 by 900 and the call returns false.
            UIDefaults.maximumWindowDimension = null;
            assertFalse(UIDefaults.configureWindowSizeAccordingToMaximumDefined(frame));
            assertEquals(new Dimension(1200, 900), frame.getSize());
        } finally {
            UIDefaults.maximumWindowDimension = maximum;
            frame.dispose();
        }
    }
}
