/*
 * Adapts a Kotlin lambda to View.OnClickListener, running it on every click and ignoring the
 * clicked view.
 */
package com.drabenex.preguntados.events.presentation.adapter

import android.view.View

internal class ActionClickListener(private val action: () -> Unit) : View.OnClickListener {

    override fun onClick(view: View) {
        action.invoke()
    }
}
