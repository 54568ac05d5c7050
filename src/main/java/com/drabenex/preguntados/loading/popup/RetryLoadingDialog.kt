/*
 * Shows a one-button error dialog with the given message and a retry label, and finishes the
 * hosting activity if the user presses back on it.
 */
package com.drabenex.preguntados.loading.popup

import android.content.res.Resources
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.drabenex.preguntados.R
import com.drabenex.tools.widget.dialog.AcceptDialogFragment

object RetryLoadingDialog {

    @JvmStatic
    fun show(activity: FragmentActivity, fragmentManager: FragmentManager, resources: Resources, messageId: Int) {
        val dialogFragment = AcceptDialogFragment.newFragment(
            resources.getString(messageId),
            resources.getString(R.string.retry)
        )
        // Back on this dialog ends the whole activity rather than only dismissing the dialog.
        dialogFragment.setOnBackButtonPressedAction {
            finishActivity(activity)
        }
        dialogFragment.show(fragmentManager, "retry_dialog")
    }

    private fun finishActivity(activity: FragmentActivity) {
        activity.finish()
    }
}
