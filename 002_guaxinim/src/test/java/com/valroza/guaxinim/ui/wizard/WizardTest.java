/*
 * Tests Wizard through a two-page controller whose context is a shared list. Each Page appends a
 * word to that list for every hook the wizard calls, and the controller appends one for finish and
 * cancel. Pages can refuse before or after updating, and the controller can refuse cancel. state()
 * folds the current page ID, the four button states and the page actions bound to the wizard into
 * one string. The tests compare that string and the hook log after Next, Previous, Finish and
 * Cancel clicks.
 */
package com.valroza.guaxinim.ui.wizard;

import static java.util.Arrays.asList;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valroza.guaxinim.ui.Edt;
import com.valroza.guaxinim.ui.actions.ActionManager;
import com.valroza.guaxinim.ui.actions.BasicAction;
import com.valroza.guaxinim.ui.window.GWindowContainerDialog;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Test;

public class WizardTest {

    /** A page that logs its context hooks into the context and owns one page action. */
    static class Page extends BasicWizardPage<List<String>> {
        final int id;
        final BasicAction action;
        boolean accept = true;
        boolean acceptAfterUpdate = true;

        Page(int id) {
            this.id = id;
            // Named "page" plus the ID; the second argument is "F6" for page 1 and "F7" for page
            // 2.
            action = new BasicAction("page" + id, "F" + (5 + id)) {
                @Override public void actionPerformed(ActionEvent e) { }
            };
            // Registered on the page's own manager; state() expects the wizard to show only the
            // current page's action.
            getActionManager().addComponentAction(action);
        }

        @Override public int getPageID() { return id; }
        /**
         * add() runs before accept is read, so "pre" is logged even when the page refuses;
         * ArrayList.add returns true, so the result equals accept.
         */
        @Override public boolean preUpdateContext(List<String> c) { return c.add("pre" + id) && accept; }
        @Override public void updateContext(List<String> c) { c.add("update" + id); }
        /**
         * Same order as pre: "post" is logged, then acceptAfterUpdate decides.
         */
        @Override public boolean postUpdateContext(List<String> c) { return c.add("post" + id) && acceptAfterUpdate; }
        @Override public void loadFromContext(List<String> c) { c.add("load" + id); }
    }

    /** Two pages; finishing is possible on the second. */
    static class Controller extends BasicWizardController<List<String>> {
        final Page first = new Page(1);
        final Page second = new Page(2);
        final List<String> log = new ArrayList<>();
        boolean allowCancel;

        /**
         * Returns the log itself, so the test reads the context through controller.log.
         */
        @Override public List<String> createContext() { return log; }
        /**
         * Only page 2 may finish, which is why Finish shows as enabled there and nowhere else.
         */
        @Override public boolean canFinishWizard(int id, List<String> c) { return id == 2; }
        @Override public void finishWizard(int id, List<String> c, ProgressNotifier p) { c.add("finish" + id); }
        /**
         * The request is always logged; allowCancel decides whether the wizard closes.
         */
        @Override public boolean cancelWizard(int id, List<String> c) { return c.add("cancel" + id) && allowCancel; }
        /**
         * Both factories return the same instances, so going back reuses the same first page.
         */
        @Override public WizardPage<List<String>> createFistPage(int id, List<String> c) { return first; }
        @Override public WizardPage<List<String>> createNextPage(int id, List<String> c) { return second; }
    }

    private Controller controller;
    private Wizard<List<String>> wizard;
    private GWindowContainerDialog dialog;

    @After
    public void dispose() throws Exception {
        Edt.disposeAll();
    }

    private void open() throws Exception {
        Edt.run(() -> {
            controller = new Controller();
            wizard = new Wizard<>(controller);
            dialog = new GWindowContainerDialog(wizard, false);
            dialog.open();
        });
    }

    private JButton button(String name) {
        // Locates the wizard's buttons by their component name, such as "buttonOk".
        return Edt.find(wizard, JButton.class, b -> name.equals(b.getName()));
    }

    /** Page ID, Previous, Next, Finish and Cancel as 1 (enabled) or 0, and the page actions the wizard binds. */
    private String state() {
        // "1:0101[page1]" means page 1, Previous off, Next on, Finish off, Cancel on, with only
        // page1's action bound.
        StringBuilder s = new StringBuilder(wizard.getCurrentPage().getPageID() + ":");
        for (JButton b : asList(wizard.buttonPrevious, wizard.buttonNext, button("buttonOk"), button("buttonCancel"))) {
            s.append(b.isEnabled() ? 1 : 0);
        }
        // Filtering on the "page" prefix keeps any other actions the wizard binds out of the
        // comparison.
        return s + ActionManager.getActionManagerForComponent(wizard, false).getComponentActions().stream()
                .map(BasicAction::getName).filter(n -> n.startsWith("page")).collect(toList()).toString();
    }

    @Test
    public void wizardGoesNextBackAndFinishesThroughItsControllerWhichMayRefuseCancel() throws Exception {
        open();
        Edt.run(() -> {
            assertEquals("1:0101[page1]", state());
            // allowCancel is still false, so the dialog stays open.
            button("buttonCancel").doClick();
            assertTrue(dialog.isVisible());
            // Drops "load1" from opening and "cancel1", so the next assertion sees only the Next
            // transition.
            controller.log.clear();
            wizard.buttonNext.doClick();
            assertEquals("2:1011[page2]", state());
            // Next runs page 1's pre, update and post in that order, then loads page 2.
            assertEquals(asList("pre1", "update1", "post1", "load2"), controller.log);
            wizard.buttonPrevious.doClick();
            // Going back restores page 1's buttons and rebinds its action in place of page 2's.
            assertEquals("1:0101[page1]", state());

            controller.log.clear();
            wizard.buttonNext.doClick();
            button("buttonOk").doClick();
            // Finish runs page 2's pre, update and post before the controller's finish, then
            // closes the dialog.
            assertEquals(asList("pre1", "update1", "post1", "load2", "pre2", "update2", "post2", "finish2"),
                    controller.log);
            assertFalse(dialog.isVisible());
        });
    }

    @Test
    public void refusingPageStaysAndAllowedCancelCloses() throws Exception {
        open();
        Edt.run(() -> {
            // A refusal in pre keeps the wizard on page 1.
            controller.first.accept = false;
            wizard.buttonNext.doClick();
            assertEquals("1:0101[page1]", state());
            controller.first.accept = true;
            // A refusal in post also keeps page 1, even though update has already run.
            controller.first.acceptAfterUpdate = false;
            wizard.buttonNext.doClick();
            assertEquals("1:0101[page1]", state());
            controller.allowCancel = true;
            button("buttonCancel").doClick();
            // "load1" comes from opening, then the pre refusal, then the full pre/update/post with
            // a post refusal, then the allowed cancel.
            assertEquals(asList("load1", "pre1", "pre1", "update1", "post1", "cancel1"), controller.log);
            assertFalse(dialog.isVisible());
        });
    }
}
