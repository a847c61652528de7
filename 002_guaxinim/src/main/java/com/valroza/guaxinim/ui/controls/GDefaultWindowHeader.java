package com.valroza.guaxinim.ui.controls;

/**
 * The header of a window: a title and a description, given as HTML body text such as
 * "&lt;b&gt;Title&lt;/b&gt;&lt;br /&gt;Description".
 */
public class GDefaultWindowHeader extends GLabel {

    /**
     * Text without an html tag is wrapped in one, so that it is rendered as HTML.
     */
    @Override
    public void setText(String text) {
        super.setText(text == null || text.startsWith("<html>") ? text : "<html>" + text + "</html>");
    }
}
