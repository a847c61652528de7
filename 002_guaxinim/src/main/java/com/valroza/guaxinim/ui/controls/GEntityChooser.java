/*
 * Shows an entity as read-only text in a field that fills the panel; setEntity both keeps the
 * entity and writes its text.
 */
package com.valroza.guaxinim.ui.controls;

import com.valroza.guaxinim.entities.Entity;
import com.valroza.guaxinim.ui.containers.GPanel;

import java.awt.BorderLayout;

/**
 * Shows the chosen entity as text.
 */
public class GEntityChooser extends GPanel {

    private Entity entity;

    private final GTextField textField = new GTextField();

    public GEntityChooser() {
        super(new BorderLayout());
        textField.setEditable(false);
        add(textField, BorderLayout.CENTER);
    }

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
        // Null shows an empty field rather than calling toString on a missing entity.
        textField.setText(entity == null ? "" : entity.toString());
    }

    public void selectText() {
        textField.selectAll();
    }
}
