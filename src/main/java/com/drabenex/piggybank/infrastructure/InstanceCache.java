/*
 * Process-wide registry that maps a class to one instance and to the factory that built it.
 * instance() runs the factory and stores both on the first request. get() returns the stored
 * instance; after flush() clears the instances, get() instead builds a fresh object from the
 * remembered factory on every call. Classes that were never registered yield null.
 */
package com.drabenex.piggybank.infrastructure;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

public final class InstanceCache {

    public static final InstanceCache INSTANCE = new InstanceCache();

    /**
     * Both maps are static, so every caller using INSTANCE shares one registry; factories survive
     * flush.
     */
    private static final Map<Class<?>, Object> creators = new ConcurrentHashMap<Class<?>, Object>();
    private static final Map<Class<?>, Object> instances = new ConcurrentHashMap<Class<?>, Object>();

    private InstanceCache() {
    }

    /**
     * Class.cast checks the stored object's type, and a missing entry passes through as null.
     */
    private <T> T getCachedInstance(Class<T> clazz) {
        return clazz.cast(instances.get(clazz));
    }

    public void flush() {
        instances.clear();
    }

    /**
     * get is not synchronized; it only reads the concurrent maps and may invoke a remembered
     * factory.
     */
    public <T> T get(Class<T> clazz) {
        T instance = getCachedInstance(clazz);

        // After a flush the registered creator builds a fresh instance, which is not cached again
        Function0<T> creator = (Function0<T>) creators.get(clazz);
        if (instance == null && creator != null) {
            instance = creator.invoke();
        }

        return instance;
    }

    /**
     * Synchronized so concurrent first calls run the factory only once. A later call for the same
     * class gets the stored instance, and its factory is ignored unless a flush has cleared the
     * instance.
     */
    public synchronized <T> T instance(Class<T> clazz, Function0<? extends T> createInstance) {
        T instance = getCachedInstance(clazz);
        if (instance == null) {
            instance = createInstance.invoke();
            creators.put(clazz, createInstance);
            instances.put(clazz, instance);
            return instance;
        }

        return instance;
    }
}
