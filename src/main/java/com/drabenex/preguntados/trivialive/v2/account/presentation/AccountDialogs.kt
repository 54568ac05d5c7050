package com.drabenex.preguntados.trivialive.v2.account.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.drabenex.preguntados.R

/**
 * Asks the player to confirm the cash out; confirming sends it through the account screen's view model.
 */
class ConfirmationDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val viewModel = ViewModelProviders.of(activity, AccountViewModelFactory(activity)).get(AccountViewModel::class.java)
        return AlertDialog.Builder(activity)
                .setMessage(R.string.tl_trivia_live_cash_out_confirm)
                .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.submitCashOut() }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
    }
}

/**
 * Tells the player that the cash out is being processed.
 */
class ProcessingDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireActivity())
                    .setMessage(R.string.tl_trivia_live_cash_out_processing)
                    .setPositiveButton(android.R.string.ok, null)
                    .create()
}
