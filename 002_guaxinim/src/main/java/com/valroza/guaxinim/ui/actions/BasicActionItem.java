/*
 * Shows one BasicAction as a row: a button labelled with the action's shortcut on the left, and
 * the action's name as HTML in a label that takes the remaining width. The constructor first
 * builds the widgets in initComponents. Then initComponentsGUI wires the button to the action,
 * copies the action's enabled state and fills in both texts. Pressing the button runs the action
 * and hides the root component that holds this row.
 */
package com.valroza.guaxinim.ui.actions;

import com.valroza.guaxinim.ui.containers.GPanel;
import com.valroza.guaxinim.ui.controls.GButton;
import com.valroza.guaxinim.ui.controls.GLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class BasicActionItem extends GPanel {

    /**
     * The preferred size set in initComponents.
     */
    public static final int PREFERRED_WIDTH = 290;
    public static final int PREFERRED_HEIGHT = 37;
    private BasicAction basicAction;
    /**
     * Read only once, in initComponentsGUI, so it affects only rows built after it is set.
     */
    public static boolean debug = false;

    /** Creates new form BasicActionItem */
    public BasicActionItem(BasicAction basicAction) {
        this.basicAction = basicAction;
        // initComponents must run first, because initComponentsGUI and setEnabled use the widgets
        // it creates.
        initComponents();
        initComponentsGUI();
    }

    private void initComponentsGUI() {
        // The minimum is measured while the button still shows the placeholder text from
        // initComponents. It is then fixed at 20 pixels wider, so the real shortcut text set below
        // does not change it.
        buttonKeyStroke.setMinimumSize(new Dimension(buttonKeyStroke.getMinimumSize().width + 20, buttonKeyStroke.getMinimumSize().height));
        buttonKeyStroke.addActionListener(basicAction);
        // Ao clicar no botão, a janela desaparece
        buttonKeyStroke.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                SwingUtilities.getRoot(BasicActionItem.this).setVisible(false);
            }
        });

        // Goes through the override below, so the button follows the action's enabled state at
        // build time. Nothing here tracks later changes on the action.
        setEnabled(basicAction.isEnabled());

        buttonKeyStroke.setText(keyStrokeToHumanShortCut(basicAction.getKeyStroke()));
        // A name that already contains "<html>" anywhere is used as given. Any other name gets the
        // "<html>" marker so that the label renders it as HTML.
        if (basicAction.getName().indexOf("<html>") >= 0) {
            labelDescription.setText(basicAction.getName());
        } else {
            labelDescription.setText("<html>" + basicAction.getName() + "<html>");
        }
        if (debug) {
            setOpaque(true);
            setBackground(new Color(255, 153, 0));
        }
    }

    /**
     * Turns KeyStroke.toString() text into a shorter label through plain substring replacements
     * applied in order. Example: "ctrl pressed DELETE" loses " pressed", then becomes "Ctrl
     * DELETE", then "Ctrl+DELETE", then "Ctrl+Delete". A typed stroke such as "typed a" becomes
     * "typed+a" once spaces turn into "+", and the later "typed+" removal leaves "a". A null
     * keyStroke throws NullPointerException.
     */
    public String keyStrokeToHumanShortCut(KeyStroke keyStroke) {
        String shortCut = keyStroke.toString();
        // " pressed" covers strokes with modifiers and "pressed " covers bare ones such as
        // "pressed ESCAPE". Both must run before spaces turn into "+", and the "typed+" removal
        // below must run after that step, because it matches the "+" added there.
        shortCut = shortCut.replace(" pressed", "");
        shortCut = shortCut.replace("pressed ", "");

        shortCut = shortCut.replace("ctrl", "Ctrl");
        shortCut = shortCut.replace("shift", "Shift");
        shortCut = shortCut.replace("alt", "Alt");

        shortCut = shortCut.replace(" ", "+");

        shortCut = shortCut.replace("ESCAPE", "ESC");
        shortCut = shortCut.replace("PAGE_UP", "PageUp");
        shortCut = shortCut.replace("PAGE_DOWN", "PageDown");
        shortCut = shortCut.replace("INSERT", "Insert");
        shortCut = shortCut.replace("DELETE", "Delete");
        shortCut = shortCut.replace("BACK_SPACE", "BackSpace");
        shortCut = shortCut.replace("HOME", "Home");
        shortCut = shortCut.replace("END", "End");
        shortCut = shortCut.replace("CAPS_LOCK", "CapsLock");


        shortCut = shortCut.replace("COMMA", "<");
        shortCut = shortCut.replace("PERIOD", ">");

        shortCut = shortCut.replace("typed+", "");

        shortCut = shortCut.replace("ADD", "+");
        shortCut = shortCut.replace("EQUALS", "=");
        shortCut = shortCut.replace("SUBTRACT", "-");
        shortCut = shortCut.replace("MINUS", "-");
        shortCut = shortCut.replace("DIVIDE", "/");
        shortCut = shortCut.replace("SLASH", "/");
        shortCut = shortCut.replace("DECIMAL", ".");
        shortCut = shortCut.replace("MULTIPLY", "*");

        return shortCut;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        buttonKeyStroke.setEnabled(enabled);
    }

    public BasicAction getBasicAction() {
        return basicAction;
    }

    private void initComponents() {
        panelKeyStroke = new GPanel();
        buttonKeyStroke = new GButton();
        panelDescription = new GPanel();
        labelDescription = new GLabel();

        setMinimumSize(new Dimension(300, 0));
        setOpaque(false);
        setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
        // Two cells share one row. The shortcut panel has no weight and keeps its natural width.
        // The description panel, with weight 1 and a 4-pixel left gap, takes the extra space.
        setLayout(new GridBagLayout());

        panelKeyStroke.setOpaque(false);
        panelKeyStroke.setLayout(new GridBagLayout());

        buttonKeyStroke.setText("keyStroke");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        panelKeyStroke.add(buttonKeyStroke, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(panelKeyStroke, gridBagConstraints);

        panelDescription.setOpaque(false);
        panelDescription.setLayout(new BorderLayout());

        labelDescription.setText("description");
        panelDescription.add(labelDescription, BorderLayout.CENTER);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(panelDescription, gridBagConstraints);
    }

    private GButton buttonKeyStroke;
    private GLabel labelDescription;
    private GPanel panelDescription;
    private GPanel panelKeyStroke;
}
