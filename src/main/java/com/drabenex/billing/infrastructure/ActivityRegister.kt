/*
 * Keeps registered activities in insertion order and exposes them through lazy Rx calls. Nothing
 * is read or changed until the returned Maybe or Completable is subscribed.
 */
package com.drabenex.billing.infrastructure

import android.app.Activity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class ActivityRegister {

    private val activeActivities: MutableList<Activity> = mutableListOf()

    private fun getFirstActivity(): Activity? {
        return activeActivities.firstOrNull()
    }

    private fun addActivity(activity: Activity): Boolean {
        return activeActivities.add(activity)
    }

    private fun removeActivity(activity: Activity): Boolean {
        return activeActivities.remove(activity)
    }

    /**
     * Emits the earliest registered activity still held, or completes empty when none is
     * registered, because fromCallable treats null as empty.
     */
    fun get(): Maybe<Activity> {
        return Maybe.fromCallable(::getFirstActivity)
    }

    /**
     * Duplicates are kept, and unregister removes only one occurrence.
     */
    fun register(activity: Activity): Completable {
        return Completable.fromCallable { addActivity(activity) }
    }

    fun unregister(activity: Activity): Completable {
        return Completable.fromCallable { removeActivity(activity) }
    }

}
