/*
 * When run, animates the view back to its normal 1.0 scale on both axes over 100 ms.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v1.view

import android.view.View

internal class ResetScaleRunnable(private val view: View) : Runnable {
    override fun run() {
        view.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(100)
            .start()
    }
}
