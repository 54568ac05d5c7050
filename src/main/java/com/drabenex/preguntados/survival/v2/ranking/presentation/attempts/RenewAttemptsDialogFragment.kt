/*
 * Shows a dialog that renews survival attempts, either by paying currency or by watching a
 * rewarded video, and reports the result to onDismissListener as an AttemptsStatus. In
 * onViewCreated it subscribes to the RenewAttemptsViewModel's observable values, turns each into a
 * label, button or dialog update, and sends button clicks back to the view model. Closing, an
 * acknowledged error or a successful renewal go through dismissWithStatus. Other dismissals reach
 * onDismiss, and the statusReported flag keeps both paths from reporting the same dismissal. The
 * hosting LobbyActivity is asked to open the minishop.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.attempts

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.styleguide.button.CircularButton
import com.drabenex.preguntados.styleguide.button.CurrencyButton
import com.drabenex.preguntados.styleguide.button.VideoRewardButton
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.sessionConfiguration
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.infrastructure.Factory
import com.drabenex.preguntados.survival.v2.ranking.presentation.LobbyActivity
import com.drabenex.preguntados.wallet.domain.model.Currency
import com.drabenex.preguntados.widgets.inventory.InventoryItemView
import com.drabenex.preguntados.resources.R as ResourcesR

class RenewAttemptsDialogFragment : ImmersiveDialogFragment() {

    /**
     * Defaults to a no-op, so a caller that wants the outcome must set this before the dialog is
     * dismissed.
     */
    var onDismissListener: (AttemptsStatus) -> Unit = { }

    /**
     * Set by dismissWithStatus before it dismisses, so the onDismiss call caused by that dismissal
     * does not also report NO_CHANGES.
     */
    private var statusReported = false

    companion object {
        fun newInstance(): RenewAttemptsDialogFragment =
            RenewAttemptsDialogFragment()

        const val TAG = "survival_renew_attempts_dialog_fragment"
    }

    private val creditsInventoryItem: InventoryItemView by bind(R.id.credits_inventory_item)
    private val payAttemptsAmount: TextView by bind(R.id.pay_attempts_amount)
    private val payForAttempts: CurrencyButton by bind(R.id.pay_for_attempts)
    private val playVideoReward: VideoRewardButton by bind(R.id.play_video_reward)
    private val videoAttemptsAmount: TextView by bind(R.id.video_attempts_amount)
    private val videoRewards: TextView by bind(R.id.video_rewards)
    private val close: CircularButton by bind(R.id.close)

    /**
     * Created lazily on first access in onViewCreated, when the fragment is attached and
     * requireActivity can succeed.
     */
    private val viewModel: RenewAttemptsViewModel by lazy { createViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the dialog theme in onCreate, before the dialog and its view are built.
        setStyle(STYLE_NORMAL, R.style.Survival_RenewAttempts_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_survival_renew_attempts, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs only when a fragment manager exists and has not saved its state; a null manager
        // makes this comparison false, so the dismissal is skipped as well.
        if (fragmentManager?.isStateSaved == false) {
            super.onDismiss(dialog)
            // Covers dismissals that bypass dismissWithStatus, for example a cancelled dialog, and
            // reports them as NO_CHANGES.
            if (!statusReported) onDismissListener(AttemptsStatus.NO_CHANGES)
        }
    }

    override fun onResume() {
        super.onResume()
        adjustSizeToWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observed view-model value goes to a handler below; the event-style handlers ignore
        // their Boolean and react to any emission.
        onChange(viewModel.attemptsRenewed, ::onAttemptsRenewed)
        onChange(viewModel.showMinishop, ::onShowMinishop)
        onChange(viewModel.error, ::onError)
        onChange(viewModel.currency, ::onCreditsChanged)
        onChange(viewModel.attemptsForCurrency, ::onAttemptsForCurrencyChanged)
        onChange(viewModel.videoIsLoading, ::onVideoLoadingChanged)
        onChange(viewModel.attemptsForVideoReward, ::onAttemptsForVideoChanged)
        onChange(viewModel.disableRenewByVideo, ::onRenewByVideoDisabled)
        onChange(viewModel.renewsByVideoReward, ::showAvailableAttempts)
        close.setOnClickListener(::onCloseClicked)
        playVideoReward.setOnClickListener(::onVideoRewardClicked)
        payForAttempts.setOnClickListener(::onPayClicked)
        playVideoReward.setText(getString(ResourcesR.string.free_))
    }

    private fun onRenewByVideoDisabled(boolean: Boolean) {
        // Ignores the flag, so any emission resets the video amount label to x1.
        videoAttemptsAmount.text = "x1"
        playVideoReward.hideLoading(false)
    }

    private fun showAvailableAttempts(amount: Int) {
        videoRewards.text = getString(ResourcesR.string.available_attempts, amount.toString())
    }

    private fun onCloseClicked(view: View?) {
        dismissWithStatus(AttemptsStatus.NO_CHANGES)
    }

    private fun onVideoRewardClicked(view: View?) {
        viewModel.playVideoReward()
    }

    private fun onPayClicked(view: View?) {
        viewModel.payForAttempts()
    }

    private fun onAttemptsRenewed(boolean: Boolean) {
        dismissWithStatus(AttemptsStatus.RENEWED)
    }

    private fun onShowMinishop(boolean: Boolean) {
        showMiniShop()
    }

    private fun onError(boolean: Boolean) {
        createErrorDialog().show()
    }

    private fun onCreditsChanged(currency: Currency) {
        creditsInventoryItem.displayText(currency.amount.toString())
        creditsInventoryItem.setOnClickListener(::onCreditsItemClicked)
    }

    private fun onCreditsItemClicked(view: View?) {
        showMiniShop()
    }

    private fun onAttemptsForCurrencyChanged(renewal: CurrencyRenewal) {
        // For example, renewalAmount 3 and amount 50 show "x3" next to a pay button labelled "50".
        payAttemptsAmount.text = "x" + renewal.renewalAmount
        payForAttempts.setText(renewal.amount.toString())
    }

    private fun onVideoLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            playVideoReward.showLoading()
        } else {
            playVideoReward.hideLoading(true)
        }
    }

    private fun onAttemptsForVideoChanged(amount: Int) {
        videoAttemptsAmount.text = "x$amount"
    }

    private fun createViewModel(): RenewAttemptsViewModel {
        // Scoping the provider to this fragment keeps the view model for the fragment's lifetime,
        // across configuration changes.
        val factory = RenewAttemptsViewModelFactory(requireActivity(), sessionConfiguration())
        return ViewModelProvider(this, factory).get(RenewAttemptsViewModel::class.java)
    }

    private fun createErrorDialog(): Dialog {
        // The dialog cannot be cancelled, so its positive button is the only way out, and that
        // button closes this dialog with NO_CHANGES.
        return AlertDialogBuilder(requireContext())
            .withTitle(getString(ResourcesR.string.unknown_error))
            .withPositiveButton { onErrorDismissed() }
            .create()
            .apply { setCancelable(false) }
    }

    private fun onErrorDismissed() {
        dismissWithStatus(AttemptsStatus.NO_CHANGES)
    }

    private fun showMiniShop() {
        // Records the minishop view with the RENEW_ATTEMPTS placement before showing it; the cast
        // requires the host activity to be a LobbyActivity.
        Factory.createAnalytics(requireActivity().applicationContext).trackShowMiniShop(SurvivalAnalytics.MinishopPlacement.RENEW_ATTEMPTS)
        (activity as LobbyActivity).showCreditsMiniShop()
    }

    private fun dismissWithStatus(status: AttemptsStatus) {
        // Same guard as onDismiss: without a manager, or once state is saved, nothing is dismissed
        // or reported.
        if (fragmentManager?.isStateSaved == false) {
            // Must be set before dismissAllowingStateLoss, because the onDismiss call it triggers
            // checks this flag.
            statusReported = true
            dismissAllowingStateLoss()
            onDismissListener(status)
        }
    }
}
