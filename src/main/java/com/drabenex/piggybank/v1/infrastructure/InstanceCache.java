/*
 * Keeps one object per Class key. instance() builds the object and stores it together with its
 * creator on the first call, and get() reads it back. flush() drops the stored objects but keeps
 * the creators, so get() can still build them.
 */
package com.drabenex.piggybank.v1.infrastructure;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class InstanceCache {
    public static final InstanceCache INSTANCE = new InstanceCache();
    /**
     * Zero-argument creator functions keyed by class; flush() never clears them, so they outlive
     * it.
     */
    private static final Map<Class<?>, Object> creators = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

    private InstanceCache() {}

    private final <T> T getCachedInstance(Class<T> clazz) {
        return (T)instances.get(clazz);
    }

    public final void flush() {
        instances.clear();
    }

    public final <T> T get(Class<T> clazz) {
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        Object cachedInstance = getCachedInstance(clazz);
        Object objGet = creators.get(clazz);
        // After a flush, a registered creator builds a fresh instance (not cached again)
        if (cachedInstance == null && objGet != null) {
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(objGet, 0);
            cachedInstance = ((Function0)objGet).invoke();
        }
        // Null when the class was never registered through instance(); otherwise an unchecked cast
        // to the caller's type.
        return (T)cachedInstance;
    }

    /**
     * Synchronized so that two first calls for the same class don't both create an object. A later
     * call returns the stored object and ignores its own creator, even a different one; after a
     * flush, the next call creates and stores again.
     */
    public final synchronized <T> T instance(Class<T> clazz, Function0<? extends T> createInstance) {
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        Intrinsics.checkParameterIsNotNull(createInstance, "createInstance");
        Object cachedInstance = getCachedInstance(clazz);
        if (cachedInstance == null) {
            cachedInstance = createInstance.invoke();
            creators.put(clazz, createInstance);
            instances.put(clazz, cachedInstance);
        }
        return (T)cachedInstance;
    }
}
