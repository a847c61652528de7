package com.valroza.guaxinim.ui.controls;

import com.valroza.guaxinim.ui.UIDefaults;

import java.text.ParseException;
import java.util.Date;

import javax.swing.JFormattedTextField;

/**
 * A field holding a date and time, written with {@link UIDefaults}'s date and time format.
 */
public class GDateTimeChooser extends JFormattedTextField {

    public GDateTimeChooser() {
        super(UIDefaults.getDateTimeFormat());
    }

    public void setDate(Date date) {
        setValue(date);
    }

    /**
     * Commits the text being typed first; text that is not a date leaves the last valid date.
     */
    public Date getDate() {
        try {
            commitEdit();
        } catch (ParseException ex) {
            // The last valid value stays.
        }
        return (Date) getValue();
    }
}
