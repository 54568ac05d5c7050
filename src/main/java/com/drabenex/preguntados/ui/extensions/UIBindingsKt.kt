/*
 * Provides lazy view and argument lookups for activities, views and fragments. Each lookup runs on
 * first access rather than at declaration, and its result is cached from then on.
 */
package com.drabenex.preguntados.ui.extensions

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

fun <T : View> Activity.bind(
    @IdRes id: Int
): Lazy<T> = lazyBind {
    findViewById<T>(id) as T
}

fun <T : View> View.bind(
    @IdRes id: Int
): Lazy<T> = lazyBind {
    findViewById<T>(id) as T
}

fun <T : View> Fragment.bind(
    @IdRes id: Int
): Lazy<T> = lazyBind {
    // The fragment's view is read on first access, so that access must come after the view exists;
    // the cached result is not refreshed if the view is later recreated.
    view?.findViewById<T>(id) as T
}

fun <T : View> Fragment.bind(
    @IdRes vararg resIds: Int
): Lazy<List<T>> = lazyBind {
    // The returned list keeps the order of resIds.
    resIds
        .map { id -> view?.findViewById<T>(id) as T }
        .toList()
}

fun <T : Any> Fragment.argument(argTag: String): Lazy<T> = lazyBind {
        arguments?.getSerializable(argTag) as T
    }

/**
 * LazyThreadSafetyMode.NONE applies no locking, so these delegates must only be accessed from a
 * single thread.
 */
fun <T> lazyBind(
    initializer: () -> T
) = lazy(LazyThreadSafetyMode.NONE, initializer)
