/*
 * Process-wide registry that keeps one instance per class. instance creates and caches an object
 * on the first request and records the factory it used. get returns the cached object. If nothing
 * is cached but a factory was recorded, get builds a fresh object on each call without caching it.
 * flush empties the cache but keeps the recorded factories.
 */
package com.drabenex.preguntados.core.infrastructure.clock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstanceCache {

    private static Map<Class<?>, Object> lambdasToInstantiate = new ConcurrentHashMap<>();
    private static Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

    public interface CreateInstance<T> {
        T run();
    }

    @SuppressWarnings("unused")
    public static void flush() {
        instances.clear();
    }

    public static <T> T get(final Class<T> customClass) {
        final Object instance = instances.get(customClass);

        if (instance == null && lambdasToInstantiate.get(customClass) != null)
            // noinspection unchecked
            return ((InstanceCache.CreateInstance<T>) lambdasToInstantiate.get(customClass)).run();

        // noinspection unchecked
        return (T) instance;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T instance(final Class<T> customClass, final CreateInstance<T> createInstanceImplementation) {
        T instance = (T) instances.get(customClass);

        if (instance == null) {
            lambdasToInstantiate.put(customClass, createInstanceImplementation);
            instance = createInstanceImplementation.run();
            instances.put(customClass, instance);
        }

        return instance;
    }
}
