/*
 * Keeps one shared object per class, built by a caller-supplied function that is remembered along
 * with its result. instance() builds and stores on first request, while flush() drops the stored
 * objects but keeps the creators.
 */
package com.drabenex.preguntados.analytics.infrastructure.factory

import java.util.concurrent.ConcurrentHashMap

internal object InstanceCache {

    private val creators = ConcurrentHashMap<Class<*>, Any>()
    private val instances = ConcurrentHashMap<Class<*>, Any>()

    fun <T> findInstance(c: Class<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return instances[c] as? T
    }

    fun flush() {
        instances.clear()
    }

    /**
     * Synchronized so two first requests for the same class run createInstance once and share one
     * result.
     */
    @Synchronized
    fun <T : Any> instance(
        clazz: Class<T>,
        createInstance: () -> T): T {
        var ans = findInstance(clazz)
        if (ans == null) {
            ans = createInstance()
            creators[clazz] = createInstance

            instances[clazz] = ans
        }
        return ans
    }

    operator fun <T> get(clazz: Class<T>): T? {
        val ans = findInstance(clazz)

        @Suppress("UNCHECKED_CAST")
        val creator = creators[clazz] as? () -> T
        // After flush(), this calls the remembered creator on every get without storing the
        // result, so each call returns a new object until instance() runs again.
        return if (ans == null && creator != null) {
            creator()
        } else {
            ans
        }
    }

}
