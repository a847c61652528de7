package com.valroza.guaxinim.permission;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The permissions granted to the current user: each granted definition with the values it was
 * granted with.
 */
public class PermissionMap {

    private static PermissionMap current;

    private final Map<PermissionDefinition, Set<PermissionValue>> permissions = new HashMap<>();

    /**
     * Null until the application makes a map current, usually after the login.
     */
    public static PermissionMap getCurrent() {
        return current;
    }

    public static void setCurrent(PermissionMap current) {
        PermissionMap.current = current;
    }

    /**
     * Grants the definition with the given values, added to those it already had.
     */
    public void grant(PermissionDefinition definition, PermissionValue... values) {
        permissions.computeIfAbsent(definition, d -> new HashSet<>()).addAll(Arrays.asList(values));
    }

    /**
     * True when the definition was granted and with every one of the values; no values only asks
     * for the definition.
     */
    public boolean isAllowed(PermissionDefinition definition, PermissionValue[] values) {
        Set<PermissionValue> granted = permissions.get(definition);
        return granted != null && (values == null || granted.containsAll(Arrays.asList(values)));
    }
}
