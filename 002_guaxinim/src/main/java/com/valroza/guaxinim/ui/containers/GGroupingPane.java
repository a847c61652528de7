/*
 * Groups child components under a header that can collapse them. initComponents builds a
 * BorderLayout with a header row (a bold title label and a separator) at the north and a
 * GOverlayPane at the center. The constructor then places contentPane, the container that receives
 * children, inside that overlay pane. When collapsable is true, clicking the title toggles the
 * overlay pane's visibility, swaps the title icon and calls the optional expanded or collapsed
 * listener. The external border is this panel's own border, and the internal border belongs to
 * contentPane.
 */
package com.valroza.guaxinim.ui.containers;

import com.valroza.guaxinim.resources.ResourceLoader;
import com.valroza.guaxinim.ui.bean.BeanSupport;
import com.valroza.guaxinim.ui.controls.GLabel;
import com.valroza.guaxinim.ui.controls.GSeparator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

/**
 * Panel that encapsulates and groups components providing
 * expand/collapse functionality.
 */
public class GGroupingPane extends GPanel implements BeanSupport {

    //-- UI
    private GPanel contentPane;

    // Constants
    public static final int INTERNAL_BORDER_WIDTH = 5;
    public static final int EXTERNAL_BORDER_WIDTH = 5;

    private Border internalBorder;
    private Border externalBorder;
    private ActionListener expandedAction;
    private ActionListener collapsedAction;
    private boolean collapsable = true;
    /**
     * Its visibility is the expanded state, and isExpanded reads it, so hiding it through
     * getOverlayPane also counts as collapsed.
     */
    private GOverlayPane contentOverlayPane;
    private GLabel labelTitle;
    private GSeparator separator;
    private GPanel topBorderPane;

    /**
     * Returns contentPane so that design tools, through DefaultBeanInfo's containerDelegate, put
     * children there rather than next to the header.
     */
    @Override
    public Container getContainerDelegate() {
        return contentPane;
    }

    public GOverlayPane getOverlayPane() {
        return contentOverlayPane;
    }

    /**
     * Creates a new GroupingPane.
     */
    public GGroupingPane() {
        initComponents();
        // The internal border has no top inset because the header row already sits above the
        // content.
        externalBorder = BorderFactory.createEmptyBorder(EXTERNAL_BORDER_WIDTH, EXTERNAL_BORDER_WIDTH, EXTERNAL_BORDER_WIDTH, EXTERNAL_BORDER_WIDTH);
        internalBorder = BorderFactory.createEmptyBorder(0, INTERNAL_BORDER_WIDTH, INTERNAL_BORDER_WIDTH, INTERNAL_BORDER_WIDTH);
        setBorder(externalBorder);
        contentPane = new GPanel();
        contentPane.setBorder(internalBorder);
        contentPane.setFocusable(false);
        contentPane.setLayout(new BorderLayout());
        // Collapsing hides the overlay pane and, with it, the content placed inside it.
        contentOverlayPane.setContent(contentPane);
        // No listeners are set yet, so this only makes the content visible and loads the expanded
        // icon.
        setExpanded(true);
    }

    // Attributes getters
    public boolean isExpanded() {
        return contentOverlayPane.isVisible();
    }

    /**
     * Runs on every call, even when the state does not change, and fires the matching listener
     * each time. It does not check collapsable, so code can still expand or collapse a pane that
     * the user cannot toggle. If loading the icon fails, the failure is logged and the state still
     * changes.
     */
    public void setExpanded(boolean expanded) {
        contentOverlayPane.setVisible(expanded);
        // Muda o ícone do título conforme o estado.
        try {
            // These icons also replace the transparent icon set by setCollapsable(false).
            if (expanded) {
                labelTitle.setIcon(ResourceLoader.getIcon("/com/valroza/guaxinim/resources/images/icons/groupingpane_expanded.png"));
            } else {
                labelTitle.setIcon(ResourceLoader.getIcon("/com/valroza/guaxinim/resources/images/icons/groupingpane_collapsed.png"));
            }
        } catch (Exception e) {
            Logger.getLogger(getClass()).warn("Could not load the icons (collapsed/expanded) for GroupingPane", e);
        }
        if (expanded && expandedAction != null) {
            expandedAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Expanded"));
        } else if (!expanded && collapsedAction != null) {
            collapsedAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Collapsed"));
        }
    }

    public String getTitle() {
        return labelTitle.getText();
    }

    public void setTitle(String title) {
        labelTitle.setText(title);
    }

