package com.valroza.guaxinim.ui.controls;

import com.valroza.guaxinim.ui.UIDefaults;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;

/**
 * A text field holding a number of the value class, written with {@link UIDefaults}'s integer
 * format for whole number classes and its number format for the others.
 */
public class GNumberTextField extends GTextField {

    private Class<? extends Number> valueClass = BigDecimal.class;

    public Class<? extends Number> getValueClass() {
        return valueClass;
    }

    /**
     * The class of the values that getValue returns, such as Integer or BigDecimal.
     */
    public void setValueClass(Class<? extends Number> valueClass) {
        this.valueClass = valueClass;
    }

    /**
     * Shows the number in the format of the value class; null empties the field.
     */
    public void setValue(Number value) {
        setText(value == null ? "" : getFormat().format(value));
    }

    /**
     * The text read back as the value class; null when it is empty or not a number, and whole
     * number classes drop any fraction.
     */
    public Number getValue() {
        String text = getText().trim();
        NumberFormat format = getFormat();
        if (format instanceof DecimalFormat) {
            format = (DecimalFormat) format.clone();
            ((DecimalFormat) format).setParseBigDecimal(true);
            ((DecimalFormat) format).setParseIntegerOnly(false);
        }
        ParsePosition position = new ParsePosition(0);
        Number number = format.parse(text, position);
        if (number == null || position.getIndex() != text.length()) {
            return null;
        }
        BigDecimal decimal = new BigDecimal(number.toString());
        try {
            return valueClass.getConstructor(String.class).newInstance(
                    isIntegerClass() ? decimal.toBigInteger().toString() : decimal.toString());
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Cannot create a " + valueClass.getName() + " value", ex);
        }
    }

    private boolean isIntegerClass() {
        return valueClass == Integer.class || valueClass == Long.class || valueClass == Short.class
                || valueClass == Byte.class || valueClass == BigInteger.class;
    }

    private NumberFormat getFormat() {
        return isIntegerClass() ? UIDefaults.getIntegerFormat() : UIDefaults.getNumberFormat();
    }
}
