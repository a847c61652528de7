/*
 * Drives DefaultMenuBuilder on the Swing event thread through Edt. Each test builds a frame's menu
 * bar from MenuActions whose path segments name the menus, then checks the menu and item order,
 * the mnemonics, and which actions are enabled under the current PermissionMap. Rebuilds use the
 * same builder and frame. tearDown clears the global permission map and disposes windows, so tests
 * do not leak into each other.
 */
package com.valroza.guaxinim.ui;

import static org.junit.Assert.*;

import com.valroza.guaxinim.permission.PermissionDefinition;
import com.valroza.guaxinim.permission.PermissionMap;
import com.valroza.guaxinim.permission.PermissionValue;
import com.valroza.guaxinim.ui.actions.MenuAction;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.*;

import org.junit.After;
import org.junit.Test;

public class DefaultMenuBuilderTest {

    private static final PermissionDefinition VENDAS = new PermissionDefinition("vendas");
    private static final PermissionValue LOJA1 = new PermissionValue("loja1");
    private static final PermissionValue LOJA2 = new PermissionValue("loja2");

    /**
     * JUnit 4 creates a new instance for each test, so each test gets a fresh builder.
     */
    private final DefaultMenuBuilder builder = new DefaultMenuBuilder();
    private JFrame frame;

    /** The last path element names the item. */
    private static MenuAction action(String path, PermissionDefinition definition, PermissionValue... values) {
        String[] p = path.split("/");
        return new MenuAction(p[p.length - 1], p, definition, values) {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        };
    }

    private static String texts(Component... components) {
        StringBuilder s = new StringBuilder();
        for (Component c : components) {
            // Every component passed must be an AbstractButton, such as a menu or menu item.
            s.append('|').append(((AbstractButton) c).getText());
        }
        // Drops the leading '|'; with no components, the empty builder makes substring throw.
        return s.substring(1);
    }

    private static String mnemonics(JMenuBar bar) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            // '-' marks a menu whose mnemonic is 0, meaning none was assigned.
            s.append(bar.getMenu(i).getMnemonic() == 0 ? '-' : (char) bar.getMenu(i).getMnemonic());
        }
        return s.toString();
    }

    private JMenuBar build(MenuAction... actions) throws Exception {
        // The frame is kept, so later updateMenu calls rebuild the same menu bar.
        return Edt.call(() -> {
            frame = new JFrame();
            builder.setFrame(frame);
            builder.addMenuActions(actions);
            builder.updateMenu();
            return frame.getJMenuBar();
        });
    }

    @After
    public void tearDown() throws Exception {
        // The current permission map is global, so it is cleared for the next test.
        PermissionMap.setCurrent(null);
        Edt.disposeAll();
    }

    @Test
    public void buildsFrameMenuBarWithSubmenusMnemonicsAndPermissions() throws Exception {
        PermissionMap granted = new PermissionMap();
        granted.grant(VENDAS, LOJA1);
        PermissionMap.setCurrent(granted);
        MenuAction csv = action("Arquivo/Exportar/CSV", VENDAS, LOJA1);
        MenuAction relatorio = action("ajuda/Vendas/Relatorio", VENDAS, LOJA2);

        // The actions are passed out of menu order; the expected order shows menus and items in
        // the order they first appear, with PDF before CSV.
        JMenuBar bar = build(action("Arquivo/Abrir", null), action("Arquivo/Exportar/PDF", null), relatorio, csv, action("Arquivo/Sair", null));

        assertEquals("Arquivo|ajuda", texts(bar.getComponents()));
        // Arquivo takes A; ajuda cannot reuse its 'a' regardless of case, so it takes J.
        assertEquals("AJ", mnemonics(bar));
        JMenu arquivo = bar.getMenu(0);
        assertEquals("Abrir|Exportar|Sair", texts(arquivo.getMenuComponents()));
        assertEquals("PDF|CSV", texts(((JMenu) arquivo.getMenuComponent(1)).getMenuComponents()));
        // csv needs LOJA1, which is granted.
        assertTrue(csv.isEnabled());
        // The Relatorio item under ajuda/Vendas needs LOJA2, which is not granted.
        assertFalse(((JMenu) bar.getMenu(1).getMenuComponent(0)).getItem(0).isEnabled());
    }

    @Test
    public void mnemonicIsFirstCharacterFreeIgnoringCaseAndIsRecomputedOnRebuild() throws Exception {
        MenuAction arquivo = action("Arquivo/Abrir", null);
        // Arquivo takes A, arquivar takes R, and ARQ skips A and R to take Q; every letter of RaR
        // is taken, so it gets none.
        assertEquals("ARQ-", mnemonics(build(arquivo, action("arquivar/X", null), action("ARQ/X", null),
                action("RaR/X", null))));

        // Arquivo held only this item, so the menu disappears and arquivar can take A on the
        // rebuild.
        builder.removeMenuAction(arquivo);
        Edt.run(builder::updateMenu);
        assertEquals("arquivar|ARQ|RaR", texts(frame.getJMenuBar().getComponents()));
        // After the rebuild arquivar takes A, ARQ takes R, and RaR again finds every letter taken.
        assertEquals("AR-", mnemonics(frame.getJMenuBar()));
    }

    @Test
    public void actionIsEnabledOnlyWhenEveryValueOfItsDefinitionIsGranted() throws Exception {
        PermissionMap granted = new PermissionMap();
        granted.grant(VENDAS, LOJA1, LOJA2);
        PermissionMap.setCurrent(granted);
        MenuAction[] actions = {action("M/a", VENDAS, LOJA1, LOJA2), action("M/b", VENDAS),
                action("M/c", VENDAS, LOJA1, new PermissionValue("loja3")),
                action("M/d", new PermissionDefinition("compras")), action("M/e", null)};
        build(actions);
        String enabled = "";
        for (MenuAction a : actions) {
            enabled += a.isEnabled() ? "+" : "-";
        }
        // a's two values are both granted; b lists no values; c needs loja3, which is not granted;
        // d's definition is not granted; e needs nothing.
        assertEquals("++--+", enabled);

        // Granting compras with no values enables d once the menu is rebuilt.
        granted.grant(new PermissionDefinition("compras"));
        Edt.run(builder::updateMenu);
        assertTrue(actions[3].isEnabled());
    }
}
