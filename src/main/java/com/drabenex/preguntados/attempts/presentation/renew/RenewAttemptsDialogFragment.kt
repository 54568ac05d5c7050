/*
 * Non-cancelable dialog that lets the player renew attempts, either by paying credits or by
 * watching a video reward. The Builder puts the referral and fragment id into the arguments and
 * keeps the close callback in the onClose field. In onCreate the fragment builds its view model
 * and dismisses itself if that fails. In onViewCreated it binds the view model's LiveData values
 * to the views and routes the button clicks to view model calls. Every close path goes through
 * closeWithStatus, which dismisses the dialog and then reports RENEWED or NO_CHANGES to onClose.
 */
package com.drabenex.preguntados.attempts.presentation.renew

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.attempts.R
import com.drabenex.preguntados.attempts.presentation.AttemptsStatus
import com.drabenex.preguntados.attempts.presentation.CurrencyRenewal
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.styleguide.button.CircularButton
import com.drabenex.preguntados.styleguide.button.CurrencyButton
import com.drabenex.preguntados.styleguide.button.VideoRewardButton
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.preguntados.wallet.domain.model.Currency
import com.drabenex.preguntados.widgets.inventory.InventoryItemView

class RenewAttemptsDialogFragment : ImmersiveDialogFragment() {

    companion object {
        private const val FRAGMENT_ID_KEY = "fragment_id"
        private const val REFERRAL_KEY = "referral"
    }

    class Builder {
        fun build(
            referral: String,
            fragmentId: Int,
            onCloseAction: (AttemptsStatus) -> Unit
        ): RenewAttemptsDialogFragment =
            RenewAttemptsDialogFragment().also {
                // The callback is kept only as a field; only the referral and fragment id go into
                // the arguments Bundle.
                it.onClose = onCloseAction

                val args = Bundle()
                args.putInt(FRAGMENT_ID_KEY, fragmentId)
                args.putString(REFERRAL_KEY, referral)

                it.arguments = args
            }
    }

