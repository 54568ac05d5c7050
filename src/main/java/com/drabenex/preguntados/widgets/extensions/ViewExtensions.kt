/*
 * Extensions that route view clicks through ThrottleOnClickListener;
 * setOnClickListenerWithThrottle passes a 500 ms default interval.
 */
package com.drabenex.preguntados.widgets.extensions

import android.view.View

fun View.setOnClickListenerWithThrottle(throttleMillis: Long = 500, action: (View) -> Unit) {
    setOnClickListener(
        ThrottleOnClickListener(
            throttleMillis,
            action
        )
    )
}

fun View.OnClickListener.throttle(): ThrottleOnClickListener = ThrottleOnClickListener { this.onClick(it) }
