/*
 * Shows a purchase-success alert built from string resources, then runs the caller's callback and
 * posts a close event when it is dismissed.
 */
package com.drabenex.shop

import android.content.Context
import androidx.annotation.StringRes
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder

@JvmOverloads
fun showPurchaseSuccessDialog(
    context: Context?,
    @StringRes title: Int = R.string.purchase_success_title,
    @StringRes message: Int = R.string.purchase_success,
    @StringRes positiveButton: Int = R.string.ok,
    onCloseButton: () -> Unit = {}
){
    // When context is null, no dialog is shown and the callback never runs.
    context?.let {
        AlertDialogBuilder(it)
            .withTitle(it.getString(title))
            .withMessage(it.getString(message))
            .withPositiveButton(it.getString(positiveButton)) {
                // The caller's callback runs before the close event is posted, so listeners see
                // the event after it.
                onCloseButton()
                EventBusModule.getEventBus().notify(EventBusEvent("purchase_complete_dialog_close"))
            }
            .create()
            .show()
    }
}