    /**
     * Stays null when creation in onCreate throws, and in that case onViewCreated binds nothing.
     */
    private var viewModel: RenewAttemptsViewModel? = null
    var onClose: ((AttemptsStatus) -> Unit)? = null
    private val creditsInventoryItem: InventoryItemView by bind(R.id.credits_inventory_item)
    private val payAttemptsAmount: TextView by bind(R.id.pay_attempts_amount)
    private val payForAttempts: CurrencyButton by bind(R.id.pay_for_attempts)
    private val playVideoReward: VideoRewardButton by bind(R.id.play_video_reward)
    private val videoAttemptsAmount: TextView by bind(R.id.video_attempts_amount)
    private val videoRewards: TextView by bind(R.id.video_rewards)
    private val close: CircularButton by bind(R.id.close)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Attempts_Dialog)
        // Back presses and outside touches don't close the dialog; only the close button, a
        // renewal or the error dialog's button do.
        isCancelable = false
        // Any throwable from the factory or the provider is caught here, and viewModel stays null.
        try {
            viewModel = ViewModelProvider(
                this,
                RenewAttemptsViewModelFactory(
                    requireContext().applicationContext,
                    readReferral(),
                    readFragmentId()
                )
            ).get(RenewAttemptsViewModel::class.java)
        } catch (throwable: Throwable) {
            // Goes through the overridden dismiss, whose viewModel?.onDismiss call does nothing
            // here because viewModel is null.
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.attempts_dialog_renew, container, false)
    }

    override fun onResume() {
        super.onResume()
        adjustSizeToWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Does nothing when the view model could not be created.
        viewModel?.also(::bindViewModel)
    }

    private fun bindViewModel(viewModel: RenewAttemptsViewModel) {
        onChange(viewModel.attemptsRenewed, ::onAttemptsRenewed)
        onChange(viewModel.error, ::onRenewError)
        // The lambda captures viewModel so that the inventory item's click listener can call
        // showMiniShop on it.
        onChange(viewModel.currency) { onCreditsChanged(viewModel, it) }
        onChange(viewModel.attemptsForCurrency, ::onRenewalChanged)
        onChange(viewModel.getVideoIsLoading(), ::onVideoLoadingChanged)
        onChange(viewModel.attemptsForVideoReward, ::onVideoAttemptsAmountChanged)
        onChange(viewModel.disableRenewByVideo, ::onVideoRenewDisabledChanged)
        onChange(viewModel.renewsByVideoReward, ::onRenewsByVideoChanged)
        close.setOnClickListener(this::onCloseClicked)
        playVideoReward.setOnClickListener {
            onPlayVideoRewardClicked(viewModel, it)
        }
        payForAttempts.setOnClickListener {
            onPayForAttemptsClicked(viewModel, it)
        }
        playVideoReward.setText(getString(com.drabenex.preguntados.resources.R.string.free_))
    }

    private fun onRenewsByVideoChanged(videoRewards: Int) {
        // For example, 3 fills the available_attempts string with "3".
        this.videoRewards.text =
            getString(com.drabenex.preguntados.resources.R.string.available_attempts, videoRewards.toString())
    }

    private fun onVideoRenewDisabledChanged(disabled: Boolean) {
        playVideoReward.hideLoading(false)
    }

    private fun onCloseClicked(view: View?) {
        closeWithStatus(AttemptsStatus.NO_CHANGES)
    }

    /**
     * onClose is invoked even when dismiss skips its work because the state was already saved.
     */
    private fun closeWithStatus(status: AttemptsStatus) {
        dismiss()
        onClose?.invoke(status)
    }

    override fun dismiss() {
        // Dismisses only when a fragment manager is attached and has not saved its state;
        // otherwise neither super.dismiss nor viewModel.onDismiss runs.
        fragmentManager?.also {
            if (!it.isStateSaved) {
                super.dismiss()
                viewModel?.onDismiss()
            }
        }
    }

    private fun onVideoAttemptsAmountChanged(attemptsForVideoReward: Int) {
        // For example, 2 is shown as "x2".
        videoAttemptsAmount.text = "x$attemptsForVideoReward"
    }

    private fun onVideoLoadingChanged(videoIsLoading: Boolean) {
        if (videoIsLoading)
            playVideoReward.showLoading()
        else
            playVideoReward.hideLoading(true)
    }

    private fun onPlayVideoRewardClicked(viewModel: RenewAttemptsViewModel, view: View?) =
        viewModel.playVideoReward()

    private fun onPayForAttemptsClicked(viewModel: RenewAttemptsViewModel, view: View?) =
        viewModel.payForAttempts()

    private fun onRenewalChanged(renewal: CurrencyRenewal) {
        // For example, a renewalAmount of 3 and an amount of 50 show "x3" and a button labelled
        // "50".
        payAttemptsAmount.text = "x${renewal.renewalAmount}"
        payForAttempts.text = renewal.amount.toString()
    }

    private fun onAttemptsRenewed(attemptsRenewed: Boolean) {
        // The Boolean is not read, so any emission closes the dialog with RENEWED.
        closeWithStatus(AttemptsStatus.RENEWED)
    }

    private fun onRenewError(unused: Boolean) {
        // A new error dialog is shown on every emission; its positive button closes this dialog
        // with NO_CHANGES.
        createErrorDialog().show()
    }

    private fun onCreditsChanged(viewModel: RenewAttemptsViewModel, currency: Currency) {
        creditsInventoryItem.displayText(currency.amount.toString())
        creditsInventoryItem.setOnClickListener { view -> onShowMiniShopClicked(viewModel, view) }
    }

    private fun onShowMiniShopClicked(viewModel: RenewAttemptsViewModel, view: View?) =
        viewModel.showMiniShop()

    /**
     * Gives -1 when the key or the arguments are missing.
     */
    private fun readFragmentId(): Int = arguments?.getInt(FRAGMENT_ID_KEY, -1) ?: -1

    /**
     * Gives an empty string when the key or the arguments are missing.
     */
    private fun readReferral(): String = arguments?.getString(REFERRAL_KEY, "") ?: ""

    private fun createErrorDialog(): Dialog =
        AlertDialogBuilder(requireContext())
            .withTitle(getString(com.drabenex.preguntados.resources.R.string.unknown_error))
            .withPositiveButton { onDismissRequested() }
            .create()
            .also { it.setCancelable(false) }

    private fun onDismissRequested() {
        closeWithStatus(AttemptsStatus.NO_CHANGES)
    }

}
