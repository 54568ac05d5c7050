/*
 * Shows a ranking booster dialog with a bonus percentage and remaining time, fed by
 * RankingBoosterDialogViewModel through LiveData. The views are bound by id from the layout
 * inflated in onCreateView. In onViewCreated both buttons are wired to dismiss. Two observers tied
 * to the view lifecycle then render the booster info and dismiss when the close flag turns true.
 */
package com.drabenex.preguntados.rankingbooster.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.R
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.styleguide.button.CircularButton
import com.drabenex.preguntados.styleguide.button.TextButton
import com.drabenex.preguntados.styleguide.clock.ClockView
import com.drabenex.preguntados.ui.extensions.bind

class RankingBoosterDialogFragment : ImmersiveDialogFragment() {

    /**
     * The viewModels delegate builds the instance through the factory on first access and keeps it
     * scoped to this fragment across configuration changes.
     */
    val viewModel by viewModels<RankingBoosterDialogViewModel> { createViewModelFactory() }

    private val closeButton: CircularButton by bind(R.id.closeButton)
    val acceptButton: TextButton by bind(R.id.acceptButton)
    val multiplierText: TextView by bind(R.id.rankingMultiplierText)
    val clockView: ClockView by bind(R.id.rankingClockView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes the dialog's look.
        setStyle(0, com.drabenex.preguntados.ranking.R.style.RankingDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_ranking_booster, container, false)

    override fun onResume() {
        super.onResume()
        adjustSizeToWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeButton.bindDismissClick()
        acceptButton.bindDismissClick()
        // Using viewLifecycleOwner stops these observers when the view is destroyed, even if the
        // fragment lives on.
        viewModel.boosterInfo.observe(viewLifecycleOwner) { updateBoosterInfo(it) }
        viewModel.close.observe(viewLifecycleOwner) { handleCloseSignal(it) }
    }

    fun View.bindDismissClick() {
        setOnClickListener(::dismissOnClick)
    }

    private fun dismissOnClick(@Suppress("UNUSED_PARAMETER") it: View) {
        dismiss()
    }

    private fun updateBoosterInfo(boosterInfo: UIBoosterInfo) {
        // The multiplier becomes a bonus percent. For example, 1.5 gives 150 minus 100, shown as
        // "+%50", and toInt drops any fraction.
        multiplierText.text = "+%${(boosterInfo.multiplier * 100f - 100f).toInt()}"
        clockView.setRemainingSeconds(boosterInfo.secondsRemaining)
    }

    /**
     * Only true dismisses the dialog; the view model's initial false is ignored.
     */
    private fun handleCloseSignal(isClosing: Boolean) {
        if (isClosing) {
            dismiss()
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return RankingBoosterDialogViewModelFactory()
    }

}
