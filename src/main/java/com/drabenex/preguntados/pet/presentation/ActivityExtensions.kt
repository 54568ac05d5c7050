/*
 * Activity helpers for error dialogs and the credits minishop. createErrorDialog uses an error
 * code to choose between a dialog whose button does nothing and one whose button finishes the
 * activity, and both dialogs are non-cancelable. createCreditsMinishop builds the minishop with
 * fixed currency, source and campaign values and shows the delivered fragment, using a fragment
 * tag to avoid showing it twice.
 */
package com.drabenex.preguntados.pet.presentation

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.drabenex.preguntados.minishop.module.MinishopModule.createMinishop
import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import io.reactivex.rxjava3.disposables.Disposable

internal fun Activity.createDismissableErrorDialog(): Dialog {
    return AlertDialogBuilder(this).withTitle(getString(R.string.error)).withMessage(
        getString(R.string.operation_not_completed)
    ).withPositiveButton { doNothing() }
        .create().apply {
            // Non-cancelable, so the back key and taps outside the dialog do not dismiss it.
            setCancelable(false)
        }
}

private fun doNothing() {

}

private fun Activity.createFinishingErrorDialog(): Dialog {
    return AlertDialogBuilder(this).withTitle(getString(R.string.error)).withMessage(
        getString(R.string.operation_not_completed)
    ).withPositiveButton { finishActivity() }
        .create().apply {
            setCancelable(false)
        }
}

private fun Activity.finishActivity() {
    finish()
}

internal fun Activity.createErrorDialog(error: Long): Dialog {
    return when (error) {
        // Errors the user can dismiss and stay on the screen
        4000L,
        4001L,
        4002L,
        4015L,
        4019L, 4017L -> createDismissableErrorDialog()
        // Codes 4003 and 4004, and any code not listed above, such as 4010, get the dialog whose
        // button finishes the activity.
        4003L,
        4004L -> createFinishingErrorDialog()
        else -> createFinishingErrorDialog()
    }
}

/**
 * Returns the Disposable from createMinishop, and disposing it is left to the caller.
 */
internal fun FragmentActivity.createCreditsMinishop(fragmentManager: FragmentManager): Disposable {
    return createMinishop(
        this,
        CURRENCY_NAME,
        SOURCE,
        CAMPAIGN
    ) { minishopFragment: DialogFragment? ->
        showCreditsMinishop(fragmentManager, minishopFragment)
    }
}

internal fun showCreditsMinishop(fragmentManager: FragmentManager, minishopFragment: DialogFragment?) {
    // Checks the tag first so that a repeated delivery does not stack a second minishop; a null
    // fragment shows nothing.
    val isNotVisible = fragmentManager.findFragmentByTag(MINISHOP_FRAGMENT_TAG) == null

    if (isNotVisible) {
        minishopFragment?.show(fragmentManager, MINISHOP_FRAGMENT_TAG)
    }
}

private const val CURRENCY_NAME = "CREDITS"
private const val SOURCE = "pet"
private const val CAMPAIGN = "minishop"
private const val MINISHOP_FRAGMENT_TAG = "credits-minishop"
