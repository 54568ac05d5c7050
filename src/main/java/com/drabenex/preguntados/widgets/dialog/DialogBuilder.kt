package com.drabenex.preguntados.widgets.dialog

import android.app.Dialog
import android.content.Context
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder

/**
 * The dialog builder that trivia live v2's game screen imports (written from it): a title, a message and an accept
 * button over the style-guide alert builder.
 */
class DialogBuilder(context: Context) {

    private val builder = AlertDialogBuilder(context)

    fun withTitle(title: String): DialogBuilder = apply { builder.withTitle(title) }

    fun withMessage(message: String): DialogBuilder = apply { builder.withMessage(message) }

    /** The accept button runs onAccept, then closes the dialog; without a text it reads the builder's default. */
    fun withAcceptButton(onAccept: () -> Unit, text: String? = null): DialogBuilder = apply {
        if (text == null) builder.withPositiveButton(onClick = onAccept) else builder.withPositiveButton(text, onAccept)
    }

    fun build(): Dialog = builder.create()
}
