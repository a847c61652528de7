package com.valroza.guaxinim.ui.containers;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Point;

/**
 * Extensão do JPanel que está ligada a componentes com imagens de gradiente
 * (degradê). Permite utilizar em seus dois campos de cor a de transparência.
 *
 */
public class GGradientPanel extends GPanel {

    // Attributes
    public static final int VERTICAL_ORIENTATION = 1;
    /**
     * RELATIVE_TO_INIT and RELATIVE_TO_FINAL are only read by the constructor taking an
     * orientation and a relative value.
     */
    public static final int HORIZONTAL_ORIENTATION = 2;
    public static final int RELATIVE_TO_INIT = 0;
    public static final int RELATIVE_TO_FINAL = 1;
    public static final Color DEFAULT_INITIAL_COLOR = Color.white;
    public static final Color DEFAULT_FINAL_COLOR = new Color(240, 240, 240);
    /**
     * Any value of 0 or less paints a plain rectangle.
     */
    private int arc = -1; // Valor default a fim de não haver o arredondamento
    /**
     * Only setOrientation changes this, and it accepts only 1 or 2, so once set the panel never
     * returns to point mode.
     */
    private int orientation = -1; // -1: sem orientação, usa os pontos informados
    // -- Gradient Attributes
    private Color initialColor;
    private Color finalColor;
    private Point initialPoint;
    private Point finalPoint;
    // -- Relative Attributes
    private boolean relative;
    /**
     * Fractions of width or height; 0.5 on a 200 px wide panel gives x = 100.
     */
    private float relativeInitialX;
    private float relativeInitialY;
    private float relativeFinalX;
    private float relativeFinalY;

    // Constructors
    public GGradientPanel(LayoutManager layout, Color initialColor, Color finalColor, float relativeInitialX, float relativeInitialY, float relativeFinalX, float relativeFinalY) {
        super(layout);
        this.relative = true;
        this.initialColor = initialColor;
        this.finalColor = finalColor;
        this.relativeInitialX = relativeInitialX;
        this.relativeFinalX = relativeFinalX;
        this.relativeInitialY = relativeInitialY;
        this.relativeFinalY = relativeFinalY;
    }

    public GGradientPanel(Color initialColor, Color finalColor, float relativeInitialX, float relativeInitialY, float relativeFinalX, float relativeFinalY) {
        this(new FlowLayout(), initialColor, finalColor, relativeInitialX, relativeInitialY, relativeFinalX, relativeFinalY);
    }

    /**
     * Calls no layout constructor of GPanel. RELATIVE_TO_FINAL sets the fraction where the gradient
     * ends; RELATIVE_TO_INIT sets where it starts, and it then ends at the far edge. The other
     * relative fields stay 0. setOrientation throws before any of them is set.
     */
    public GGradientPanel(Color initialColor, Color finalColor, int orientation, float relative, int relativeTo) {
        this.initialColor = initialColor;
        this.finalColor = finalColor;
        setOrientation(orientation);
        this.relative = true;
        if (orientation == VERTICAL_ORIENTATION) {
            if (relativeTo == RELATIVE_TO_FINAL) {
                relativeFinalY = relative;
            } else {
                relativeInitialY = relative;
                relativeFinalY = 1;
            }
        } else {
            if (relativeTo == RELATIVE_TO_FINAL) {
                relativeFinalX = relative;
            } else {
                relativeInitialX = relative;
                relativeFinalX = 1;
            }
        }
    }

    public GGradientPanel(LayoutManager layout, Color initialColor, Color finalColor, Point initialPoint, Point finalPoint) {
        super(layout);
        this.initialColor = initialColor;
        this.finalColor = finalColor;
        // A null initial point becomes the origin. The final point is stored as given.
        if (initialPoint != null) {
            this.initialPoint = initialPoint;
        } else {
            this.initialPoint = new Point(0, 0);
        }
        this.finalPoint = finalPoint;
    }

    public GGradientPanel(Color initialColor, Color finalColor, Point initialPoint, Point finalPoint) {
        this(new FlowLayout(), initialColor, finalColor, initialPoint, finalPoint);
    }

    /**
     * The null points are never used, because with an orientation set, painting computes the
     * points from the size.
     */
    public GGradientPanel(Color initialColor, Color finalColor, int orientation) {
        this(initialColor, finalColor, null, null);
        setOrientation(orientation);
    }

    public GGradientPanel(int orientation) {
        this(DEFAULT_INITIAL_COLOR, DEFAULT_FINAL_COLOR, orientation);
    }

    public GGradientPanel() {
        this(HORIZONTAL_ORIENTATION);
    }

    @Override
    protected void paintComponent(Graphics g) {

        // Variables declaration
        Point initialPointGradient = null;
        Point finalPointGradient = null;

        // With an orientation, the gradient starts at (0,0), or when relative at relativeInitialX/Y
        // of the width or height, and ends at the right or bottom edge, or at relativeFinalX/Y of
        // it. Example: height 100 and relativeFinalY 0.3 end at y = 30; the paint is acyclic, so
        // finalColor fills below that.
        if (orientation != -1) {
            initialPointGradient = new Point(0, 0);
            if (orientation == HORIZONTAL_ORIENTATION) {
                if (relative) {
                    // The int cast truncates toward zero.
                    initialPointGradient = new Point((int) (getWidth() * relativeInitialX), 0);
                    finalPointGradient = new Point((int) (getWidth() * relativeFinalX), 0);
                } else {
                    finalPointGradient = new Point(getWidth(), 0);
                }
            } else {
                if (relative) {
                    initialPointGradient = new Point(0, (int) (getHeight() * relativeInitialY));
                    finalPointGradient = new Point(0, (int) (getHeight() * relativeFinalY));
                } else {
                    finalPointGradient = new Point(0, getHeight());
                }
            }
        } else {
            if (relative) {
                initialPointGradient = new Point((int) (getWidth() * relativeInitialX), (int) (getHeight() * relativeInitialY));
                finalPointGradient = new Point((int) (getWidth() * relativeFinalX), (int) (getHeight() * relativeFinalY));
            } else {
                initialPointGradient = initialPoint;
                finalPointGradient = finalPoint;
            }
        }

        // super.paintComponent is not called, so the gradient is the only background drawn. When
        // rounded, the corners outside the arc are left unpainted.
        Graphics2D g2d = (Graphics2D) g;
        g2d.setPaint(new GradientPaint(initialPointGradient, initialColor, finalPointGradient, finalColor));
        // arc is used as both arc width and arc height.
        if (arc > 0) {
            g2d.fillRoundRect(0, 0, getWidth(), getHeight(), arc, arc);
        } else {
            g2d.fillRect(0, 0, getWidth(), getHeight());
        }
    }

    // Attribute getters and setters
    public void setRounded(int arc) {
        this.arc = arc;
    }

    public Color getFinalColor() {
        return finalColor;
    }

    public void setFinalColor(Color finalColor) {
        this.finalColor = finalColor;
    }

    public Color getInitialColor() {
        return initialColor;
    }

    public void setInitialColor(Color initialColor) {
        this.initialColor = initialColor;
    }

    public void setOrientation(int orientation) {
        if (orientation == VERTICAL_ORIENTATION || orientation == HORIZONTAL_ORIENTATION) {
            this.orientation = orientation;
        } else {
            // Rejects anything other than VERTICAL_ORIENTATION (1) or HORIZONTAL_ORIENTATION (2).
            throw new IllegalArgumentException("Invalid orientation");
        }
    }
}
