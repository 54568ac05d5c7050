/*
 * Attaches throttled click handling to a view, or wraps an existing listener, using the default
 * 500 ms period.
 */
package com.drabenex.preguntados.styleguide.extension

import android.view.View

fun View.setOnClickListenerWithThrottle(
    periodInMillis: Long = 500,
    action: (view: View) -> Unit,
) {
    setOnClickListener(ThrottleOnClickListener(periodInMillis, action))
}

fun View.OnClickListener.throttle(): ThrottleOnClickListener {
    return ThrottleOnClickListener {
        this.onClick(it)
    }
}
