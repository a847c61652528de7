/*
 * Builds a Swing menu bar from registered MenuAction objects, each carrying a path of menu texts.
 * Callers add or remove actions and then call updateMenu, which throws away the old bar and
 * rebuilds it. The first path element picks or creates a top-level menu, and middle elements pick
 * or create submenus. The last element becomes an item bound to the action, with its enabled state
 * taken from the current PermissionMap when one exists. The new bar is installed on the frame if a
 * frame has been set.
 */
package com.valroza.guaxinim.ui;

import com.valroza.guaxinim.permission.PermissionMap;
import com.valroza.guaxinim.ui.actions.MenuAction;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;

public class DefaultMenuBuilder implements MenuBuilder {
	private List<MenuAction> menuActions = new ArrayList<MenuAction>();

	private JMenuBar menuBar;

	private JFrame frame;

	@Override
	public void addMenuAction(MenuAction menuAction) {
		menuActions.add(menuAction);
	}

	@Override
	public void addMenuActions(MenuAction... menuActions) {
		this.menuActions.addAll(Arrays.asList(menuActions));
	}

	@Override
	public void removeMenuAction(MenuAction menuAction) {
		menuActions.remove(menuAction);
	}

	@Override
	public void removeAllMenuActions() {
		menuActions.clear();
	}

	@Override
	public void updateMenu() {
		// A fresh bar on every call means removed actions vanish, and menus with equal text are
		// merged only within one rebuild.
		menuBar = new JMenuBar();
		for (MenuAction menuAction : menuActions) {
			JMenu menu = findInMenuBar(menuAction.getPath()[0]);
			for (int i = 1; i < menuAction.getPath().length; i++) {
				JMenu subMenu = findInMenu(menuAction.getPath()[i], menu);
				// If the last element matches an existing submenu's text, no item is added, and a
				// one-element path yields only a top-level menu.
				if (subMenu == null) {
					// the last path element becomes the item, the others become submenus
					if (i == menuAction.getPath().length - 1) {
						PermissionMap permissionMap = PermissionMap.getCurrent();
						if (permissionMap != null && menuAction.getPermissionDefinition() != null) {
							menuAction.setEnabled(permissionMap.isAllowed(menuAction.getPermissionDefinition(),
									menuAction.getPermissionValues()));
						}
						menu.add(new JMenuItem(menuAction));
					} else {
						subMenu = new JMenu(menuAction.getPath()[i]);
						subMenu = (JMenu) menu.add(subMenu);
						menu = subMenu;
					}
				} else {
					menu = subMenu;
				}
			}
		}

		if (frame != null) {
			frame.setJMenuBar(menuBar);
		}
	}

	@Override
	public JFrame getFrame() {
		return frame;
	}

	@Override
	public void setFrame(JFrame frame) {
		// Before the first updateMenu, menuBar is still null.
		frame.setJMenuBar(menuBar);
		this.frame = frame;
	}

	/**
	 * Only JMenu children are matched, so plain items with the same text are ignored.
	 */
	private JMenu findInMenu(String text, JMenu menu) {
		for (Component menuComponent : menu.getMenuComponents()) {
			if (menuComponent instanceof JMenu) {
				JMenu subMenu = (JMenu) menuComponent;
				if (subMenu.getText().equals(text)) {
					return subMenu;
				}
			}
		}
		return null;
	}

	private JMenu findInMenuBar(String text) {
		for (MenuElement element : menuBar.getSubElements()) {
			JMenu menu = (JMenu) element.getComponent();
			if (menu.getText().equals(text)) {
				return menu;
			}
		}
		JMenu result = new JMenu(text);
		// use the first character not already taken as mnemonic by another top-level menu
		char mnemonic = '\0';
		// Matching is case-insensitive: with "File" holding 'F', a new "Format" gets 'o'; if every
		// character is taken or the text is empty, no mnemonic is set.
		for (char c : text.toCharArray()) {
			boolean found = false;
			for (MenuElement element : menuBar.getSubElements()) {
				JMenu menu = (JMenu) element.getComponent();
				if (Character.toLowerCase(menu.getMnemonic()) == Character.toLowerCase(c)) {
					found = true;
					break;
				}
			}
			if (!found) {
				mnemonic = c;
				break;
			}
		}
		if (mnemonic != '\0') {
			result.setMnemonic(mnemonic);
		}
		return (JMenu) menuBar.add(result);
	}

}
