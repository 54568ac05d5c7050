package com.drabenex.preguntados.ui.binding

import android.view.View

/**
 * Written from its callers (single mode v2's power-ups bar, missions v1's widget): a view's child,
 * looked up by its id on first use.
 */
object ViewBinder {

    @JvmStatic
    fun <T : View> bindView(view: View, id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { view.findViewById<T>(id)!! }
}
