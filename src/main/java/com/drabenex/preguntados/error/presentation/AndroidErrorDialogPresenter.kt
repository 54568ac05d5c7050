/*
 * Shows errors as Android dialogs: show builds the dialog through createErrorDialog and displays
 * it at once, with the given title, message and a single positive button.
 */
package com.drabenex.preguntados.error.presentation

import android.app.Dialog
import android.content.Context
import com.drabenex.preguntados.error.core.presentation.ErrorPresenter
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder

class AndroidErrorDialogPresenter : ErrorPresenter {

    override fun show(title: String, message: String, inContext: Context) {
        createErrorDialog(inContext, title, message).show()
    }

    fun createErrorDialog(context: Context, title: String, message: String): Dialog {
        val builder = AlertDialogBuilder(context)
                .withTitle(title)
                .withMessage(message)
                .withPositiveButton()

        val dialog = builder.create()
        // The dialog is not cancelable, so the back key can't dismiss it.
        dialog.setCancelable(false)

        return dialog
    }

}
