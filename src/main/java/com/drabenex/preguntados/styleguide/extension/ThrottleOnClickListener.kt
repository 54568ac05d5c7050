/*
 * Ignores clicks arriving within periodInMillis of the last accepted click.
 */
package com.drabenex.preguntados.styleguide.extension

import android.os.SystemClock
import android.view.View

class ThrottleOnClickListener(
    private val periodInMillis: Long = 500,
    private val action: (view: View) -> Unit,
) : View.OnClickListener {

    private var lastClickMillis: Long = 0L

    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()

        // With 500 ms, clicks at 1000, 1300 and 1600 run, skip and run; skipped clicks don't move
        // the window.
        if (currentTime - lastClickMillis >= periodInMillis) {
            lastClickMillis = currentTime
            action(v)
        }
    }
}
