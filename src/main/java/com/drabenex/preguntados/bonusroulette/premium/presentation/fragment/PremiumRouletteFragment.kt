/*
 * Shows a paid bonus roulette and lets a presenter drive it through the
 * PremiumRouletteContract.View callbacks. newFragment packs the game id, round number and Roulette
 * into the arguments. onCreate reads them to build the presenter, and onViewCreated wires the
 * clicks and calls onViewReady, which leads to showRoulette binding skin resources and rewards. A
 * spin click asks the presenter to purchase; the presenter then starts a non-stop spin, locks the
 * buttons and, on success, calls startWheelSpinAnimation. That stops the wheel on the won section
 * and, after a short delay, opens the reward dialog using the stored bonusRoulette.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.drabenex.preguntados.R
import com.drabenex.preguntados.bonusroulette.premium.core.Product
import com.drabenex.preguntados.bonusroulette.premium.presentation.infrastructure.PremiumPresentationFactory
import com.drabenex.preguntados.bonusroulette.premium.presentation.reward.RewardDialogFragment
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.Roulette
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.resource.PremiumRouletteResourcesProvider
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.view.PremiumRouletteView
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.viewmodel.RewardViewModel
import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v2.di.BonusRouletteDI
import com.drabenex.preguntados.bonusroulette.v2.presentation.selector.Closable
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveAlertDialog
import com.drabenex.preguntados.styleguide.button.TextButton
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.utils.FragmentUtils
import java.util.Locale

/**
 * Implementing Closable lets the host ask to close through tryToClose, which respects the locked
 * close button during a purchase.
 */
