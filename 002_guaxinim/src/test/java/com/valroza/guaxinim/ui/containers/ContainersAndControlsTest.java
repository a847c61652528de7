/*
 * Paints containers and controls into off-screen images and reads single pixels, and drives a
 * grouping pane with synthetic clicks, all on the event thread through Edt.run. paint sizes and
 * lays out the component, then paints it into a transparent ARGB image, so any pixel the component
 * leaves untouched reads with alpha 0. The gradient checks use a white-to-black ramp, where the
 * red channel alone tells how far along the ramp a pixel lies.
 */
package com.valroza.guaxinim.ui.containers;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.valroza.guaxinim.ui.Edt;
import com.valroza.guaxinim.ui.controls.GLabel;
import com.valroza.guaxinim.ui.controls.GTitledLabel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import org.junit.Test;

public class ContainersAndControlsTest {

    /**
     * Layout is run by hand because the component is never shown; without it the children would
     * keep zero size and paint nothing.
     */
    static BufferedImage paint(JComponent c, int width, int height) {
        c.setSize(width, height);
        c.doLayout();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        c.paint(g);
        g.dispose();
        return image;
    }

    static Color px(BufferedImage image, int x, int y) {
        // The true flag keeps the alpha byte, which the rounded-corner checks read.
        return new Color(image.getRGB(x, y), true);
    }

    @Test
    public void gradientPanelPaintsItsGradientRoundedOrRelative() throws Exception {
        Edt.run(() -> {
            GGradientPanel panel = new GGradientPanel(Color.white, Color.black, GGradientPanel.HORIZONTAL_ORIENTATION);
            // Width 101 puts pixel 50 in the exact middle of a ramp from 0 to 100, so its red is
            // near 128, within a tolerance of 10.
            BufferedImage image = paint(panel, 101, 20);
            assertTrue(px(image, 0, 10).getRed() > 250);
            assertEquals(128, px(image, 50, 10).getRed(), 10);
            assertTrue(px(image, 100, 10).getRed() < 5);
            assertEquals(255, px(image, 0, 0).getAlpha());

            // With a corner radius of 20 the corners stay transparent while the centre is still
            // opaque.
            panel.setRounded(20);
            image = paint(panel, 101, 20);
            assertEquals(0, px(image, 0, 0).getAlpha());
            assertEquals(0, px(image, 100, 19).getAlpha());
            assertEquals(255, px(image, 50, 10).getAlpha());

            // as in BasicOperationWindowPanel's footer: vertical, ending at a fraction of the height
            panel = new GGradientPanel(Color.white, Color.black, GGradientPanel.VERTICAL_ORIENTATION, 0.5f,
                    GGradientPanel.RELATIVE_TO_FINAL);
            // The ramp ends at half of the 100-pixel height: y 25 is halfway and y 60 is already
            // black.
            image = paint(panel, 10, 100);
            assertEquals(128, px(image, 5, 25).getRed(), 10);
            assertTrue(px(image, 5, 60).getRed() < 5);

            // horizontal, starting at a fraction of the width and ending at the right edge
            panel = new GGradientPanel(Color.white, Color.black, GGradientPanel.HORIZONTAL_ORIENTATION, 0.5f,
                    GGradientPanel.RELATIVE_TO_INIT);
            // The ramp starts at half the width: x 25 is still white and x 75 is halfway to black.
            image = paint(panel, 101, 20);
            assertTrue(px(image, 25, 10).getRed() > 250);
            assertEquals(128, px(image, 75, 10).getRed(), 10);
        });
    }

    @Test
    public void groupingPaneCollapsesAndExpandsByClickingItsTitle() throws Exception {
        Edt.run(() -> {
            GGroupingPane pane = new GGroupingPane();
            List<String> events = new ArrayList<>();
            pane.setCollapsedAction(e -> events.add(e.getActionCommand()));
            pane.setExpandedAction(e -> events.add(e.getActionCommand()));
            GLabel title = (GLabel) pane.getTopBorderPane().getComponent(0);
            // A single left click at (2,2) sent straight to the title label, with no window
            // needed.
            Runnable click = () -> title.dispatchEvent(
                    new MouseEvent(title, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));

            click.run();
            assertFalse(pane.getOverlayPane().isVisible());
            // The pane's state shows in the title icon, matched by the end of the icon's
            // description.
            assertTrue(icon(title).endsWith("groupingpane_collapsed.png"));
            click.run();
            assertTrue(pane.getOverlayPane().isVisible());
            assertTrue(icon(title).endsWith("groupingpane_expanded.png"));
            // Each toggle fires its own action once, with the new state as the action command.
            assertEquals(asList("Collapsed", "Expanded"), events);

            pane.setCollapsable(false);
            events.clear();
            // Once the pane is not collapsable a click neither collapses it nor fires an action,
            // and the toggle icon becomes a transparent one.
            click.run();
            assertTrue(pane.isExpanded());
            assertTrue(events.isEmpty());
            assertTrue(icon(title).endsWith("transparent_9px.png"));
        });
    }

    static String icon(GLabel label) {
        // Fails with ClassCastException when the label's icon is not an ImageIcon.
        return ((ImageIcon) label.getIcon()).getDescription();
    }

    @Test
    public void titledLabelShowsBoldInformationInsideRoundedLineBorder() throws Exception {
        Edt.run(() -> {
            Object font = UIManager.get("Label.font");
            // A plain 12-point base font is installed only while the label is built, so the bold
            // check does not depend on the look and feel.
            UIManager.put("Label.font", new FontUIResource("Dialog", Font.PLAIN, 12));
            GTitledLabel label;
            try {
                label = new GTitledLabel();
            } finally {
                UIManager.put("Label.font", font);
            }
            label.setTitle("Cliente");
            label.setInformation("Fulano");
            label.setBorderColor(Color.red);
            BufferedImage image = paint(label, 120, 50);
            assertTrue(label.getLabelInformation().getFont().isBold() && !label.getLabelTitle().getFont().isBold());
            // The red border runs along the top edge, the rounded corner leaves (0,0) without red,
            // and just inside the corner the fill is a light grey of 230.
            assertEquals(Color.red, px(image, 60, 0));
            assertNotEquals(Color.red, px(image, 0, 0));
            assertEquals(new Color(230, 230, 230), px(image, 3, 3));
        });
    }
}
