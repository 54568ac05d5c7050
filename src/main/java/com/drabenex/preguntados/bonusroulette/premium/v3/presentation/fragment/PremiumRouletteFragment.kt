/*
 * Runs the premium bonus roulette screen as the view side of a presenter contract. onCreate builds
 * the presenter from the serialized Roulette argument. onViewCreated wires the click listeners and
 * then calls presenter.onViewReady, which calls back showRoulette to apply the skin resources, the
 * reward sections and the spin price. A spin click goes to the presenter, which keeps the wheel
 * spinning while the purchase runs and then calls startWheelSpinAnimation. That call stops the
 * wheel on the won section and shows the reward dialog after a short delay, using the
 * bonusRoulette that showRoulette stored.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.drabenex.preguntados.R
import com.drabenex.preguntados.bonusroulette.premium.v3.core.Product
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.infrastructure.PremiumPresentationFactory
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.reward.RewardDialogFragment
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.Roulette
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.resource.PremiumRouletteResourcesProvider
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.view.PremiumRouletteView
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.viewmodel.RewardViewModel
import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v3.di.BonusRouletteDI
import com.drabenex.preguntados.bonusroulette.v3.presentation.selector.Closable
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService
import com.drabenex.preguntados.styleguide.button.TextButton
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.utils.FragmentUtils

class PremiumRouletteFragment : Fragment(R.layout.fragment_premium_bonus_roulette_v3),
    PremiumRouletteContract.View, Closable {

    private val spinButton: TextButton by bind(R.id.request_reward_button)
    /**
     * Nullable because the layout may not contain a close button; every use goes through a safe
     * call.
     */
    private val closeButton: View? by bind(R.id.button_close)
    val rouletteView: PremiumRouletteView by bind(R.id.roulette)
    private val titleTextView: TextView by bind(R.id.title_textview)
    private val subTitleTextView: TextView by bind(R.id.subtitle_textview)
    private val podiumImageView: ImageView by bind(R.id.scaffold_image)

    private var gameId: Long = 0L
    private lateinit var presenter: PremiumRouletteContract.Presenter
    private var economyService: PreguntadosEconomyService? = null
    /**
     * Set only through setBonusRoulette from showRoulette; showReward falls back to the prize
     * error while this is still null.
     */
    private var bonusRoulette: BonusRoulette? = null

    companion object {

        private const val GAME_ID_ARGUMENT = "game_id_argument"
        private const val GAME_ROUND_NUMBER = "game_round_number"
        private const val ROULETTE = "roulette_argument"
        private const val SHOW_REWARD_DELAY_MILLIS = 400
        private const val ROULETTE_REWARD_TAG = "roulette_reward_tag"

        @JvmStatic
        fun newFragment(gameId: Long, gameRoundNumber: Int, bonusRoulette: Roulette): PremiumRouletteFragment {
            val fragment = PremiumRouletteFragment()
            fragment.arguments = bundleOf(
                GAME_ID_ARGUMENT to gameId,
                GAME_ROUND_NUMBER to gameRoundNumber,
                ROULETTE to bonusRoulette
            )
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        economyService = PreguntadosEconomyServiceFactory.create()

        // The presenter is created only when arguments exist; onViewCreated and onDestroy then use
        // it as if it were always initialized.
        arguments?.let {
            gameId = it.getLong(GAME_ID_ARGUMENT)
            val roulette = it.getSerializable(ROULETTE) as Roulette
            presenter = PremiumPresentationFactory.createPremiumRoulettePresenter(
                this,
                roulette
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onViewDestroyed()
    }

    override fun onPause() {
        // Stops the spin button's bounce animation while paused; onResume and showSpinPrice start
        // it again.
        super.onPause()
        spinButton.hideBounce()
    }

    override fun onResume() {
        super.onResume()
        spinButton.showBounce()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        presenter.onViewReady()
    }

    /**
     * Called by the presenter from onViewReady. It stores the bonus roulette before binding so
     * that a later showReward can build the reward view model from the same bonuses and skin.
     */
    override fun showRoulette(roulette: Roulette) {
        roulette.bonus.let { bonus ->
            val resources = PremiumRouletteResourcesProvider.create(bonus.skin)
            val rewards = bonus.toRewardViewModels()
            setBonusRoulette(bonus)
            bindRoulette(rewards, resources)
            showSpinPrice(roulette.product)
        }
    }

    private fun setupClickListeners() {
        closeButton?.setOnClickListener {
            presenter.onCloseButtonPressed()
        }
        spinButton.setOnClickListener { onSpinButtonClicked() }
    }

    private fun onSpinButtonClicked() {
        BonusRouletteDI.audioPlayer.playButtonFeedback()
        presenter.onRequestRewardButtonPressed()
    }

    /**
     * A null close button gives false here, and so does one disabled during a purchase, so close
     * requests are ignored in those cases.
     */
    override fun tryToClose() {
        if (closeButton?.isEnabled == true) {
            close()
        }
    }

    override fun disableButtons() {
        disableCloseButton()
        disableSpinButton()
    }

    private fun disableCloseButton() {
        closeButton?.isEnabled = false
    }

    private fun disableSpinButton() {
        spinButton.isEnabled = false
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    override fun enableButtons() {
        closeButton?.isEnabled = true
        spinButton.isEnabled = true
    }

    fun setBonusRoulette(bonusRoulette: BonusRoulette) {
        this.bonusRoulette = bonusRoulette
    }

    /**
     * The callback runs once the wheel has come to rest on the section whose id matches the won
     * bonus.
     */
    override fun startWheelSpinAnimation(gameBonus: GameBonus) {
        rouletteView.stopInSection(gameBonus.id) {
            showRewardDelayed(gameBonus)
        }
    }

    override fun startNonStopSpin() {
        rouletteView.startNonStopSpin()
    }

    override fun cancelNonStopSpin() {
        rouletteView.cancelNonStopSpin()
    }

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }

    override fun close() {
        activity?.finish()
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so pressing OK, which finishes the
     * activity, is its only exit.
     */
    override fun showPrizeError() {
        val title = getString(R.string.prize_error_title)
        val txt = getString(R.string.prize_error_txt)
        val ok = getString(R.string.ok)
        val dialog = AlertDialogBuilder(requireContext())
            .withTitle(title)
            .withMessage(txt)
            .withPositiveButton(ok.uppercase()) {
                closeOnDialogConfirm()
            }
            .create()
        val cancelable = false
        dialog.setCancelable(cancelable)
        dialog.show()
    }

    override fun showUnknownError() {
        Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_LONG).show()
    }

    /**
     * Each bonus gets a view model holding the full bonus list and skin, and the list order is
     * then reversed. For bonuses [A, B, C], the models come out in the order C, B, A.
     */
    fun BonusRoulette.toRewardViewModels(): List<RewardViewModel> {
        return this.gameBonuses
            .map { bonus -> RewardViewModel(bonus, gameBonuses, skin) }
            .reversed()
    }

    private fun closeOnDialogConfirm() {
        close()
    }

    fun showReward(gameBonus: GameBonus) {
        // The dialog is not cancelable; in the presenter, claiming the bonus or a reward view
        // error closes the screen.
        bonusRoulette?.let { roulette ->
            RewardDialogFragment.newInstance(
                gameBonus, RewardViewModel(gameBonus, roulette.gameBonuses, roulette.skin)
            ).apply { isCancelable = false }
                .show(childFragmentManager, ROULETTE_REWARD_TAG)
        } ?: run {
            showPrizeError()
            Log.e("Premium Roulette", "roulette not defined")
        }
    }

    fun showRewardDelayed(gameBonus: GameBonus) {
        // If the view is already gone, nothing is posted and no reward or close follows. Otherwise
        // the check runs 400 ms later on the view's handler.
        view?.postDelayed({ showRewardIfResumed(gameBonus) }, SHOW_REWARD_DELAY_MILLIS.toLong())
    }

    private fun showRewardIfResumed(gameBonus: GameBonus) {
        // If the fragment is no longer resumed when the delay fires, the activity is finished
        // instead of adding the dialog to the fragment manager.
        if (isResumed) showReward(gameBonus)
        else close()
    }


    fun showSpinPrice(product: Product) {
        spinButton.text = getString(
            R.string.premium_roulette_spin,
            product.price.localized
        )
        spinButton.showBounce()
    }

    fun bindRoulette(rewards: List<RewardViewModel>, resources: PremiumRouletteResourcesProvider) {
        // The provider's ids are resolved here. The parameter named resources shadows the
        // Fragment's resources, so the string lookups go through this.resources.
        view?.setBackgroundResource(resources.backgroundId)
        titleTextView.text = this.resources.getText(resources.titleId)
        subTitleTextView.text = this.resources.getText(resources.subTitleId)
        podiumImageView.setImageResource(resources.podiumId)
        rouletteView.setBackgroundImageResId(resources.rouletteImageId)
        rouletteView.bindRewards(rewards, resources)
    }
}
