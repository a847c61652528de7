package com.valroza.guaxinim.ui.wizard;

import com.valroza.guaxinim.ui.actions.BasicAction;
import com.valroza.guaxinim.ui.controls.GButton;
import com.valroza.guaxinim.ui.exceptionhandling.DefaultExceptionHandler;
import com.valroza.guaxinim.ui.window.BasicOperationWindowPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JComponent;

import org.jdesktop.jxlayer.JXLayer;

/**
 * Runs a {@link WizardController}: opening the window shows the first page, then Previous, Next,
 * Finish (the OK button) and Cancel move through the pages as the controller allows.
 *
 * @param <CTX> the context type
 */
public class Wizard<CTX> extends BasicOperationWindowPanel {

    protected WizardController<CTX> controller;
    protected CTX context;
    protected WizardPage<CTX> currentPage;
    protected BasicAction previousAction;
    protected BasicAction nextAction;
    protected GButton buttonPrevious;
    protected GButton buttonNext;

    public Wizard(WizardController<CTX> controller) {
        this.controller = controller;

        previousAction = new BasicAction(resourceBundle.getString("Wizard.previous"), "alt LEFT") {
            @Override
            public void actionPerformed(ActionEvent e) {
                previousClicked();
            }
        };
        nextAction = new BasicAction(resourceBundle.getString("Wizard.next"), "alt RIGHT") {
            @Override
            public void actionPerformed(ActionEvent e) {
                nextClicked();
            }
        };
        okAction.putValue(Action.NAME, resourceBundle.getString("Wizard.finish"));

        buttonPrevious = new GButton();
        buttonPrevious.setAction(previousAction);
        buttonNext = new GButton();
        buttonNext.setAction(nextAction);
        // Previous and Next come before Finish and Cancel.
        panelBottomRight.add(buttonPrevious, 0);
        panelBottomRight.add(buttonNext, 1);
        actionManager.addComponentAction(previousAction);
        actionManager.addComponentAction(nextAction);
    }

    /**
     * Creates the context and shows the first page.
     */
    @Override
    public void windowOpen() {
        try {
            context = controller.createContext();
            showPage(controller.getFistPage(0, context));
        } catch (Exception ex) {
            DefaultExceptionHandler.handleUnknownException(ex, getWindow());
        }
    }

    public WizardPage<CTX> getCurrentPage() {
        return currentPage;
    }

    public JXLayer<JComponent> getJXLayer() {
        return jXLayer;
    }

    /**
     * Leaves the current page, loads the new one from the context, shows it, registers its actions
     * and enables the buttons from the controller's navigation options.
     */
    protected void showPage(WizardPage<CTX> page) {
        WizardPage<CTX> oldPage = currentPage;
        WizardPageTransitionEvent<CTX> event = new WizardPageTransitionEvent<CTX>(this, oldPage, page);
        if (oldPage != null) {
            oldPage.pageTransitionEvent(event);
            // Before the removal, while the page still finds the wizard's action manager.
            oldPage.unregisterPageActions();
            panelCenter.remove(oldPage.getPageComponent());
        }
        currentPage = page;
        page.loadFromContext(context);
        panelCenter.add(page.getPageComponent(), BorderLayout.CENTER);
        page.registerPageActions();
        page.pageTransitionEvent(event);

        int options = controller.getPageNavigationOptions(page.getPageID(), context);
        previousAction.setEnabled((options & WizardController.PREVIOUS) != 0);
        nextAction.setEnabled((options & WizardController.NEXT) != 0);
        cancelAction.setEnabled((options & WizardController.CANCEL) != 0);
        okAction.setEnabled((options & WizardController.FINISH) != 0);

        panelCenter.revalidate();
        panelCenter.repaint();
    }

    /**
     * Runs the current page's preUpdateContext, updateContext and postUpdateContext in that order;
     * false when one of them refuses or fails.
     */
    protected boolean updateContextFromCurrentPage() {
        try {
            if (!currentPage.preUpdateContext(context)) {
                return false;
            }
            currentPage.updateContext(context);
            return currentPage.postUpdateContext(context);
        } catch (Exception ex) {
            DefaultExceptionHandler.handleUnknownException(ex, getWindow());
            return false;
        }
    }

    protected void previousClicked() {
        showPage(controller.getPreviousPage(currentPage.getPageID(), context));
    }

    protected void nextClicked() {
        if (updateContextFromCurrentPage()) {
            showPage(controller.getNextPage(currentPage.getPageID(), context));
        }
    }

    /**
     * Finish: the current page updates the context, the controller finishes and the window closes.
     */
    @Override
    protected void okClicked() {
        if (updateContextFromCurrentPage()) {
            try {
                // ProgressNotifier declares nothing to call yet, so none is handed on.
                controller.finishWizard(currentPage.getPageID(), context, null);
                closeWindow();
            } catch (Exception ex) {
                DefaultExceptionHandler.handleUnknownException(ex, getWindow());
            }
        }
    }

    @Override
    protected void cancelClicked() {
        if (controller.cancelWizard(currentPage.getPageID(), context)) {
            closeWindow();
        }
    }
}
