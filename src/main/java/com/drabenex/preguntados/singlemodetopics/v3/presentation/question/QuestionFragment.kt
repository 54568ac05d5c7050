/*
 * A fragment that shows one question of a single-player topics game and acts as a passive view: a
 * presenter decides everything, and the fragment draws what it is told and forwards user taps, ad
 * events and dialog callbacks back to it. Setup is ordered. onAttach takes the host activity as
 * the main view, onCreateView needs a serialized Game argument to build the presenter, and
 * onViewCreated wires the ad spaces, the four answer buttons, the category background and the
 * countdown watcher. A result message animates first; when it ends, the answers animate out, and
 * only then is the presenter told to continue.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.question

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.ads.core.utils.Observer
import com.drabenex.ads.tracker.InterstitialTrackingProperties
import com.drabenex.ads.tracker.SingleModeTrackingProperties
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.ads.utils.onDismiss
import com.drabenex.ads.utils.status
import com.drabenex.preguntados.R
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.factory.AppVersion
import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.questionfactory.CategoryResourceProvider
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Game
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.Question
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.factory.SingleModeTopicsFactory
import com.drabenex.preguntados.singlemodetopics.v3.presentation.countdown.CountdownViewModel
import com.drabenex.preguntados.singlemodetopics.v3.presentation.countdown.CountdownViewModelFactory
import com.drabenex.preguntados.singlemodetopics.v3.presentation.countdown.TimeoutDialogFragment
import com.drabenex.preguntados.singlemodetopics.v3.presentation.main.MainContract
import com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view.PowerUpButton
import com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view.PowerUpButtonViewModel
import com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view.PowerUpsBar
import com.drabenex.preguntados.singlemodetopics.v3.presentation.question.view.AnswerOptions
import com.drabenex.preguntados.singlemodetopics.v3.presentation.question.view.BackgroundSelector
import com.drabenex.preguntados.singlemodetopics.v4.presentation.question.view.QuestionResultText
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.ui.game.secondchance.SecondChanceDialogFragment
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory
import com.drabenex.preguntados.ui.shop.minishop2.views.CoinsMiniShopFragment
import com.drabenex.preguntados.ui.widget.AnswerOptionButton
import com.drabenex.preguntados.ui.widget.TriviaQuestionView
import com.drabenex.preguntados.utils.FragmentUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl
import com.drabenex.tools.staticconfiguration.StaticConfiguration
import com.drabenex.preguntados.widgets.OutlineTextView
import com.drabenex.utils.Logger
import io.reactivex.disposables.CompositeDisposable

/**
 * Two roles at once: the presenter's view contract, and the callback target of the second-chance
 * dialog it opens.
 */
