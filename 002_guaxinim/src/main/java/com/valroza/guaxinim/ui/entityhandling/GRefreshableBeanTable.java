package com.valroza.guaxinim.ui.entityhandling;

import com.valroza.guaxinim.ui.actions.ActionManager;
import com.valroza.guaxinim.ui.controls.GTable;

import java.awt.Window;

import javax.swing.JComponent;

import org.jdesktop.jxlayer.JXLayer;

/**
 * A bean table that is refreshed inside a window.
 */
public class GRefreshableBeanTable extends GTable {

    /**
     * Where the table is shown: the layer that covers it while it refreshes, its window and the
     * action manager of its actions.
     *
     * @param <B> the bean type
     */
    public static abstract class RefreshConfiguration<B> {

        public abstract JXLayer<? extends JComponent> getJXLayer();

        public abstract Window getWindow();

        public abstract ActionManager getActionManager();

    }
}
