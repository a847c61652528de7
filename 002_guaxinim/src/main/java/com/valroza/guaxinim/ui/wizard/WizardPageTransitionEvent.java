package com.valroza.guaxinim.ui.wizard;

import java.util.EventObject;

/**
 * Tells the pages that a {@link Wizard} goes from one page to another.
 *
 * @param <CTX> the context type
 */
public class WizardPageTransitionEvent<CTX> extends EventObject {

    private final WizardPage<CTX> fromPage;

    private final WizardPage<CTX> toPage;

    /**
     * @param fromPage the page left, null when the wizard starts
     * @param toPage   the page shown
     */
    public WizardPageTransitionEvent(Wizard<CTX> wizard, WizardPage<CTX> fromPage, WizardPage<CTX> toPage) {
        super(wizard);
        this.fromPage = fromPage;
        this.toPage = toPage;
    }

    public WizardPage<CTX> getFromPage() {
        return fromPage;
    }

    public WizardPage<CTX> getToPage() {
        return toPage;
    }
}
