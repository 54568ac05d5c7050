/*
 * Process-wide registry holding one instance per class, together with the function that created
 * it. instance() creates and records an object on first request, and get() reads the cached object
 * back. flush() drops the cached objects but keeps their creators. After a flush, get() calls the
 * creator for a fresh object each time without storing it, while instance() rebuilds and caches
 * one again.
 */
package com.drabenex.preguntados.analytics.infrastructure.factory;

import kotlin.jvm.functions.Function0;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class InstanceCache {

    public static final InstanceCache INSTANCE;
    /**
     * Filled only by instance(), so a class gains a creator only after it has been built at least
     * once.
     */
    private static final Map<Class<?>, Object> creators;
    /**
     * ConcurrentHashMap rejects null values, so a creator that returns null makes instance() throw
     * a NullPointerException.
     */
    private static final Map<Class<?>, Object> instances;

    /**
     * Clears only the cached objects; creators remain, so get() can still produce objects.
     */
    public final void flush() {
        instances.clear();
    }

    /**
     * Synchronized so that two threads asking for the same class at once cannot both run the
     * creator and store different objects.
     */
    public final synchronized <T> T instance(Class<T> clazz, Function0<? extends T> createInstance) {
        T instance = getCachedInstance(clazz);
        if (instance == null) {
            instance = createInstance.invoke();
            // Records or replaces the creator at the same moment the object is cached, so the
            // creator passed on the most recent build is the one get() uses later.
            creators.put(clazz, createInstance);
            instances.put(clazz, instance);
        }

        return instance;
    }


    @SuppressWarnings("unchecked")
    public final <T> T get(Class<T> clazz) {
        T instance = getCachedInstance(clazz);
        Function0<T> creator = (Function0<T>) creators.get(clazz);

        return (instance == null && creator != null) ? creator.invoke() : instance;
    }


    @SuppressWarnings("unchecked")
    private <T> T getCachedInstance(Class<T> clazz) {
        return (T) instances.get(clazz);
    }

    private InstanceCache() {
    }

    static {
        // INSTANCE is assigned before the maps are created; this is harmless because the
        // constructor touches neither map.
        InstanceCache instanceCache = new InstanceCache();
        INSTANCE = instanceCache;
        creators = new ConcurrentHashMap<>();
        instances = new ConcurrentHashMap<>();
    }
}
