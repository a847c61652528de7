package com.valroza.guaxinim.ui.controls;

import javax.swing.JSeparator;

/**
 * The library's {@link JSeparator}.
 */
public class GSeparator extends JSeparator {
}
