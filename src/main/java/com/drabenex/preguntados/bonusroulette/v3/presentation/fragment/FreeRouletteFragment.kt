/*
 * Runs the free bonus roulette screen as a passive view that a presenter drives. onCreate reads a
 * game id, round number and serialized BonusRoulette from the arguments that newFragment stores,
 * then builds the presenter through PresentationFactory. onViewCreated wires the buttons and then
 * calls presenter.onViewReady(). The presenter then calls back into this fragment to render the
 * wheel, spin it non-stop, stop it on the won bonus, show errors or close. When the wheel stops, a
 * non-cancelable reward dialog appears after a short delay, and a failed layout inflation finishes
 * the activity.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.drabenex.preguntados.R
import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v3.di.BonusRouletteDI
import com.drabenex.preguntados.bonusroulette.v3.presentation.infrastructure.PresentationFactory
import com.drabenex.preguntados.bonusroulette.v3.presentation.reward.RewardDialogFragment
import com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.BonusRouletteView
import com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.resource.RouletteResourcesProvider
import com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.viewmodel.RewardViewModel
import com.drabenex.preguntados.bonusroulette.v3.presentation.selector.BonusRouletteSelector
import com.drabenex.preguntados.bonusroulette.v3.presentation.selector.Closable
import com.drabenex.preguntados.bonusroulette.v3.presentation.selector.RouletteReferral
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService
import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.styleguide.button.CircularButton
import com.drabenex.preguntados.styleguide.button.TextButton
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.utils.FragmentUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import com.drabenex.tools.widget.dialog.AcceptDialogFragment

import java.util.Locale

class FreeRouletteFragment : Fragment(), FreeRouletteContract.View, Closable {

    private lateinit var presenter: FreeRouletteContract.Presenter
    private lateinit var economyService: PreguntadosEconomyService

    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()

    /**
     * Holds 0 only until onCreate copies the real id from the arguments.
     */
    private var gameId: Long = 0

    private lateinit var bonusRoulette: BonusRoulette

    /**
     * Read from the arguments on each access, so it needs no saved state; gives 0 when arguments
     * are null, and Bundle.getInt also gives 0 for an absent key.
     */
    private val gameRoundNumber: Int
        get() = arguments?.getInt(GAME_ROUND_NUMBER) ?: 0

    private val subTitleTextView: TextView by bind(R.id.subtitle_textview)

    private val titleTextView: TextView by bind(R.id.title_textview)

    /**
     * Both buttons are nullable, so each use goes through ?. and a layout without them just skips
     * those calls.
     */
    private val closeButton: CircularButton? by bind(R.id.button_close)

    private val freeButton: TextButton? by bind(R.id.request_reward_button)

    val bonusRouletteView: BonusRouletteView by bind(R.id.roulette)

    private val podiumImageView: ImageView by bind(R.id.scaffold_image)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! only fails when arguments is null, because getLong returns 0 for a missing key; a
        // missing roulette makes the non-null cast throw instead.
        economyService = PreguntadosEconomyServiceFactory.create()
        gameId = arguments?.getLong(GAME_ID_ARGUMENT)!!
        bonusRoulette = arguments?.getSerializable(BONUS_ROULETTE_ARGUMENT) as BonusRoulette
        // The presenter must exist here, because onViewCreated calls it before any user input.
        presenter = PresentationFactory.createFreeRoulettePresenter(
            this,
            gameId,
            gameRoundNumber,
            bonusRoulette)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createContentView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set before onViewReady, so the buttons already respond when the roulette
        // is rendered.
        setupButtonListeners()
        presenter.onViewReady()
    }

    override fun onPause() {
        super.onPause()
        // The bounce animation runs only while resumed; onResume and showRoulette both start it.
        freeButton?.hideBounce()
    }

    override fun onResume() {
        super.onResume()
        freeButton?.showBounce()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released in onDestroy, not onDestroyView, so its subscriptions outlive
        // a destroyed view hierarchy until the fragment itself goes.
        presenter.onViewDestroyed()
    }

    override fun cancelNonStopSpin() = bonusRouletteView.cancelNonStopSpin()

    override fun close() {
        // Finishes the whole host activity rather than removing only this fragment; it does
        // nothing once the fragment is detached.
        activity?.finish()
    }

    override fun disableButtons() {
        disableCloseButton()
        disableFreeButton()
    }

    override fun enableButtons() {
        closeButton?.isEnabled = true
        freeButton?.isEnabled = true
    }

    override fun hideLoading() = FragmentUtils.showLoadingDialog(this, false)

    /**
     * isAdded is the guard the presenter checks before touching this view from async callbacks.
     */
    override fun isActive(): Boolean = isAdded

    override fun showLoading() = FragmentUtils.showLoadingDialog(this, true)

    override fun showNextRoulette(roulette: RouletteReferral) {
        // Launches the selector as a new activity; it is skipped when the fragment has no
        // activity.
        activity?.let {
            startActivity(BonusRouletteSelector.newIntent(it, roulette))
        }
    }

    override fun showPrizeError() {
        // The OK label is uppercased with Locale.ROOT so the text does not change with the device
        // locale; no listener is passed, so the dialog only dismisses itself.
        AcceptDialogFragment.newFragment(
            getString(R.string.prize_error_title),
            getString(R.string.prize_error_txt),
            getString(R.string.ok).uppercase(Locale.ROOT),
            null).show(childFragmentManager, ERROR_DIALOG_TAG)
    }

    override fun showRoulette(bonusRoulette: BonusRoulette) {
        // The skin picks every image and text resource used by renderRoulette.
        val resourcesProvider = RouletteResourcesProvider.create(bonusRoulette.skin)
        renderRoulette(bonusRoulette.toRewardViewModels(), resourcesProvider)
        freeButton?.showBounce()
    }

    override fun showUnknownError() {
        Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_LONG).show()
    }

    override fun startNonStopSpin() = bonusRouletteView.startNonStopSpin()

    override fun startWheelSpinAnimation(gameBonus: GameBonus) {
        // The wheel stops on the section whose id matches the won bonus, and the reward dialog is
        // scheduled only from that callback.
        bonusRouletteView.stopInSection(gameBonus.id) {
            showRewardDialogDelayed(gameBonus)
        }
    }

    override fun tryToClose() {
        // Closing is ignored while the close button is disabled, for example during a reward
        // request, and always ignored if the layout has no close button.
        if (closeButton?.isEnabled == true) close()
    }

    private fun disableCloseButton() {
        closeButton?.isEnabled = false
    }

    private fun disableFreeButton() {
        freeButton?.isEnabled = false
    }

    private fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?) =
        inflater.inflate(
            R.layout.fragment_free_bonus_roulette_v3,
            container,
            false)

    private fun setupButtonListeners() {
        closeButton?.setOnClickListener { presenter.onCloseButtonPressed() }
        freeButton?.setOnClickListener { requestReward() }
    }

    private fun showRewardDialogDelayed(gameBonus: GameBonus) {
        // Nothing is scheduled if the view is already gone; the 400 ms delay lets the stopped
        // wheel stay visible before the dialog.
        view?.postDelayed({
            // If the fragment is no longer resumed when the delay ends, the screen is closed
            // instead, but only while it is still added.
            if (isResumed) {
                val dialogFragment = RewardDialogFragment.newInstance(
                    gameId,
                    gameRoundNumber,
                    gameBonus)
                // Not cancelable, so back or outside taps cannot skip the reward dialog.
                dialogFragment.isCancelable = false
                dialogFragment.show(childFragmentManager, ROULETTE_REWARD_TAG)
            } else {
                runIfActive { close() }
            }
        }, SHOW_REWARD_DELAY_MILLIS.toLong())
    }

    private fun requestReward() {
        // Feedback sound plays first, then the presenter starts the request.
        BonusRouletteDI.audioPlayer.playButtonFeedback()
        presenter.onRequestRewardButtonPressed()
    }

    // Inflation failures are logged and the screen is closed.
    private fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = try {
            inflateLayout(inflater, container)
        } catch (e: Exception) {
            exceptionLogger.log(e)
            null
        }
        // Closing here is the only handling of a failed inflation; with a null view Android skips
        // onViewCreated, so onViewReady is never called.
        closeIfViewMissing(view)
        return view
    }

    private fun closeIfViewMissing(view: View?) {
        if (view == null) {
            close()
        }
    }

    /**
     * Each view model gets the whole bonus list and skin; the result is ordered by
     * RewardViewModel's natural order.
     */
    private fun BonusRoulette.toRewardViewModels(): List<RewardViewModel> = gameBonuses.map {
        RewardViewModel(it, gameBonuses, skin)
    }.sorted()

    fun renderRoulette(bonuses: List<RewardViewModel>, provider: RouletteResourcesProvider) {
        // The background goes on the fragment's root view, so it is skipped when no view exists.
        view?.setBackgroundResource(provider.backgroundId)
        titleTextView.text = resources.getText(provider.titleId)
        subTitleTextView.text = resources.getText(provider.subTitleId)
        podiumImageView.setImageResource(provider.podiumId)
        bonusRouletteView.setBackgroundImageResId(provider.rouletteImageId)
        // The same provider that styled the screen is passed to the wheel for its sections.
        bonusRouletteView.bindRewards(bonuses, provider)
    }

    private fun runIfActive(runnable: () -> Unit) {
        if (isActive()) {
            runnable.invoke()
        }
    }

    companion object {

        /**
         * Delay between the wheel stopping and the reward dialog appearing, in milliseconds.
         */
        private const val SHOW_REWARD_DELAY_MILLIS = 400

        /**
         * These keys are shared by newFragment, which writes them, and onCreate and
         * gameRoundNumber, which read them.
         */
        private const val GAME_ID_ARGUMENT = "game_id_argument"
        private const val BONUS_ROULETTE_ARGUMENT = "bonus_roulette_argument"
        private const val GAME_ROUND_NUMBER = "game_round_number"
        private const val ROULETTE_REWARD_TAG = "roulette_reward_tag"
        private const val ERROR_DIALOG_TAG: String = "error_dialog_tag"

        /**
         * The only shown way to supply the arguments that onCreate requires.
         */
        @JvmStatic
        fun newFragment(
            gameId: Long,
            roundNumber: Int,
            freeBonusRoulette: BonusRoulette
        ): FreeRouletteFragment {
            val freeRouletteFragment = FreeRouletteFragment()
            val args = Bundle()
            args.putLong(GAME_ID_ARGUMENT, gameId)
            args.putInt(GAME_ROUND_NUMBER, roundNumber)
            args.putSerializable(BONUS_ROULETTE_ARGUMENT, freeBonusRoulette)
            freeRouletteFragment.arguments = args
            return freeRouletteFragment
        }
    }
}