class PremiumRouletteFragment : Fragment(R.layout.fragment_premium_bonus_roulette), PremiumRouletteContract.View,
    Closable {

    private val spinButton: TextButton by bind(R.id.request_reward_button)
    private val closeButton: View by bind(R.id.button_close)
    private val rouletteView: PremiumRouletteView by bind(R.id.roulette)
    private val titleTextView: TextView by bind(R.id.title_textview)
    private val subTitleTextView: TextView by bind(R.id.subtitle_textview)
    private val podiumImageView: ImageView by bind(R.id.scaffold_image)
    /**
     * Assigned in onCreate from the factory on every creation.
     */
    private lateinit var economyService: PreguntadosEconomyService
    private lateinit var presenter: PremiumRouletteContract.Presenter
    private var gameId: Long = 0
    /**
     * Set only by showRoulette, and null until then; showRewardDialog falls back to the prize
     * error while it is still null.
     */
    private var bonusRoulette: BonusRoulette? = null

    companion object {
        /**
         * Milliseconds between the wheel stopping and the reward check; converted to Long when
         * posted.
         */
        private const val SHOW_REWARD_DELAY_MILLIS = 400
        /**
         * Tag under which the reward dialog is added to childFragmentManager.
         */
        private const val ROULETTE_REWARD_TAG = "roulette_reward_tag"
        private const val GAME_ID_ARGUMENT = "game_id_argument"
        private const val GAME_ROUND_NUMBER = "game_round_number"
        private const val ROULETTE = "roulette_argument"

        @JvmStatic
        fun newFragment(gameId: Long, gameRoundNumber: Int, bonusRoulette: Roulette): PremiumRouletteFragment =
            PremiumRouletteFragment().apply {
                // The Roulette goes into the bundle as a Serializable, matching the
                // getSerializable call and cast in onCreate.
                arguments = bundleOf(
                    GAME_ID_ARGUMENT to gameId,
                    GAME_ROUND_NUMBER to gameRoundNumber,
                    ROULETTE to bonusRoulette
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        economyService = PreguntadosEconomyServiceFactory.create()
        // Arguments must be set, as newFragment does; without them presenter is never assigned,
        // and onViewCreated and onDestroy both need it.
        arguments?.let { bundle ->
            gameId = bundle.getLong(GAME_ID_ARGUMENT)
            presenter = PremiumPresentationFactory.createPremiumRoulettePresenter(
                this,
                bundle.getSerializable(ROULETTE) as Roulette
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter dispose a running purchase and unregister its reward listener, so no
        // callbacks reach this destroyed fragment.
        presenter.onViewDestroyed()
    }

    override fun onPause() {
        super.onPause()
        // The bounce runs only while resumed, and onResume starts it again.
        spinButton.hideBounce()
    }

    override fun onResume() {
        super.onResume()
        spinButton.showBounce()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        // Listeners are bound first, then the presenter is told the view exists; it answers by
        // calling showRoulette.
        presenter.onViewReady()
    }

    private fun onSpinButtonClicked() {
        BonusRouletteDI.audioPlayer.playButtonFeedback()
        // Sound feedback plays before the presenter starts the purchase.
        presenter.onRequestRewardButtonPressed()
    }

    private fun setBonusRoulette(bonusRoulette: BonusRoulette) {
        this.bonusRoulette = bonusRoulette
    }

    override fun cancelNonStopSpin() {
        rouletteView.cancelNonStopSpin()
    }

    override fun close() {
        // Finishes the whole hosting activity, not just this fragment; the presenter, the error
        // dialog and showRewardDelayed all end the flow through here.
        activity?.finish()
    }

    /**
     * Called when the purchase subscribes, so neither a second spin nor a close can start while it
     * runs.
     */
    override fun disableButtons() {
        disableCloseButton()
        disableSpinButton()
    }

    /**
     * Called by the presenter after a failed purchase to undo disableButtons.
     */
    override fun enableButtons() {
        closeButton?.isEnabled = true
        spinButton.isEnabled = true
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    private fun bindClickListeners() {
        closeButton?.setOnClickListener {
            presenter.onCloseButtonPressed()
        }

        spinButton.setOnClickListener {
            onSpinButtonClicked()
        }
    }

    private fun showSpinPrice(product: Product) {
        with(spinButton) {
            // The product's localized price is formatted into the spin button label.
            text = getString(R.string.premium_roulette_spin, product.price.localized)
        }
        spinButton.showBounce()
    }

    private fun bindRoulette(rewards: List<RewardViewModel>, resourcesProvider: PremiumRouletteResourcesProvider) {
        // Each resource id comes from the provider chosen by the roulette's skin; the background
        // goes on the fragment's root view.
        view?.setBackgroundResource(resourcesProvider.backgroundId)
        titleTextView.text = resources.getText(resourcesProvider.titleId)
        subTitleTextView.text = resources.getText(resourcesProvider.subTitleId)
        podiumImageView.setImageResource(resourcesProvider.podiumId)
        rouletteView.setBackgroundImageResId(resourcesProvider.rouletteImageId)
        rouletteView.bindRewards(rewards, resourcesProvider)
    }

    private fun createRewardViewModels(roulette: BonusRoulette): List<RewardViewModel> =
        roulette.gameBonuses.map { createRewardViewModel(it, roulette) }.toList()

    private fun createRewardViewModel(bonus: GameBonus, roulette: BonusRoulette) =
        RewardViewModel(bonus, roulette.gameBonuses, roulette.skin)

    private fun disableCloseButton() {
        closeButton?.isEnabled = false
    }

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }

    override fun showPrizeError() {
        // The dialog is not cancelable, so the only way out is OK, which finishes the activity.
        val dialog: ImmersiveAlertDialog = AlertDialogBuilder(requireContext())
            .withTitle(getString(R.string.prize_error_title))
            .withMessage(getString(R.string.prize_error_txt))
            .withPositiveButton(getString(R.string.ok).uppercase(Locale.ROOT)) {
                close()
            }
            .create()
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun showRoulette(roulette: Roulette) {
        // The roulette's bonus is the BonusRoulette whose skin selects the resources and whose
        // bonuses fill the wheel.
        val bonus = roulette.bonus
        val resourcesProvider = PremiumRouletteResourcesProvider.create(bonus.skin)
        val rewards = createRewardViewModels(bonus)

        // Stored before binding so the reward dialog can rebuild a view model from it after the
        // spin.
        setBonusRoulette(bonus)
        bindRoulette(rewards, resourcesProvider)
        showSpinPrice(roulette.product)
    }

    override fun showUnknownError() {
        Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_LONG).show()
    }

    override fun startNonStopSpin() {
        rouletteView.startNonStopSpin()
    }

    override fun startWheelSpinAnimation(gameBonus: GameBonus) {
        // The wheel stops on the section matching gameBonus.id, and stopInSection is given
        // showRewardDelayed as its callback.
        rouletteView.stopInSection(gameBonus.id) { showRewardDelayed(gameBonus) }
    }

    private fun disableSpinButton() {
        spinButton.isEnabled = false
    }

    override fun tryToClose() {
        // Host close requests are ignored while the close button is disabled, that is, between
        // disableButtons and enableButtons.
        if (closeButton?.isEnabled == true) {
            close()
        }
    }

    private fun showRewardDelayed(bonus: GameBonus) {
        // If the view is already gone, nothing is posted, so neither the reward nor close happens.
        view?.postDelayed(
            {
                //Only show the reward while the fragment is still resumed, otherwise close.
                if (isResumed) {
                    showRewardDialog(bonus)
                } else {
                    close()
                }
            },
            SHOW_REWARD_DELAY_MILLIS.toLong()
        )
    }

    private fun showRewardDialog(bonus: GameBonus) {
        // The reward dialog needs the roulette from showRoulette; without it the user sees the
        // prize error and the case is logged.
        bonusRoulette?.let {
            RewardDialogFragment.newInstance(bonus, RewardViewModel(bonus, it.gameBonuses, it.skin))
                .also { rewardDialog ->
                    rewardDialog.isCancelable = false
                    rewardDialog.show(childFragmentManager, ROULETTE_REWARD_TAG)
                }
        } ?: run {
            showPrizeError()
            Log.e("Premium Roulette", "roulette not defined")
        }
    }
}
