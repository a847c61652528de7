package com.valroza.guaxinim.misc;

import com.valroza.guaxinim.resources.GuaxinimResources;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.ResourceBundle;

/**
 * Formats a Boolean as the library's "true" and "false" texts (GBeanTable.editor.boolean.*) and
 * parses those texts back, ignoring case.
 */
public class BooleanFormat extends Format {

    @Override
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        if (!(obj instanceof Boolean)) {
            throw new IllegalArgumentException("Cannot format given Object as a Boolean");
        }
        return toAppendTo.append(getText((Boolean) obj));
    }

    @Override
    public Object parseObject(String source, ParsePosition pos) {
        int index = pos.getIndex();
        for (Boolean value : new Boolean[] {Boolean.TRUE, Boolean.FALSE}) {
            String text = getText(value);
            if (source.regionMatches(true, index, text, 0, text.length())) {
                pos.setIndex(index + text.length());
                return value;
            }
        }
        // No text matched: the index stays and the error index tells where.
        pos.setErrorIndex(index);
        return null;
    }

    private String getText(Boolean value) {
        ResourceBundle bundle = GuaxinimResources.getResourceBundle();
        return bundle.getString(value ? "GBeanTable.editor.boolean.true" : "GBeanTable.editor.boolean.false");
    }
}
