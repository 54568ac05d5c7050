/*
 * Drives the video-roulette screen as the view half of a presenter contract. onCreate reads the
 * game id, round number and serialized roulette from the arguments and builds the presenter, so
 * that step must come before any view callback. onViewCreated then hands control to the presenter
 * with a wrapper over the saved bundle. The presenter calls back to draw the roulette, spin the
 * wheel, toggle buttons and show loading or errors. When the wheel stops, a reward dialog is
 * posted after a short delay, and closing either notifies the host activity or finishes it.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.video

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
import com.drabenex.preguntados.styleguide.button.VideoRewardButton
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.utils.FragmentUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import com.drabenex.tools.widget.dialog.AcceptDialogFragment
import java.util.Locale

class VideoRouletteFragment : Fragment(), VideoRouletteContract.View, Closable {

    /**
     * Stays 0 until onCreate copies it from the arguments.
     */
    private var gameId: Long = 0
    private lateinit var bonusRoulette: BonusRoulette
    private lateinit var presenter: VideoRouletteContract.Presenter
    private lateinit var economyService: PreguntadosEconomyService
    /**
     * The close and video buttons are exposed as nullable, and every use goes through ?., so a
     * missing button turns enabling, disabling and click setup into no-ops.
     */
    private val closeButtonDelegate = bind<View>(R.id.button_close_content)
    private val videoSpinButtonDelegate = bind<VideoRewardButton>(R.id.watch_video_button)
    private val bonusRouletteViewDelegate = bind<BonusRouletteView>(R.id.roulette)
    private val titleTextViewDelegate = bind<TextView>(R.id.title_textview)
    private val subTitleTextViewDelegate = bind<TextView>(R.id.subtitle_textview)
    private val podiumImageViewDelegate = bind<ImageView>(R.id.scaffold_image)
    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()

    private val closeButton: View?
        get() = closeButtonDelegate.value

    val videoSpinButton: VideoRewardButton?
        get() = videoSpinButtonDelegate.value

    private val bonusRouletteView: BonusRouletteView
        get() = bonusRouletteViewDelegate.value

    private val titleTextView: TextView
        get() = titleTextViewDelegate.value

    private val subTitleTextView: TextView
        get() = subTitleTextViewDelegate.value

    private val podiumImageView: ImageView
        get() = podiumImageViewDelegate.value

    /**
     * Read from the arguments on every access rather than cached; requireArguments throws if the
     * fragment was built without a bundle.
     */
    private val roundNumber: Int
        get() = requireArguments().getInt(GAME_ROUND_NUMBER)

    companion object {
        private const val GAME_ID_ARGUMENT = "game_id_argument"
        private const val BONUS_ROULETTE_ARGUMENT = "bonus_roulette_argument"
        private const val GAME_ROUND_NUMBER = "game_round_number"
        // Milliseconds between the wheel stopping and the reward dialog appearing.
        private const val SHOW_REWARD_DELAY_MILLIS = 400
        private const val ROULETTE_REWARD_TAG = "roulette_reward_tag"
        private const val ERROR_DIALOG_TAG = "error_dialog_tag"

        // Values go into the arguments bundle so they survive fragment recreation; putSerializable
        // requires BonusRoulette to be Serializable.
        @JvmStatic
        fun newFragment(
            gameId: Long,
            roundNumber: Int,
            bonusRoulette: BonusRoulette
        ) = VideoRouletteFragment().apply {
            arguments = Bundle().apply {
                putLong(GAME_ID_ARGUMENT, gameId)
                putSerializable(BONUS_ROULETTE_ARGUMENT, bonusRoulette)
                putInt(GAME_ROUND_NUMBER, roundNumber)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        economyService = PreguntadosEconomyServiceFactory.create()
        val arguments = requireArguments()
        gameId = arguments.getLong(GAME_ID_ARGUMENT)
        // Casting a missing argument to the non-null BonusRoulette type throws, so the fragment
        // must be created through newFragment.
        bonusRoulette = arguments.getSerializable(BONUS_ROULETTE_ARGUMENT) as BonusRoulette
        // Created here because onViewCreated, onSaveInstanceState and onDestroy all use the
        // lateinit presenter.
        presenter =
            PresentationFactory.createVideoRoulettePresenter(
                this, gameId, roundNumber, bonusRoulette, activity
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createContentView(inflater, container)

    // Inflation failures are logged and the roulette is closed instead of crashing
    private fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        var contentView: View? = null
        try {
            contentView = inflateLayout(inflater, container)
        } catch (e: Exception) {
            exceptionLogger.log(e)
        }
        closeIfViewMissing(contentView)
        // Returning null leaves the fragment without a view, so Android skips onViewCreated and
        // the presenter is never told the view is ready.
        return contentView
    }

    private fun closeIfViewMissing(contentView: View?) {
        if (contentView == null) {
            close()
        }
    }

    private fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?) =
        inflater.inflate(R.layout.fragment_video_bonus_roulette, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        // On a first launch the bundle is null, so the wrapper reports no pending video.
        presenter.onViewReady(VideoRouletteInstanceState(savedInstanceState))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter writes its pending-video flag into outState through the wrapper.
        presenter.onSaveInstanceState(VideoRouletteInstanceState(outState))
    }

    private fun setupClickListeners() {
        closeButton?.setOnClickListener { presenter.onCloseButtonPressed() }
        videoSpinButton?.setOnClickListener { watchVideo() }
    }

    override fun showRoulette(bonusRoulette: BonusRoulette) {
        // The roulette's skin picks the backgrounds, texts and images used below.
        val resourcesProvider = RouletteResourcesProvider.create(bonusRoulette.skin)
        bindRouletteResources(toRewardViewModels(bonusRoulette), resourcesProvider)
    }

    private fun bindRouletteResources(
        rewards: List<RewardViewModel>,
        resourcesProvider: RouletteResourcesProvider
    ) {
        // Nothing happens if the fragment has no view yet.
        view?.setBackgroundResource(resourcesProvider.getBackgroundId())
        titleTextView.text = resources.getText(resourcesProvider.getTitleId())
        subTitleTextView.text = resources.getText(resourcesProvider.getSubTitleId())
        podiumImageView.setImageResource(resourcesProvider.getPodiumId())
        bonusRouletteView.setBackgroundImageResId(resourcesProvider.getRouletteImageId())
        bonusRouletteView.bindRewards(rewards, resourcesProvider)
    }

    /**
     * One view model per bonus, each also carrying the whole bonus list and the skin; for example,
     * three bonuses give three models that share the same list.
     */
    private fun toRewardViewModels(roulette: BonusRoulette): List<RewardViewModel> =
        roulette.gameBonuses.map { bonus ->
            RewardViewModel(
                bonus,
                roulette.gameBonuses,
                roulette.skin
            )
        }

    override fun startWheelSpinAnimation(gameBonus: GameBonus) {
        // The wheel stops on the section matching the bonus id, and the callback runs only after
        // it has stopped.
        bonusRouletteView.stopInSection(gameBonus.id) {
            onWheelStopped(gameBonus)
        }
    }

    private fun onWheelStopped(spinResult: GameBonus) {
        postRewardDialog(spinResult)
    }

    private fun postRewardDialog(spinResult: GameBonus) {
        // If the view is already gone, nothing is posted and no dialog ever appears.
        view?.postDelayed({
            showRewardDialog(spinResult)
        }, SHOW_REWARD_DELAY_MILLIS.toLong())
    }


    private fun showRewardDialog(spinResult: GameBonus) {
        // If the fragment is no longer resumed when the delay ends, the reward is not shown and
        // the screen closes instead, but only while the fragment is still added. The dialog is not
        // cancelable, so the user has to act inside it.
        if (isResumed) {
            RewardDialogFragment.newInstance(gameId, roundNumber, spinResult)
                .apply { isCancelable = false }
                .show(childFragmentManager, ROULETTE_REWARD_TAG)
        } else {
            runIfActive { close() }
        }
    }

    /**
     * The presenter decides when both buttons are usable; tryToClose also depends on the close
     * button's enabled state.
     */
    override fun enableButtons() {
        closeButton?.isEnabled = true
        videoSpinButton?.isEnabled = true
    }

    override fun disableButtons() {
        disableCloseButton()
        disableVideoButton()
    }

    private fun disableCloseButton() {
        closeButton?.isEnabled = false
    }

    private fun disableVideoButton() {
        videoSpinButton?.isEnabled = false
    }

    override fun startNonStopSpin() {
        bonusRouletteView.startNonStopSpin()
    }

    override fun cancelNonStopSpin() {
        bonusRouletteView.cancelNonStopSpin()
    }

    override fun showUnknownError() {
        Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_LONG).show()
    }

    override fun showPrizeError() {
        // All error dialogs share one tag in the child fragment manager.
        AcceptDialogFragment.newFragment(
            getString(R.string.prize_error_title),
            getString(R.string.prize_error_txt),
            getString(R.string.ok).uppercase(Locale.ROOT),
            null
        ).show(childFragmentManager, ERROR_DIALOG_TAG)
    }

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    /**
     * Counts as active only while the fragment is attached to its activity.
     */
    override fun isActive(): Boolean {
        return isAdded
    }

    override fun showVideoError() {
        AcceptDialogFragment.newFragment(
            getString(R.string.video_error_title),
            getString(R.string.video_error_txt),
            getString(R.string.ok).uppercase(Locale.ROOT),
            null
        ).show(childFragmentManager, ERROR_DIALOG_TAG)
    }

    override fun showVideoNotLoadedError() {
        AcceptDialogFragment.newFragment(
            getString(R.string.loading_error_title),
            getString(R.string.loading_error_txt),
            getString(R.string.ok).uppercase(Locale.ROOT),
            null
        ).show(childFragmentManager, ERROR_DIALOG_TAG)
    }

    /**
     * A host that implements the visibility listener is notified and keeps running; any other host
     * activity is finished. With no activity, nothing happens.
     */
    override fun close() {
        (activity as? BonusRouletteVisibilityListener)?.let { listener ->
            listener.onBonusRouletteClosed()
        } ?: activity?.finish()
    }

    override fun showNextRoulette() {
        // Opens the selector for the same game and round, and this fragment does not close itself
        // here.
        startActivity(BonusRouletteSelectorActivity.newIntent(activity, gameId, roundNumber))
    }

    fun watchVideo() {
        // The feedback sound plays before the presenter handles the press.
        BonusRouletteDI.audioPlayer.playButtonFeedback()
        presenter.onWatchVideoButtonPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is told after the fragment has finished its own destruction.
        presenter.onViewDestroyed()
    }

    override fun tryToClose() {
        // Close requests are ignored while the close button is disabled or absent, so a back press
        // cannot interrupt a state in which the presenter has disabled the buttons.
        closeButton?.let {
            if (it.isEnabled) close()
        }
    }

    private fun runIfActive(action: () -> Unit) {
        if (isActive()) {
            action.invoke()
        }
    }
}
