package com.valroza.guaxinim.permission;

/**
 * A value that a {@link PermissionDefinition} may be granted with, such as a store or an operation.
 * Two values with the same name are equal.
 */
public class PermissionValue {

    private final String name;

    public PermissionValue(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PermissionValue && name.equals(((PermissionValue) obj).name);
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
