package com.valroza.guaxinim.ui.wizard;

/**
 * Decides the pages of a {@link Wizard}, what it may do on each, and what finishing and cancelling
 * do.
 *
 * @param <CTX> the context type
 */
public interface WizardController<CTX> {

    /** Navigation option: a previous page can be shown. */
    int PREVIOUS = 1;
    /** Navigation option: a next page can be shown. */
    int NEXT = 2;
    /** Navigation option: the wizard can be cancelled. */
    int CANCEL = 4;
    /** Navigation option: the wizard can be finished. */
    int FINISH = 8;

    /**
     * Passed to finishWizard for it to report its progress.
     */
    interface ProgressNotifier {
    }

    CTX createContext() throws Exception;

    WizardPage<CTX> getFistPage(int currentPageID, CTX context);

    WizardPage<CTX> getNextPage(int currentPageID, CTX context);

    WizardPage<CTX> getPreviousPage(int currentPageID, CTX context);

    /**
     * The options of the current page, a sum of PREVIOUS, NEXT, CANCEL and FINISH.
     */
    int getPageNavigationOptions(int currentPageID, CTX context);

    void finishWizard(int currentPageID, CTX context, ProgressNotifier progressNotifier) throws Exception;

    /**
     * False keeps the wizard open.
     */
    boolean cancelWizard(int currentPageID, CTX context);

}
