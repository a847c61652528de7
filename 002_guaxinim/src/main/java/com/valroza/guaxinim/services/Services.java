package com.valroza.guaxinim.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the services that the application provides to the library, one implementation per
 * service type.
 */
public class Services {

    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    private Services() {
    }

    /**
     * Registers the implementation of a service, replacing the previous one; null removes it.
     */
    public static <T> void registerService(Class<T> serviceClass, T service) {
        if (service == null) {
            services.remove(serviceClass);
        } else {
            services.put(serviceClass, service);
        }
    }

    /**
     * Returns the registered implementation, or null when there is none.
     */
    public static <T> T getService(Class<T> serviceClass) {
        return serviceClass.cast(services.get(serviceClass));
    }
}
