/*
 * Keeps one object per class in process-wide maps, together with the factory that built it.
 * instance() creates and registers the object on its first call for a class, and get() can rebuild
 * it from the stored factory after flush() has emptied the instances. Both maps are concurrent;
 * instance() is also synchronized on the cache, while get() is not.
 */
package com.drabenex.preguntados.triviathon.utils.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public final class InstanceCache {

    public static final InstanceCache INSTANCE = new InstanceCache();

    private static final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> creators = new ConcurrentHashMap<>();

    private final <T> T getCachedInstance(Class<T> cls) {
        return (T) instances.get(cls);
    }

    private InstanceCache() {
    }

    public final void flush() {
        instances.clear();
    }

    public final <T> T get(Class<T> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        T cachedInstance = getCachedInstance(clazz);
        Object creator = creators.get(clazz);
        // Without a cached instance, builds a new one from the registered creator
        if (cachedInstance == null && creator != null) {
            T created = (T) ((Function0) TypeIntrinsics.beforeCheckcastToFunctionOfArity(creator, 0)).invoke();
            // putIfAbsent keeps the object if another thread stored one between the lookup and
            // here; that stored object is then returned and the one just built is dropped.
            T existing = (T) instances.putIfAbsent(clazz, created);
            return existing != null ? existing : created;
        }
        // Null when the class never went through instance(), since get() alone cannot register a
        // factory.
        return cachedInstance;
    }

    public final synchronized <T> T instance(Class<T> clazz, Function0<? extends T> createInstance) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(createInstance, "createInstance");
        T cachedInstance = getCachedInstance(clazz);
        if (cachedInstance == null) {
            T invoke = (T) createInstance.invoke();
            // Keeping the factory lets get() recreate the object after flush(), which clears only
            // the instances.
            creators.put(clazz, createInstance);
            instances.put(clazz, invoke);
            return invoke;
        }
        return cachedInstance;
    }
}
