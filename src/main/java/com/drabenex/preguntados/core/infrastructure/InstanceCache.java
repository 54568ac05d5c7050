/*
 * Process-wide registry holding one object per class, built lazily from a supplied factory.
 * instance() builds and stores the object and remembers the factory, get() only reads, and flush()
 * drops the stored objects but keeps the factories.
 */
package com.drabenex.preguntados.core.infrastructure;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstanceCache {

    public interface CreateInstance<T> {
        T run();
    }

    private static Map<Class<?>, Object> lambdasToInstantiate = new ConcurrentHashMap<>();
    private static Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

    public static void flush() {
        instances.clear();
    }

    public static <T> T get(Class<T> key) {
        // If nothing is stored but a factory exists, as after flush, each call builds a new object
        // and does not store it. The result is null when the class was never registered.
        T result = (T)instances.get(key);
        if (result == null && lambdasToInstantiate.get(key) != null)
            result = ((CreateInstance<T>)lambdasToInstantiate.get(key)).run();
        return result;
    }

    /**
     * Synchronized, so threads calling it for the same class cannot both build the object. A
     * factory passed for a class that is already stored is neither run nor recorded.
     */
    public static synchronized <T> T instance(Class<T> key, CreateInstance<T> instanceCreator) {
        T result = (T)instances.get(key);
        if (result == null) {
            lambdasToInstantiate.put(key, instanceCreator);
            result = instanceCreator.run();
            instances.put(key, result);
        }
        return result;
    }
}
