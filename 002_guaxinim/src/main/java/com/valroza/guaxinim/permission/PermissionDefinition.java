package com.valroza.guaxinim.permission;

/**
 * Names something that a user may be allowed to do, such as a menu entry. Two definitions with the
 * same name are equal.
 */
public class PermissionDefinition {

    private final String name;

    public PermissionDefinition(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PermissionDefinition && name.equals(((PermissionDefinition) obj).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
