/*
 * Adds a View helper that wraps a click action in ThrottleOnClickListener.
 */
package com.drabenex.preguntados.elrerio.common.presentation.extensions

import android.view.View

fun View.setOnClickListenerWithThrottle(time: Long = 500L, action: () -> Unit) {
    // Replaces any click listener already set on this view.
    setOnClickListener(ThrottleOnClickListener(time, action))
}
