package com.valroza.guaxinim.ui.wizard;

import javax.swing.JComponent;

/**
 * A page of a {@link Wizard}, which keeps its data in a context of type CTX.
 *
 * @param <CTX> the context type
 */
public interface WizardPage<CTX> {

    int getPageID();

    /**
     * Called before leaving the page forward; false stays on the page.
     */
    boolean preUpdateContext(CTX context);

    /**
     * Writes the page's data into the context.
     */
    void updateContext(CTX context) throws Exception;

    /**
     * Called after updateContext; false stays on the page.
     */
    boolean postUpdateContext(CTX context);

    /**
     * Shows the context's data in the page, each time the page is shown.
     */
    void loadFromContext(CTX context);

    /**
     * Tells the page that the wizard is leaving it or showing it.
     */
    void pageTransitionEvent(WizardPageTransitionEvent<CTX> e);

    /**
     * Registers the page's actions in the wizard while the page is shown.
     */
    void registerPageActions();

    void unregisterPageActions();

    JComponent getPageComponent();

}
