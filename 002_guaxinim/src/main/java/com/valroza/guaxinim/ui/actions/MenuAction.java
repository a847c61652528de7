/*
 * An abstract Swing action that also carries a menu path and, optionally, a permission definition
 * with its values. Arrays are copied on the way in and on the way out, so callers never share the
 * stored arrays.
 */
package com.valroza.guaxinim.ui.actions;

import com.valroza.guaxinim.permission.PermissionDefinition;
import com.valroza.guaxinim.permission.PermissionValue;

import java.util.Arrays;

import javax.swing.AbstractAction;

/**
 * Richer implementation of AbstractAction that accepts path and
 * permission.
 *
 */
public abstract class MenuAction extends AbstractAction {

    private String[] path;
    private PermissionDefinition permissionDefinition;
    private PermissionValue[] permissionValues;

    /**
     * Passing no varargs values gives an empty array, which getPermissionValues returns as an
     * empty copy rather than null.
     */
    public MenuAction(String name, String[] path, PermissionDefinition permissionDefinition, PermissionValue... permissionValues) {
        super(name);
        this.path = Arrays.copyOf(path, path.length);
        this.permissionDefinition = permissionDefinition;
        this.permissionValues = Arrays.copyOf(permissionValues, permissionValues.length);
    }

    /**
     * Leaves both permission fields null, so getPermissionValues then returns null. A null path
     * throws NullPointerException here and in setPath.
     */
    public MenuAction(String name, String[] path) {
        super(name);
        this.path = Arrays.copyOf(path, path.length);
    }

    public String[] getPath() {
        return Arrays.copyOf(path, path.length);
    }

    public void setPath(String[] path) {
        this.path = Arrays.copyOf(path, path.length);
    }

    public PermissionDefinition getPermissionDefinition() {
        return permissionDefinition;
    }

    public void setPermissionDefinition(PermissionDefinition permissionDefinition) {
        this.permissionDefinition = permissionDefinition;
        // Changing the definition drops the old values, so setPermissionValues has to be called
        // after this, not before.
        permissionValues = null;
    }

    public PermissionValue[] getPermissionValues() {
        if (permissionValues == null) {
            return null;
        }
        return Arrays.copyOf(permissionValues, permissionValues.length);
    }

    public void setPermissionValues(PermissionValue[] permissionValues) {
        this.permissionValues = Arrays.copyOf(permissionValues, permissionValues.length);
    }
}
