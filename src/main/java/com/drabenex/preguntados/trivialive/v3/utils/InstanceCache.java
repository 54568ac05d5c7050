/*
 * Keeps one shared object per class in a static map, along with the factory that built it.
 * instance and replace are synchronized and both build and store the object. get only reads, and
 * when nothing is cached but a factory is registered it builds a throwaway. flush clears the
 * objects but keeps the factories, so after flush get keeps building new uncached objects until
 * instance or replace runs again.
 */
package com.drabenex.preguntados.trivialive.v3.utils;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstanceCache {

    private static Map<Class<?>, Object> lambdasToInstantiate = new ConcurrentHashMap<>();
    private static Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

    public static void flush() {
        instances.clear();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> value) {

        T instance = (T) instances.get(value);

        // Falls back to a fresh, uncached instance from the registered factory
        if (instance == null && lambdasToInstantiate.get(value) != null)
            instance = ((CreateInstance<T>) lambdasToInstantiate.get(value)).run();

        return instance;

    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T instance(Class<T> value, CreateInstance<T> run) {
        T instance = (T) instances.get(value);

        if (instance == null) {
            // The factory is recorded only on a miss, so a different factory passed later for a
            // class that is already cached is ignored.
            lambdasToInstantiate.put(value, run);

            instance = run.run();

            Log.d("InstanceCache", "creating instance " + value.getSimpleName());

            instances.put(value, instance);
        }

        return instance;

    }

    /**
     * Drops the cached instance, so run both makes the new one and becomes the class's factory.
     */
    public static synchronized <T> T replace(Class<T> value, CreateInstance<T> run) {
        instances.remove(value);
        return instance(value, run);
    }

    public interface CreateInstance<T> {

        T run();

    }

}
