/*
 * Builds the modal error dialog for an ErrorMessage. The public extension reduces the message to a
 * fatal flag and its two callbacks, and the builder attaches them to a fixed title, a fixed
 * message and a single positive button. Showing the dialog runs onShow with the activity, and a
 * click runs onButtonClick, then finishes the activity only for Fatal messages.
 */
package com.drabenex.preguntados.error

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder

fun Activity.createErrorDialog(errorMessage: ErrorMessage): Dialog =
    buildErrorDialog(this, errorMessage is ErrorMessage.Fatal, errorMessage.onButtonClick, errorMessage.onShow)

private fun buildErrorDialog(
    activity: Activity,
    fatal: Boolean,
    onButtonClick: (Context) -> Unit,
    onShow: (Context) -> Unit
): Dialog =
    AlertDialogBuilder(activity)
        .withTitle(activity.getString(R.string.error))
        .withMessage(activity.getString(R.string.operation_not_completed))
        .withPositiveButton {
            handleButtonClick(onButtonClick, activity, fatal) }
        .create()
        .apply {
            // Not cancelable, so back presses and outside touches can't close it without going
            // through handleButtonClick.
            setCancelable(false)
            setOnShowListener {
                notifyDialogShown(onShow, activity, it)
            }
        }

private fun handleButtonClick(onButtonClick: (Context) -> Unit, activity: Activity, fatal: Boolean) {
    // The callback runs before finish(), so it still receives a live activity.
    onButtonClick(activity)
    if (fatal) {
        activity.finish()
    }
}

private fun notifyDialogShown(
    onShow: (Context) -> Unit,
    activity: Activity,
    it: DialogInterface?
) {
    onShow(activity)
}
