/*
 * When run, animates the view up to 1.5 times its size on both axes over 200 ms.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v1.view

import android.view.View

internal class EnlargeRunnable(private val imageView: View) : Runnable {
    override fun run() {
        imageView.animate()
            .scaleX(1.5f)
            .scaleY(1.5f)
            .setDuration(200)
            .start()
    }
}
