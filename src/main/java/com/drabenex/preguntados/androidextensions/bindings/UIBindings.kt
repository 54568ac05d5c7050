/*
 * Builds lazy delegates that find views by id, or read fragment arguments and intent extras, on
 * first access and then cache the result. Every delegate uses LazyThreadSafetyMode.NONE, so it
 * must be read from a single thread, and only after the view hierarchy or bundle it reads from
 * exists. The single-id and multi-id variants share the find helpers below, which differ only in
 * where they search.
 */
package com.drabenex.preguntados.androidextensions.bindings

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import java.io.Serializable

fun <T : View> Activity.bind(@IdRes id: Int): Lazy<T> =
    lazyBind { findActivityView(this, id) as T }

fun <T : View> View.bind(@IdRes id: Int): Lazy<T> =
    lazyBind { findChildView(this, id) as T }

/**
 * The lazy keeps whatever it finds on first read. A read before onCreateView caches null, and a
 * recreated fragment view is not looked up again.
 */
fun <T : View> Fragment.bind(@IdRes id: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { findFragmentView(this, id) as T }

fun <T : View> Dialog.bind(@IdRes id: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { findDialogView(this, id) as T }

/**
 * Missing ids are skipped, so the list can be shorter than the ids and positions shift. For
 * example, with ids a, b and c where b is absent, the view for c ends up at index 1.
 */
fun <T : View> Fragment.bind(@IdRes vararg resIds: Int): Lazy<List<T>> =
    lazy(LazyThreadSafetyMode.NONE) { findFragmentViews(resIds, this) as List<T> }

fun <T : View> Activity.bind(@IdRes vararg resIds: Int): Lazy<List<T>> =
    lazy(LazyThreadSafetyMode.NONE) { findActivityViews(resIds, this) as List<T> }

fun <T : View> View.bind(@IdRes vararg resIds: Int): Lazy<List<T>> =
    lazy(LazyThreadSafetyMode.NONE) { findViews(resIds, this) as List<T> }

fun <T : View> Dialog.bind(@IdRes vararg resIds: Int): Lazy<List<T>> =
    lazy(LazyThreadSafetyMode.NONE) { findDialogViews(resIds, this) as List<T> }

fun <T> Fragment.argument(argTag: String): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { getFragmentArgument(this, argTag) as T }

fun <T> Activity.intentExtra(argTag: String): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { getActivityIntentExtra(this, argTag) as T }

fun getFragmentArgument(
    fragment: Fragment,
    key: String
): Serializable? {
    // Gives null when the fragment has no arguments bundle or the key is absent.
    return fragment.arguments?.getSerializable(key)
}

fun findActivityView(
    activity: Activity,
    @IdRes id: Int
): View? = activity.findViewById(id)

fun findChildView(
    view: View,
    @IdRes id: Int
): View? = view.findViewById(id)

fun findDialogViews(
    ids: IntArray,
    dialog: Dialog
): List<View> = ids.map { dialog.findViewById<View>(it) }.filterNotNull()

fun findFragmentView(
    fragment: Fragment,
    @IdRes id: Int
): View? = fragment.view?.findViewById(id)

fun findDialogView(
    dialog: Dialog,
    @IdRes id: Int
): View? = dialog.findViewById(id)

fun findFragmentViews(
    ids: IntArray,
    fragment: Fragment
): List<View> = ids.map { fragment.view?.findViewById<View>(it) }.filterNotNull()

fun findActivityViews(
    ids: IntArray,
    activity: Activity
): List<View> = ids.map { activity.findViewById<View>(it) }.filterNotNull()

fun findViews(
    ids: IntArray,
    view: View
): List<View> = ids.map { view.findViewById<View>(it) }.filterNotNull()

fun getActivityIntentExtra(
    activity: Activity,
    key: String
): Serializable? {
    // Reads the activity's current intent at first access, and gives null if the key is absent.
    return activity.intent.getSerializableExtra(key)
}

internal fun <T> lazyBind(function: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, function)
