package com.valroza.guaxinim.permission;

/**
 * Keeps the token of the current session, which the login sets and the facades receive.
 */
public class SessionTokenFactory {

    private static Object token;

    private SessionTokenFactory() {
    }

    public static Object getToken() {
        return token;
    }

    public static void setToken(Object token) {
        SessionTokenFactory.token = token;
    }
}
