package com.valroza.guaxinim.ui.controls;

import com.valroza.guaxinim.ui.UIDefaults;

import javax.swing.JFormattedTextField;

/**
 * A field holding a month and year, written with {@link UIDefaults}'s month and year format.
 */
public class GMonthYearField extends JFormattedTextField {

    public GMonthYearField() {
        super(UIDefaults.getMonthYearFormat());
    }
}