class QuestionFragment : Fragment(), QuestionContract.View,
    SecondChanceDialogFragment.Callbacks {
    private val questionView: TriviaQuestionView by bind(R.id.question_view)
    private val outlineText: OutlineTextView by bind(R.id.question_result_text_view)
    private val firstAnswerButton: AnswerOptionButton by bind(R.id.answer_button_1)
    private val secondAnswerButton: AnswerOptionButton by bind(R.id.answer_button_2)
    private val thirdAnswerButton: AnswerOptionButton by bind(R.id.answer_button_3)
    private val fourthAnswerButton: AnswerOptionButton by bind(R.id.answer_button_4)
    private val powerUpsBar: PowerUpsBar by bind(R.id.powerups_bar)
    private val scoreText: TextView by bind(R.id.single_mode_topics_score_text)
    private val scoreSeparator: TextView by bind(R.id.single_mode_topics_score_separator)
    private val scoreLabel: TextView by bind(R.id.single_mode_topics_score_label)
    private val goalText: TextView by bind(R.id.single_mode_topics_goal_text)
    /**
     * Created once, when the fragment is constructed, and reused by every showCoinsShop call.
     */
    private val coinsMiniShopFragment: CoinsMiniShopFragment = MiniShopFactory.getCoinsMiniShop()

    private lateinit var answerOptions: AnswerOptions
    /**
     * Rewarded video used for the second chance. It is null until setupVideoSpace runs in
     * onViewCreated, so video calls made earlier do nothing.
     */
    private var videoSpace: AdSpace? = null
    private var interstitialSpace: AdSpace? = null
    /**
     * The same object that is passed to the interstitial as its custom tracking, kept here so
     * showInterstitial can write the score into it before showing.
     */
    private var interstitialTrackingProperties: SingleModeTrackingProperties? = null
    private lateinit var presenter: QuestionContract.Presenter
    private lateinit var mainView: MainContract.View
    private val soundPlayer = SoundPlayer()
    private lateinit var analytics: PreguntadosAnalytics
    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()
    private val disposables = CompositeDisposable()
    /**
     * Created on first use with the hosting activity; activity!! throws if that first access
     * happens while the fragment is detached. It is first read in onViewCreated.
     */
    private val countdownViewModel: CountdownViewModel by lazy {
        CountdownViewModelFactory.INSTANCE.create(activity!!)
    }
    /**
     * Kept so dismissSecondChanceDialog can close the instance opened last; stays null if no
     * dialog was ever shown.
     */
    private var secondChanceFragment: SecondChanceDialogFragment? = null

    /**
     * A null space gives null, which is not AVAILABLE, so this is false until the interstitial is
     * set up and loaded.
     */
    override fun canShowInterstitial(): Boolean = interstitialSpace?.status() == AdStatus.AVAILABLE

    override fun markIncorrectAnswer(index: Int) = answerOptions.markIncorrectAnswer(index)

    override fun markCorrectAnswer(index: Int) = answerOptions.markCorrectAnswer(index)

    /**
     * Steps for one question: play the sound, bind the text and category art, then fill and arm
     * the four answers.
     */
    override fun showQuestion(question: Question) {
        soundPlayer.playQuestion()
        questionView.bindQuestionAndResources(question.text, createCategoryResourceProvider(question))
        answerOptions.initAnswers(question)
        // Listeners are enabled before the entry animation, so an answer can be tapped while the
        // buttons are still animating in.
        answerOptions.enableAnswersListeners { answerView -> onAnswerViewClicked(answerView) }
        // The presenter is told the options are on screen only when the entry animation ends, not
        // when this method returns.
        answerOptions.startAnswersInAnimation { presenter.onShowAnswerOptionsFinished() }

        // Runs last, so the debug hint is drawn on answers already filled by initAnswers.
        markCorrectAnswerIfCheating(question)
    }

    override fun showRightAnswerBalance(available: Long) {
        powerUpsBar.setRightAnswerBalance(available)
    }

    override fun close() {
        activity?.finish()
    }

    /**
     * Correct and incorrect share one chain: the result text animates, its end starts the
     * answers-out animation, and that end calls presenter.onShowAnswerMessageFinished.
     */
    override fun showCorrectMessage() {
        soundPlayer.playCorrect()
        showResultMessage(
            QuestionResultText.INSTANCE.getForResult(QuestionResultText.QuestionResult.CORRECT),
            R.color.greenLight,
            R.dimen.single_mode_question_correct_text,
            createOutlineAnimationListener(createAnswersOutCallback())
        )
    }

    override fun showIncorrectMessage() {
        soundPlayer.playIncorrect()
        showResultMessage(
            QuestionResultText.INSTANCE.getForResult(QuestionResultText.QuestionResult.INCORRECT),
            R.color.redLight,
            R.dimen.single_mode_question_incorrect_text,
            createOutlineAnimationListener(createAnswersOutCallback())
        )
    }


    override fun showScore(gainedPoints: Int) {
        scoreText.text = gainedPoints.toString()
    }

    /**
     * The score area starts as score only; this shows the separator and goal and renames the
     * label, so it only changes the look when a goal exists.
     */
    override fun showGoal(goal: Int) {
        scoreSeparator.visibility = View.VISIBLE
        goalText.visibility = View.VISIBLE
        scoreLabel.text = getString(R.string.topics_summary_goal_title)
        goalText.text = goal.toString()
    }

    override fun setRemainingTime(timeLeft: Int) {
        questionView.setRemainingTime(timeLeft)
    }

    /**
     * Listeners are turned off before the time-up text animates, so a late tap cannot submit an
     * answer after the timeout.
     */
    override fun notifyTimeout() {
        answerOptions.disableAnswerListeners()
        showTimeUpMessage()
        soundPlayer.playTimeOut()
    }

    override fun disableAnswerButtons() {
        answerOptions.disableAnswerListeners()
    }

    /**
     * The click listener is set before the buttons are added. context!! throws if the fragment is
     * detached when this runs.
     */
    override fun showPowerUpsBar(availablePowerUps: List<PowerUpButtonViewModel>) {
        powerUpsBar.setOnClickLister(object : PowerUpButton.OnClickListener {
            override fun onClicked(powerUpType: PowerUp.Type) {
                usePowerUp(powerUpType)
            }

        })
        powerUpsBar.addPowerUps(availablePowerUps.map { PowerUpButton(context!!, it) })
        powerUpsBar.visibility = View.VISIBLE
        // Visibility is set before the slide-up animation, so the bar slides in from the bottom
        // instead of popping in at the end.
        PreguntadosAnimations.getSlideUpFromBottomAnimation(powerUpsBar)
    }

    override fun disableAnswer(answer: Int) {
        answerOptions.disableAnswer(answer)
    }

    override fun enableRightAnswerPowerUp() {
        powerUpsBar.showRightAnswerBalance()
    }

    override fun enablePowerUps() {
        powerUpsBar.enableAll()
    }

    override fun disablePowerUps() {
        powerUpsBar.disableAll()
    }

    override fun disablePowerUp(powerUpType: PowerUp.Type) {
        powerUpsBar.disable(powerUpType)
    }

    override fun showNotEnoughCoins() {
        Toast.makeText(context, getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show()
    }

    override fun showNotEnoughRightAnswers() {
        Toast.makeText(context, getString(R.string.powerup_answer_toast), Toast.LENGTH_SHORT).show()
    }

    /**
     * Moving on after a second chance bought with coins: the presenter has already used it, so
     * only the next question is loaded, with no video result tracked.
     */
    override fun showNextQuestion() {
        presenter.loadNextQuestion()
    }

    override fun showVideo() {
        videoSpace?.show()
    }

    override fun preloadAd() {
        interstitialSpace?.preload()
    }

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    override fun getVideoStatus(): AdStatus {
        return videoSpace.status()
    }

    /**
     * The score is written into the tracking properties and the dismiss handler is registered
     * before show(), so both are in place when the ad appears. Closing the ad reaches the
     * presenter through onDismissAd.
     */
    override fun showInterstitial(score: Int) {
        interstitialTrackingProperties?.updateScore(score)
        interstitialSpace.onDismiss { presenter.onDismissAd() }
        interstitialSpace?.show()
    }

    override fun isActive(): Boolean {
        return isAdded
    }

    /**
     * A DialogFragment shown after the state is saved throws IllegalStateException; in that case
     * the shop is silently not shown.
     */
    override fun showCoinsShop() {
        if (!childFragmentManager.isStateSaved) {
            coinsMiniShopFragment.show(childFragmentManager, "")
        }
    }

    override fun showCoinsBalance(coins: Long) {
        powerUpsBar.setCoinsBalance(coins)
    }

    /**
     * The dialog cannot be cancelled, so it only closes through its callbacks. If the state is
     * already saved it cannot be shown, and the presenter gets onCloseSecondChance as if the
     * player had closed it, so the game flow still moves on.
     */
    override fun showSecondChanceDialog(score: Long) {
        if (!childFragmentManager.isStateSaved) {
            secondChanceFragment = SecondChanceDialogFragment.newSingleModeInstance(score)
            secondChanceFragment?.setCallbacks(this)
            secondChanceFragment?.isCancelable = false
            secondChanceFragment?.show(childFragmentManager, "second_chance_dialog")
        } else presenter.onCloseSecondChance()
    }

    override fun dismissSecondChanceDialog() {
        secondChanceFragment?.dismiss()
    }

    override fun showUnknownError() {
        Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    /**
     * Each part of the background comes from the selector entry for the game's category: solid
     * color, three decorative images and the score container's stroke. Each findViewById!! throws
     * if the layout lacks that id.
     */
    private fun applyQuestionBackground(contentView: View, category: String) {
        val backgroundResourceProvider = (BackgroundSelector.Companion as BackgroundSelector.Companion).get(category)

        contentView.setBackgroundColor(
            ContextCompat.getColor(context!!, backgroundResourceProvider.solidColor)
        )

        contentView.findViewById<ImageView>(R.id.question_background_top)!!
            .setImageResource(backgroundResourceProvider.bgTop)

        contentView.findViewById<ImageView>(R.id.question_background_left)!!
            .setImageResource(backgroundResourceProvider.bgLeft)

        contentView.findViewById<ImageView>(R.id.question_background_right)!!
            .setImageResource(backgroundResourceProvider.bgRight)

        contentView.findViewById<LinearLayout>(R.id.single_mode_topics_score_container)!!
            .setBackgroundResource(backgroundResourceProvider.stroke)
    }

    override fun onBuySecondChanceWithCoins() {
        presenter.onBuySecondChanceClicked()
    }

    override fun onSecondChancePopupShowed() {
        presenter.onSecondChancePopupShowed()
    }

    /**
     * Closing the dialog in any way ends the second-chance offer in the presenter.
     */
    override fun onSecondChanceDialogDismiss() {
        presenter.onCloseSecondChance()
    }

    /**
     * Used for both a completed video and a video that failed to show. Each is tracked under its
     * own label and then handled the same way by the presenter, through onVideoFinished.
     */
    private fun finishVideo(dismissType: String) {
        trackSecondChance(dismissType)
        presenter.onVideoFinished()
    }

    /**
     * Debug aid: marks the right answer as soon as the question appears, but only when
     * isCheatingAnswersEnabled allows it.
     */
    private fun markCorrectAnswerIfCheating(question: Question) {
        if (isCheatingAnswersEnabled()) {
            answerOptions.markCorrectAnswer(question.correctAnswer)
        }
    }

    private fun playPowerUpSound(powerUpType: PowerUp.Type) {
        if (powerUpType == PowerUp.Type.BOMB) {
            soundPlayer.playBombPowerUp()
        }
    }

    private fun createCategoryResourceProvider(question: Question): CategoryResourceProvider {
        return CategoryResourceProvider(question.category.name, false)
    }

    /**
     * The answer index comes from the view's tag, which must be an Int; any other tag throws
     * ClassCastException here.
     */
    private fun onAnswerViewClicked(v: View) {
        presenter.onAnswerClicked(v.tag as Int)
    }

    /**
     * textSize is a dimension resource id. It is converted by toDp before use, because
     * TextView.textSize takes a scaled-unit value, not pixels.
     */
    private fun showResultMessage(
        textResource: Int,
        colorResource: Int,
        textSize: Int,
        listener: Animation.AnimationListener
    ) {
        outlineText.text = context!!.getString(textResource)
        outlineText.setTextColor(ContextCompat.getColor(context!!, colorResource))
        outlineText.textSize = toDp(textSize).toFloat()
        outlineText.visibility = View.VISIBLE
        startResultAnimation(listener)
    }

    private fun startResultAnimation(listener: Animation.AnimationListener) {
        val animation = PreguntadosAnimations.getQuestionResultAnimation()
        animation.setAnimationListener(listener)
        outlineText.startAnimation(animation)
    }

    /**
     * Only the end event matters; the given lambda runs once, when the result text animation
     * finishes.
     */
    private fun createOutlineAnimationListener(listener: () -> Unit): Animation.AnimationListener {
        return object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
                // Not needed for this implementation
            }

            override fun onAnimationStart(animation: Animation) {
                // Not needed for this implementation
            }

            override fun onAnimationEnd(animation: Animation) {
                listener.invoke()
            }
        }
    }

    /**
     * Turns a dimension resource back into density-independent units. A 24dp dimension on a
     * density-3.0 screen reads as 72px, and 72 / 3.0 gives 24, which textSize then reads as 24sp.
     * Fractions are dropped by toInt.
     */
    private fun toDp(pixels: Int): Int {
        return (resources.getDimension(pixels) / resources.displayMetrics.density).toInt()
    }

    /**
     * Returned as a lambda, so the answers-out animation starts only when the result text
     * animation ends, not when the message is set up.
     */
    private fun createAnswersOutCallback(): () -> Unit {
        return {
            answerOptions.startAnswersOutAnimation { presenter.onShowAnswerMessageFinished() }
        }
    }

    /**
     * Unlike the right/wrong messages, the time-up animation's end goes straight to
     * presenter.onTimeout without the answers-out animation.
     */
    private fun showTimeUpMessage() {
        val timeUpListener = createOutlineAnimationListener { presenter.onTimeout() }
        showResultMessage(
            R.string.time_up,
            R.color.yellow_crown,
            R.dimen.question_time_up_text,
            timeUpListener
        )
    }

    /**
     * The host must implement MainContract.View. If it does not, the error is logged, a toast is
     * shown and the activity is finished, and mainView stays unset.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mainView = context as MainContract.View
        } catch (ex: ClassCastException) {
            exceptionLogger.log(ex)
            showUnknownError()
            close()
        }
    }

    /**
     * The presenter and analytics are created here, not in onAttach, and both are used from
     * onViewCreated on. A missing Game argument is treated as a programming error and throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (arguments.hasGameArgument()) {
            presenter = (SingleModeTopicsFactory.Companion as SingleModeTopicsFactory.Companion).createQuestionPresenter(this, mainView, activity!!)
            analytics = PreguntadosAnalytics(activity)
            inflater.inflate(R.layout.fragment_single_mode_topics_question_v3, container, false)
        } else {
            throw IllegalArgumentException("invalid game parameter")
        }

    /**
     * Ad spaces are set up first, so the video observer and interstitial exist before the
     * presenter gets the game and may start asking for ads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdSpaces()
        // Button order sets answer positions: the first button is index 0, up to index 3 for the
        // fourth.
        answerOptions =
            AnswerOptions(arrayOf(firstAnswerButton, secondAnswerButton, thirdAnswerButton, fourthAnswerButton))
        presenter.onViewCreated(arguments.getGame())
        applyQuestionBackground(view, arguments.getGame().category)

        // When the countdown reports finished, the question timer is stopped and a timeout dialog
        // is shown. Only its completion, not its items or errors, tells the presenter the event
        // time is over.
        onChange(countdownViewModel.countdown, {
            if (it.isFinished()) {
                presenter.cancelTimer()
                TimeoutDialogFragment.newFragment().apply {
                    onCollectedObservable.subscribe(
                        {},
                        {},
                        { presenter.onEventTimeFinished() })
                }
                    .show(childFragmentManager, "")
            }
        })
    }

    /**
     * Observers are cleared so ad events that arrive after the view is gone do not reach the
     * presenter. A disposed CompositeDisposable also disposes anything added to it later.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
        interstitialSpace?.clearObservers()
        videoSpace?.clearObservers()
        presenter.onDestroyView()
    }

    /**
     * Maps rewarded-video events to three outcomes: completed, failed to show, and canceled. Every
     * other event type is ignored.
     */
    private fun createAdSpaceObserver(): Observer<AdSpaceEvent> {
        return object : Observer<AdSpaceEvent> {
            override fun notify(event: AdSpaceEvent) {
                when (event.type) {
                    AdSpaceEventType.COMPLETED -> onVideoCompleted()
                    AdSpaceEventType.FAILED_SHOW -> onVideoFailedShow()
                    AdSpaceEventType.CANCELED -> onVideoCanceled()
                    else -> Unit
                }
            }
        }
    }

    private fun setupAdSpaces() {
        setupInterstitialSpace()
        setupVideoSpace()
    }

    private fun setupInterstitialSpace() {
        // The builder block runs when the space is created; it keeps a reference to the tracking
        // object so its score can be updated later.
        interstitialSpace = fullscreenAdSpace("interstitial_single_mode_topics") {
            val tracking = InterstitialTrackingProperties.INSTANCE.singleModeTopics()
            interstitialTrackingProperties = tracking
            customTrackingProperties = tracking
        }
    }

    private fun setupVideoSpace() {
        videoSpace = fullscreenAdSpace("rewarded_general") {
            placement = "second-chance"
        }
        // The observer is attached before preload, so events from this load are not missed.
        videoSpace?.addObserver(createAdSpaceObserver())
        videoSpace?.preload()
    }

    /**
     * False when the fragment has no context or the build is not a debug build. Otherwise it reads
     * ANSWERS_CHEAT from the debug settings, and an unset value counts as true.
     */
    private fun isCheatingAnswersEnabled(): Boolean {
        var cheating = false
        val context = context
        if (context != null) {
            val preferences = LocalPreferencesImpl(context, "trivia_crack_debug_settings")
            cheating = StaticConfiguration.isDebug() && preferences.getBooleanPreference("ANSWERS_CHEAT", true)
        }
        return cheating
    }

    private fun onVideoFailedShow() {
        finishVideo("error")
    }

    private fun onVideoCanceled() {
        dismissVideo("dismiss")
    }

    private fun onVideoCompleted() {
         finishVideo("video")
    }

    /**
     * A canceled video is tracked as "dismiss" and reported through onVideoDismissed, unlike
     * completion or failure, which go through onVideoFinished.
     */
    private fun dismissVideo(dismissType: String) {
        trackSecondChance(dismissType)
        presenter.onVideoDismissed()
    }

    /**
     * dismissType is one of "video", "error" or "dismiss" from the three video outcomes; the mode
     * label is fixed for this screen.
     */
    private fun trackSecondChance(dismissType: String) {
        analytics.trackMonetizationGetSecondChance(isProUser(), dismissType, "single-mode-topics")
    }

    /**
     * If no AppVersion is cached, the user counts as not pro.
     */
    private fun isProUser(): Boolean {
        return InstanceCache.get(AppVersion::class.java)?.isPro() ?: false
    }

    override fun onWatchVideoClicked() {
        presenter.onWatchVideoClicked()
    }

    /**
     * The presenter is notified before the sound plays; only the bomb power-up has a sound.
     */
    private fun usePowerUp(powerUpType: PowerUp.Type) {
        presenter.onPowerUpClicked(powerUpType)
        playPowerUpSound(powerUpType)
    }

    override fun finishGame() {}

    companion object {
        private const val gameArgument = "single_mode_topics_game_argument"
        private const val RIGHT_ANSWER_MINI_SHOP_FRAGMENT = "right_answer_mini_shop"

        /**
         * Writes the game into the bundle under gameArgument and returns that same bundle for
         * chaining.
         */
        private fun putGame(arguments: Bundle, game: Game): Bundle {
            arguments.putSerializable(gameArgument, game)
            return arguments
        }

        /**
         * Throws if the bundle is null or holds no Game under the key. onCreateView checks
         * hasGameArgument first, so a fragment without the argument fails there instead.
         */
        private fun Bundle?.getGame(): Game = this!!.getSerializable(gameArgument) as Game

        /**
         * The only path that attaches a game argument; a QuestionFragment built any other way
         * fails in onCreateView.
         */
        fun newFragment(game: Game): Fragment {
            Logger.i("FIX", "V2")
            return QuestionFragment().apply {
                arguments = putGame(Bundle(), game)
            }
        }

        /**
         * True only for a non-null bundle that contains the key; the stored value's type is not
         * checked here.
         */
        private fun Bundle?.hasGameArgument(): Boolean {
            return this != null && containsKey(gameArgument)
        }
    }
}
