/*
 * Contract for displaying an error's title and message using an Android Context.
 */
package com.drabenex.preguntados.error.core.presentation

import android.content.Context

interface ErrorPresenter {
    fun show(title: String, message: String, context: Context)
}
