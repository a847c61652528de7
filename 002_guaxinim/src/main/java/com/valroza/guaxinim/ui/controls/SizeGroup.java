package com.valroza.guaxinim.ui.controls;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps its members at one preferred size, the largest of their own; it is worked out again when a
 * member gets or loses a child.
 */
public class SizeGroup {

    private final List<Component> components = new ArrayList<>();

    private final ContainerAdapter childrenListener = new ContainerAdapter() {
        @Override
        public void componentAdded(ContainerEvent e) {
            update();
        }

        @Override
        public void componentRemoved(ContainerEvent e) {
            update();
        }
    };

    public void add(Component... members) {
        components.addAll(Arrays.asList(members));
        for (Component member : members) {
            if (member instanceof Container) {
                ((Container) member).addContainerListener(childrenListener);
            }
        }
        update();
    }

    private void update() {
        int width = 0;
        int height = 0;
        for (Component component : components) {
            // Without a set preferred size the component reports its own.
            component.setPreferredSize(null);
            Dimension size = component.getPreferredSize();
            width = Math.max(width, size.width);
            height = Math.max(height, size.height);
        }
        for (Component component : components) {
            component.setPreferredSize(new Dimension(width, height));
        }
    }
}
