/*
 * Runs a bonus roulette screen as the passive view of a presenter, and the spin is requested
 * through the watch-video button. onCreate reads the game id, round number and roulette from the
 * arguments and passes them into the presenter. From then on the presenter drives the screen
 * through the contract callbacks: loading, button state, spinning, error dialogs and navigation. A
 * spin ends by stopping the wheel on the won bonus and, after a short delay, showing a reward
 * dialog. Saved state is wrapped in VideoRouletteInstanceState both when saving and in
 * onViewCreated, so the presenter writes and reads the pending-video flag through one type.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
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
import com.drabenex.preguntados.styleguide.button.VideoRewardButton
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.utils.FragmentUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import com.drabenex.tools.widget.dialog.AcceptDialogFragment

class VideoRouletteFragment : Fragment(), VideoRouletteContract.View, Closable {

    /**
     * The argument keys are written by newFragment and read by onCreate and roundNumber. The two
     * tags name dialogs shown on childFragmentManager.
     */
    companion object {
        private const val GAME_ID_ARGUMENT = "game_id_argument"
        private const val GAME_ROUND_NUMBER = "game_round_number"
        private const val BONUS_ROULETTE_ARGUMENT = "bonus_roulette_argument"
        private const val ROULETTE_REWARD_TAG = "roulette_reward_tag"
        private const val ERROR_DIALOG_TAG = "error_dialog_tag"
        /**
         * Time between the wheel stopping and the reward dialog appearing. It is converted to Long
         * when passed to postDelayed.
         */
        private const val SHOW_REWARD_DELAY_MILLIS = 400

        /**
         * This is the way to build the fragment with its required arguments, because onCreate
         * calls requireArguments and throws without them. BonusRoulette goes through
         * putSerializable, so it must be Serializable.
         */
        @JvmStatic
        fun newFragment(
            gameId: Long,
            roundNumber: Int,
            bonusRoulette: BonusRoulette
        ) =
            VideoRouletteFragment().apply {
                arguments = Bundle().apply {
                    putLong(GAME_ID_ARGUMENT, gameId)
                    putSerializable(BONUS_ROULETTE_ARGUMENT, bonusRoulette)
                    putInt(GAME_ROUND_NUMBER, roundNumber)
                }
            }
    }

    /**
     * Set in onCreate, before any view exists, so the click listeners and onViewCreated can rely
     * on it.
     */
    private lateinit var presenter: VideoRouletteContract.Presenter
    /**
     * Holds 0 only until onCreate copies the argument.
     */
    private var gameId: Long = 0
    private lateinit var bonusRoulette: BonusRoulette
    private lateinit var economyService: PreguntadosEconomyService

    private val videoSpinButton by bind<VideoRewardButton>(R.id.watch_video_button)
    private val closeButton by bind<View>(R.id.button_close_content)
    private val bonusRouletteView by bind<BonusRouletteView>(R.id.roulette)
    private val titleTextView by bind<TextView>(R.id.title_textview)
    private val subTitleTextView by bind<TextView>(R.id.subtitle_textview)
    private val podiumImageView by bind<ImageView>(R.id.scaffold_image)
    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()
    private val rouletteView: BonusRouletteView
        get() = bonusRouletteView

    /**
     * Read from the arguments on every access instead of being stored in a field.
     */
    private val roundNumber: Int
        get() = requireArguments().getInt(GAME_ROUND_NUMBER)

    override fun cancelNonStopSpin() {
        rouletteView.cancelNonStopSpin()
    }

    /**
     * Finishes the whole host activity, not just this fragment. It does nothing while the fragment
     * is detached.
     */
    override fun close() {
        activity?.let { it.finish() }
    }

    /**
     * enableButtons undoes this. While the close button is disabled, tryToClose ignores close
     * requests.
     */
    override fun disableButtons() {
        disableCloseButton()
        disableVideoButton()
    }

    override fun enableButtons() {
        closeButton?.isEnabled = true
        videoSpinButton?.isEnabled = true
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    /**
     * Reports isAdded, so it is false before attach and after the fragment is removed.
     */
    override fun isActive() = isAdded

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        economyService = PreguntadosEconomyServiceFactory.create()
        val args = requireArguments()
        gameId = args.getLong(GAME_ID_ARGUMENT)
        // The argument must be present. A missing value comes back as null, and the non-null cast
        // throws.
        bonusRoulette = args.getSerializable(BONUS_ROULETTE_ARGUMENT) as BonusRoulette
        // Runs after gameId, bonusRoulette and roundNumber are available, since all three are
        // handed to the presenter.
        presenter = PresentationFactory.createVideoRoulettePresenter(this, gameId, roundNumber, bonusRoulette, activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        createView(inflater, container)

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy. It is the last lifecycle call this fragment forwards to
        // the presenter.
        presenter.onViewDestroyed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter stores its pending-video flag into outState through the wrapper.
        presenter.onSaveInstanceState(VideoRouletteInstanceState(outState))
    }

    private fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?) =
        inflater.inflate(R.layout.fragment_video_bonus_roulette_v3, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before onViewReady, so the buttons already work when the
        // presenter makes its first view calls. On a first start savedInstanceState is null, and
        // the wrapper then reads as no pending video.
        setupClickListeners()
        presenter.onViewReady(VideoRouletteInstanceState(savedInstanceState))
    }

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }

    override fun showNextRoulette(referral: RouletteReferral) {
        activity?.let { activity ->
            startActivity(BonusRouletteSelector.newIntent(activity, referral))
        }
    }

    /**
     * The three error dialogs share ERROR_DIALOG_TAG and childFragmentManager and differ only in
     * their strings.
     */
    override fun showPrizeError() {
        val title = getString(R.string.prize_error_title)
        val text = getString(R.string.prize_error_txt)
        val errorMessage = getString(R.string.ok).uppercase()
        AcceptDialogFragment.newFragment(title, text, errorMessage, null)
            .show(childFragmentManager, ERROR_DIALOG_TAG)
    }

    override fun showRoulette(bonusRoulette: BonusRoulette) {
        // The provider is chosen by the roulette's skin. The same provider styles both the screen
        // and the wheel's rewards.
        val resourcesProvider = RouletteResourcesProvider.create(bonusRoulette.skin)
        bindRouletteResources(bonusRoulette.toRewardViewModels(), resourcesProvider)
    }

    override fun showUnknownError() {
        Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_LONG).show()
    }

    override fun showVideoError() {
        val title = getString(R.string.video_error_title)
        val text = getString(R.string.video_error_txt)
        val errorMessage = getString(R.string.ok).uppercase()
        AcceptDialogFragment.newFragment(title, text, errorMessage, null)
            .show(childFragmentManager, ERROR_DIALOG_TAG)
    }

    override fun showVideoNotLoadedError() {
        val title = getString(R.string.loading_error_title)
        val text = getString(R.string.loading_error_txt)
        val errorMessage = getString(R.string.ok).uppercase()
        AcceptDialogFragment.newFragment(title, text, errorMessage, null)
            .show(childFragmentManager, ERROR_DIALOG_TAG)
    }

    override fun startNonStopSpin() {
        rouletteView.startNonStopSpin()
    }

    override fun startWheelSpinAnimation(gameBonus: GameBonus) {
        // The wheel stops on the section matching gameBonus.id. Its callback then schedules the
        // reward dialog.
        rouletteView.stopInSection(gameBonus.id) {
            showRewardDelayed(gameBonus)
        }
    }

    override fun tryToClose() {
        // Closing happens only while the close button is enabled, so disableButtons also blocks
        // this path.
        if (closeButton?.isEnabled == true) {
            close()
        }
    }

    private fun setupClickListeners() {
        closeButton?.setOnClickListener { onCloseClicked() }
        videoSpinButton?.setOnClickListener { onWatchVideoButtonPressed() }
    }

    private fun bindRouletteResources(rewards: List<RewardViewModel>, rouletteResources: RouletteResourcesProvider) {
        // Applies the skin's background, title, subtitle, podium image and wheel image before
        // binding the rewards.
        view?.setBackgroundResource(rouletteResources.backgroundId)
        titleTextView.text = resources.getText(rouletteResources.titleId)
        subTitleTextView.text = resources.getText(rouletteResources.subTitleId)
        podiumImageView.setImageResource(rouletteResources.podiumId)
        rouletteView.setBackgroundImageResId(rouletteResources.rouletteImageId)
        rouletteView.bindRewards(rewards, rouletteResources)
    }

    private fun onCloseClicked() {
        presenter.onCloseButtonPressed()
    }

    // Closes the screen when the layout could not be inflated
    private fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Any exception during inflation is logged and turned into null rather than crashing. The
        // also block then finishes the activity, and onCreateView returns no view.
        return try {
            inflateLayout(inflater, container)
        } catch (exception: Exception) {
            exceptionLogger.log(exception)
            null
        }.also {
            closeIfViewMissing(it)
        }
    }

    private fun closeIfViewMissing(view: View?) {
        if (view == null) {
            close()
        }
    }

    /**
     * Each view model gets its own bonus plus the full bonus list and skin, in the order of
     * gameBonuses.
     */
    private fun BonusRoulette.toRewardViewModels() =
        gameBonuses.map { RewardViewModel(it, gameBonuses, skin) }.toList()

    private fun showRewardDelayed(gameBonus: GameBonus) {
        // If there is no view, nothing is posted. When the post fires, the dialog is shown only if
        // the fragment is resumed, since FragmentManager throws on a commit after state is saved.
        // Otherwise the activity is closed, but only if the fragment is still attached.
        view?.postDelayed({
            if (isResumed) {
                val rewardDialog: DialogFragment = RewardDialogFragment.newInstance(gameId, roundNumber, gameBonus)
                // Not cancelable, so back presses and outside touches cannot dismiss the reward.
                rewardDialog.isCancelable = false
                rewardDialog.show(childFragmentManager, ROULETTE_REWARD_TAG)
            } else {
                runIfActive { close() }
            }
        }, SHOW_REWARD_DELAY_MILLIS.toLong())
    }

    private fun onWatchVideoButtonPressed() {
        // Button feedback sound plays before the presenter handles the press.
        BonusRouletteDI.audioPlayer.playButtonFeedback()
        presenter.onWatchVideoButtonPressed()
    }

    private fun disableCloseButton() {
        closeButton?.isEnabled = false
    }

    private fun disableVideoButton() {
        videoSpinButton?.isEnabled = false
    }

    private fun runIfActive(function: () -> Unit) {
        // Runs the function only while the fragment is added, according to isActive.
        if (isActive) {
            function()
        }
    }

}
