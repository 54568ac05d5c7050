/*
 * A popup that shows the rewards content under a prizes title. The back press, the close button
 * and close() all dismiss it. When its view is created, it builds the rewards content view and
 * passes this dialog to it.
 */
package com.drabenex.preguntados.survivalarena.presentation.lobby.rewardsinfo

import android.app.Dialog
import android.os.Bundle
import com.drabenex.preguntados.popupwidgets.presentation.info.StyleGuideInfoPopupFragment
import com.drabenex.preguntados.resources.R

class RewardsDialogFragment : StyleGuideInfoPopupFragment(), RewardsDialog {
    override fun close() {
        dismiss()
    }

    /**
     * Back presses are routed through close(), so they dismiss the popup the same way the close
     * button does.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = object : Dialog(requireActivity(), theme) {
        override fun onBackPressed() {
            close()
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialogView = RewardsDialogView(requireContext())
        dialogView.setRewardsDialog(this)
        showTitle(getString(R.string.pof_lobby_prizes))
        showContent(dialogView)
        setOnCloseListener { dismiss() }
    }
}
