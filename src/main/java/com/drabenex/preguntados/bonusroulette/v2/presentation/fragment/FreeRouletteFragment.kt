/*
 * Hosts a free bonus roulette screen as the passive view of a presenter built in onCreate from the
 * game id, round number and serialized BonusRoulette held in the fragment arguments. After the
 * layout is created it wires the two buttons and calls presenter.onViewReady, which asks it to
 * draw the wheel with resources picked by the roulette's skin. Pressing the free button starts an
 * endless spin while the presenter fetches a bonus. startWheelSpinAnimation then stops the wheel
 * on that bonus and, after a short delay, shows a reward dialog. Closing notifies the host
 * activity when it implements BonusRouletteVisibilityListener, or else finishes the activity.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.drabenex.preguntados.R
import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v2.di.BonusRouletteDI
import com.drabenex.preguntados.bonusroulette.v2.presentation.infrastructure.PresentationFactory
import com.drabenex.preguntados.bonusroulette.v2.presentation.reward.RewardDialogFragment
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.BonusRouletteView
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource.RouletteResourcesProvider
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel.RewardViewModel
import com.drabenex.preguntados.bonusroulette.v2.presentation.selector.BonusRouletteSelectorActivity
import com.drabenex.preguntados.bonusroulette.v2.presentation.selector.BonusRouletteVisibilityListener
import com.drabenex.preguntados.bonusroulette.v2.presentation.selector.Closable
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
    private lateinit var bonusRoulette: BonusRoulette
    private lateinit var economyService: PreguntadosEconomyService
    /**
     * Holds 0 until onCreate copies the id from the arguments; onCreate runs before any use in
     * this class.
     */
    private var gameId: Long = 0
    /**
     * Read from the arguments on every access rather than cached; gives 0 when there are no
     * arguments.
     */
    private val gameRoundNumber: Int
        get() = arguments?.getInt(GAME_ROUND_NUMBER) ?: 0

    val freeButton by bind<TextButton>(R.id.request_reward_button)
    private val closeButton by bind<CircularButton>(R.id.button_close)
    val bonusRouletteView by bind<BonusRouletteView>(R.id.roulette)
    private val titleTextView by bind<TextView>(R.id.title_textview)
    private val subTitleTextView by bind<TextView>(R.id.subtitle_textview)
    private val podiumImageView by bind<ImageView>(R.id.scaffold_image)
    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()


    /**
     * The non-null assertion throws NullPointerException for a null inflater, which onCreateView
     * catches like any other Exception.
     */
    fun inflateView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        return inflater!!.inflate(R.layout.fragment_free_bonus_roulette, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        economyService = PreguntadosEconomyServiceFactory.create()
        // Throws when the fragment has no arguments; a missing key yields 0 from getLong instead.
        gameId = arguments?.getLong(GAME_ID_ARGUMENT)!!
        bonusRoulette = arguments?.getSerializable(BONUS_ROULETTE_ARGUMENT) as BonusRoulette
        // The presenter must exist here, because onViewCreated and onDestroy call it without a
        // check.
        presenter =
            PresentationFactory.createFreeRoulettePresenter(this, gameId, gameRoundNumber, bonusRoulette)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter dispose its pending bonus request and stop listening for reward
        // events.
        presenter.onViewDestroyed()
    }

    override fun onPause() {
        super.onPause()
        // The bounce stops while paused and restarts in onResume.
        freeButton?.hideBounce()
    }

    override fun onResume() {
        super.onResume()
        freeButton?.showBounce()
    }

    /**
     * A null view means inflation failed and was logged in onCreateView.
     */
    fun closeIfViewMissing(view: View?) {
        if (view == null) {
            close()
        }
    }

    // A failed inflation is logged and closes the roulette instead of crashing.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        try {
            inflateView(inflater, container)
        } catch (e: Exception) {
            exceptionLogger.log(e)
            null
        }.apply { closeIfViewMissing(this) }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButtonListeners()
        // Listeners are bound first, so the roulette is only shown once its buttons can respond.
        presenter.onViewReady()
    }

    private fun bindButtonListeners() {
        closeButton?.setOnClickListener { presenter.onCloseButtonPressed() }
        freeButton?.setOnClickListener { requestReward() }
    }

    override fun showRoulette(bonusRoulette: BonusRoulette) {
        val resourceProvider = RouletteResourcesProvider.create(bonusRoulette.skin)
        val rewardViewModels = bonusRoulette.toRewardViewModels()
        applyRouletteResources(rewardViewModels, resourceProvider)
        freeButton?.showBounce()
    }

    fun applyRouletteResources(
        rewardViewModels: List<RewardViewModel>,
        resourceProvider: RouletteResourcesProvider
    ) {
        // view may be null here, which skips the background; the bound views below are used
        // without a check.
        view?.setBackgroundResource(resourceProvider.backgroundId)
        titleTextView.text = resources.getText(resourceProvider.titleId)
        subTitleTextView.text = resources.getText(resourceProvider.subTitleId)
        podiumImageView.setImageResource(resourceProvider.podiumId)
        bonusRouletteView.setBackgroundImageResId(resourceProvider.rouletteImageId)
        bonusRouletteView.bindRewards(rewardViewModels, resourceProvider)
    }

    /**
     * Keeps the bonus order, and gives each item its own bonus plus the full list and the skin,
     * e.g. 6 bonuses give 6 view models that each see all 6.
     */
    private fun BonusRoulette.toRewardViewModels() =
        gameBonuses.map { RewardViewModel(it, gameBonuses, skin) }.toList()

    override fun isActive(): Boolean = isAdded

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    override fun startWheelSpinAnimation(gameBonus: GameBonus) {
        // The lambda runs when the wheel settles on the section whose id matches the bonus.
        bonusRouletteView.stopInSection(gameBonus.id) { showRewardAfterSpin(gameBonus) }
    }

    override fun tryToClose() {
        // The presenter disables this button while a bonus is being requested, so tryToClose does
        // nothing during that time.
        if (closeButton?.isEnabled == true) {
            close()
        }
    }

    override fun cancelNonStopSpin() {
        bonusRouletteView.cancelNonStopSpin()
    }

    override fun disableButtons() {
        disableCloseButton()
        disableFreeButton()
    }

    override fun showNextRoulette() {
        // Opens the selector for the same game and round.
        startActivity(BonusRouletteSelectorActivity.newIntent(activity, gameId, gameRoundNumber))
    }

    override fun close() {
        val visibilityListener = activity as? BonusRouletteVisibilityListener
        visibilityListener?.onBonusRouletteClosed() ?: activity?.finish()
    }

    override fun startNonStopSpin() {
        bonusRouletteView.startNonStopSpin()
    }

    override fun showUnknownError() {
        Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_LONG).show()
    }

    override fun showPrizeError() {
        val title = getString(R.string.prize_error_title)
        val message = getString(R.string.prize_error_txt)
        // Locale.ROOT makes the uppercase mapping the same on every device locale.
        val buttonMessage = getString(R.string.ok).uppercase(Locale.ROOT)
        AcceptDialogFragment.newFragment(title, message, buttonMessage, null)
            .show(childFragmentManager, ERROR_DIALOG_TAG)
    }

    fun runIfActive(function: () -> Unit) {
        if (isActive()) function()
    }

    override fun enableButtons() {
        closeButton?.isEnabled = true
        freeButton?.isEnabled = true
    }

    fun requestReward() {
        BonusRouletteDI.audioPlayer.playButtonFeedback()
        presenter.onRequestRewardButtonPressed()
    }

    private fun showRewardAfterSpin(gameBonus: GameBonus) {
        showRewardDialogDelayed(gameBonus)
    }

    // The reward dialog can only be shown while resumed; otherwise the roulette is closed.
    private fun showRewardDialogDelayed(gameBonus: GameBonus) {
        // If the view is already gone, nothing is posted and no dialog appears; otherwise the
        // dialog shows 400 ms after the spin ends.
        view?.postDelayed(
            {
                // Dialogs may only be committed while resumed; if the fragment is not resumed but
                // still added, the roulette closes instead.
                if (isResumed) {
                    RewardDialogFragment.newInstance(gameId, gameRoundNumber, gameBonus)
                        .apply { isCancelable = false }
                        .show(childFragmentManager, ROULETTE_REWARD_TAG)
                } else runIfActive { close() }
            },
            SHOW_REWARD_DELAY_MILLIS.toLong()
        )
    }

    private fun disableCloseButton() {
        closeButton?.isEnabled = false
    }

    fun disableFreeButton() {
        freeButton?.isEnabled = false
    }

    companion object {
        private const val ROULETTE_REWARD_TAG = "roulette_reward_tag"
        private const val GAME_ID_ARGUMENT = "game_id_argument"
        private const val BONUS_ROULETTE_ARGUMENT = "bonus_roulette_argument"
        private const val GAME_ROUND_NUMBER = "game_round_number"
        private const val SHOW_REWARD_DELAY_MILLIS = 400
        private const val ERROR_DIALOG_TAG: String = "error_dialog_tag"

        /**
         * Lets Java callers use FreeRouletteFragment.newFragment directly.
         */
        @JvmStatic
        fun newFragment(gameId: Long, gameRoundNumber: Int, bonusRoulette: BonusRoulette): FreeRouletteFragment {
            return FreeRouletteFragment().apply {
                // These keys must match the ones onCreate and gameRoundNumber read back.
                arguments = Bundle().apply {
                    putLong(GAME_ID_ARGUMENT, gameId)
                    putInt(GAME_ROUND_NUMBER, gameRoundNumber)
                    putSerializable(BONUS_ROULETTE_ARGUMENT, bonusRoulette)
                }
            }
        }
    }
}
