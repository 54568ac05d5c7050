/*
 * Keeps one lazily built object per class key in static maps shared across the process. The
 * instance method builds, caches and remembers the factory on first use, get reads the cache, and
 * flush empties it.
 */
package com.drabenex.preguntados.economy.utils;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstanceCache {

    private static Map<Class<?>, Object> instances = new ConcurrentHashMap<Class<?>, Object>();
    private static Map<Class<?>, Object> factories = new ConcurrentHashMap<Class<?>, Object>();

    /**
     * Synchronized so two callers cannot both see null and build twice; a factory passed for a key
     * that is already cached is ignored and not stored.
     */
    public static synchronized <T> T instance(Class<T> key, CreateInstance<T> factory){
        T instance = (T)instances.get(key);
        if (instance == null){
            factories.put(key, factory);
            instance = factory.run();
            Log.d("InstanceCache",  "creating instance " + key.getSimpleName());
            instances.put(key, instance);
        }
        return instance;
    }

    public static <T> T get(Class<T> key){
        Object result = instances.get(key);
        // A registered factory still yields an instance after a flush, but it is not cached again
        if (result == null && factories.get(key) != null){
            result = ((CreateInstance<T>)factories.get(key)).run();
        }
        return (T)result;
    }

    /**
     * Clears only instances; the factories stay, so the next instance call rebuilds and caches
     * again.
     */
    public static void flush(){
        instances.clear();
    }

    public interface CreateInstance<T> {
        T run();
    }

}
