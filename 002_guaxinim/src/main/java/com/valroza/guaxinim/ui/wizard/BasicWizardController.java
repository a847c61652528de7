/*
 * Keeps the wizard's visited pages on a stack so that back navigation and button choices come from
 * history, while subclasses supply context, page creation, finish and cancel logic. getFistPage
 * clears the stack and pushes the first page, getNextPage pushes each new page, and
 * getPreviousPage pops the current page and returns the one beneath it. getPageNavigationOptions
 * reads the stack depth, so getFistPage must run before it.
 */
package com.valroza.guaxinim.ui.wizard;

import java.util.Stack;

public abstract class BasicWizardController<CTX> implements
		WizardController<CTX> {
	protected Stack<WizardPage<CTX>> pageStack = new Stack<WizardPage<CTX>>();

	public BasicWizardController() {
	}

	@Override
	public abstract CTX createContext() throws Exception;

	public abstract boolean canFinishWizard(int currentPageID, CTX context);

	@Override
	public abstract void finishWizard(int currentPageID, CTX context,
			WizardController.ProgressNotifier progressNotifier) throws Exception;

	@Override
	public abstract boolean cancelWizard(int currentPageID, CTX context);

	public abstract WizardPage<CTX> createFistPage(int currentPageID,
			CTX context);

	public abstract WizardPage<CTX> createNextPage(int currentPageID,
			CTX context);

	@Override
	public WizardPage<CTX> getFistPage(int currentPageID, CTX context) {
		this.pageStack.clear();
		return this.pageStack.push(this.createFistPage(currentPageID, context));
	}

	@Override
	public WizardPage<CTX> getNextPage(int currentPageID, CTX context) {
		return this.pageStack.push(this
				.createNextPage(currentPageID, context));
	}

	@Override
	public WizardPage<CTX> getPreviousPage(int currentPageID, CTX context) {
		// The pop happens before the ID check. With only one page stacked, the pop empties the
		// stack and peek throws EmptyStackException.
		if (this.pageStack.pop().getPageID() == currentPageID) {
			return pageStack.peek();
		} else {
			throw new IllegalStateException(
					"the stacked current WizarPage and currentPageID doesn't match");
		}
	}

	@Override
	public int getPageNavigationOptions(int currentPageID,
			CTX context) {
		int size = this.pageStack.size();
		int result;
		if (size == 0) {
			throw new IllegalStateException(
					"there is no WizardPage in the stack");
		} else if (size == 1) {
			// PREVIOUS is set only when an earlier page exists.
			result = NEXT | CANCEL;
		} else {
			result = PREVIOUS | NEXT | CANCEL;
		}
		// finishing replaces the "next page" option with the "finish" option
		if (this.canFinishWizard(currentPageID, context)) {
			// Example: with two pages stacked and finishing allowed, PREVIOUS|NEXT|CANCEL gains
			// FINISH and loses NEXT, giving PREVIOUS|CANCEL|FINISH.
			result = result | FINISH;
			// NEXT is always set at this point, so subtracting clears it.
			result -= NEXT;
		}

		return result;
	}
}