    public Color getTitleColor() {
        return labelTitle.getForeground();
    }

    public void setTitleColor(Color color) {
        labelTitle.setForeground(color);
    }

    public ActionListener getCollapsedAction() {
        return collapsedAction;
    }

    public void setCollapsedAction(ActionListener collapsedAction) {
        this.collapsedAction = collapsedAction;
    }

    public ActionListener getExpandedAction() {
        return expandedAction;
    }

    public void setExpandedAction(ActionListener expandedAction) {
        this.expandedAction = expandedAction;
    }

    @Override
    public void setOpaque(boolean isOpaque) {
        super.setOpaque(isOpaque);

        // Both panes are null until initComponents and the constructor create them, so a call made
        // before then only changes this panel. The overlay pane is never changed here.
        if (topBorderPane != null) {
            topBorderPane.setOpaque(isOpaque);
        }

        if (contentPane != null) {
            contentPane.setOpaque(isOpaque);
        }
    }

    public void setHeaderVisible(boolean visible) {
        topBorderPane.setVisible(visible);
    }

    public boolean isHeaderVisible() {
        return topBorderPane.isVisible();
    }

    public boolean isCollapsable() {
        return collapsable;
    }

    public void setCollapsable(boolean collapsable) {
        this.collapsable = collapsable;
        // Reapplies the current state to bring back the expanded or collapsed icon, which also
        // fires that state's listener again. Turning it off keeps the current state and shows a
        // transparent icon instead of the state icon.
        if (collapsable) {
            setExpanded(isExpanded());
        } else {
            labelTitle.setIcon(ResourceLoader.getIcon("/com/valroza/guaxinim/resources/images/icons/transparent_9px.png"));
        }
    }

    /**
     * @return the container used as the top border of the grouping pane. It
     * holds the title and the separator and can be customized by adding
     * custom components.
     */
    public GPanel getTopBorderPane() {
        return topBorderPane;
    }

    public void removeAllBorders() {
        removeExternalBorder();
        removeInternalBorder();
    }

    public void removeExternalBorder() {
        // Uses an empty border with zero insets rather than null, so getExternalBorder still
        // returns a border.
        setExternalBorder(0, 0, 0, 0);
    }

    public void removeInternalBorder() {
        setInternalBorder(0, 0, 0, 0);
    }

    public void setExternalBorder(Border border) {
        setBorder(border);
    }

    public void setExternalBorder(int top, int left, int bottom, int right) {
        setBorder(BorderFactory.createEmptyBorder(top, left, bottom, right));
    }

    public Border getExternalBorder() {
        return getBorder();
    }

    public void setInternalBorder(Border border) {
        contentPane.setBorder(border);
    }

    public void setInternalBorder(int top, int left, int bottom, int right) {
        setInternalBorder(BorderFactory.createEmptyBorder(top, left, bottom, right));
    }

    public Border getInternalBorder() {
        // Reads contentPane's border through the delegate, matching setInternalBorder.
        return ((JComponent) getContainerDelegate()).getBorder();
    }

    private void initComponents() {
        topBorderPane = new GPanel();
        labelTitle = new GLabel();
        separator = new GSeparator();
        contentOverlayPane = new GOverlayPane();

        setLayout(new BorderLayout());

        topBorderPane.setFocusable(false);
        topBorderPane.setLayout(new GridBagLayout());

        labelTitle.setText("GroupingPane");
        labelTitle.setFocusable(false);
        // ORing in BOLD keeps any other style bits the font already had, such as italic.
        labelTitle.setFont(labelTitle.getFont().deriveFont(labelTitle.getFont().getStyle() | Font.BOLD));
        labelTitle.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                labelTitleMouseClicked(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The title fills its cell vertically but has no horizontal weight, so it keeps its
        // preferred width. The separator, with weight 1 and 5-pixel side gaps, takes the remaining
        // width.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        topBorderPane.add(labelTitle, gridBagConstraints);

        separator.setPreferredSize(new Dimension(200, 2));
        separator.setRequestFocusEnabled(false);
        separator.setVerifyInputWhenFocusTarget(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        topBorderPane.add(separator, gridBagConstraints);

        add(topBorderPane, BorderLayout.NORTH);

        add(contentOverlayPane, BorderLayout.CENTER);
    }

    /**
     * Clicks do nothing while collapsable is false.
     */
    private void labelTitleMouseClicked(MouseEvent evt) {
        if (isCollapsable()) {
            setExpanded(!isExpanded());
        }
    }
}
