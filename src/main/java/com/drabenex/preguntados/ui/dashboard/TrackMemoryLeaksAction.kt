/*
 * Reports retained objects from LeakCanary to analytics as two attributes: how many are retained,
 * and the set of their simple class names. Nothing runs until the returned Completable is
 * subscribed.
 */
package com.drabenex.preguntados.ui.dashboard

import com.drabenex.preguntados.analytics.core.actions.TrackAttribute
import leakcanary.AppWatcher
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

private const val PROP_LEAKS_COUNT = "tec_memory_leaks_count"

private const val PROP_LEAKS_OBJ = "tec_memory_leaks_retained_obj"

class TrackMemoryLeaksAction(private val trackAttribute: TrackAttribute) {

    fun execute(): Completable {
        // Waits three seconds, then defers the report so the counts are read after the delay and
        // not when execute is called.
        return Completable.timer(3, TimeUnit.SECONDS)
            .andThen(Completable.defer { reportLeaks() })
    }

    private fun reportLeaks(): Completable {
        return Completable.fromCallable {
            trackAttribute(PROP_LEAKS_COUNT, AppWatcher.objectWatcher.retainedObjectCount.toLong())
            trackAttribute(PROP_LEAKS_OBJ, collectLeakedClassNames())
        }
    }

    private fun collectLeakedClassNames(): MutableSet<String> {
        // Retained objects of the same class collapse into one name in the set.
        return AppWatcher.objectWatcher.retainedObjects.map { it::class.java.simpleName }.toMutableSet()
    }
}
