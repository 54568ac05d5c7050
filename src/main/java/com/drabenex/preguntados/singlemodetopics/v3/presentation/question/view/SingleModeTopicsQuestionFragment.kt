/*
 * Shows one question of a single-mode topics game and acts as the passive view that a presenter
 * drives. The presenter is built from the Game stored in the arguments. It calls back in to show
 * the question, mark answers, update score and balances, run the countdown, and open dialogs,
 * shops and ads. Answer taps, power-up clicks, second-chance dialog callbacks and ad dismissals go
 * back to the presenter. Result messages play an animation on the outline text and run a follow-up
 * action when it ends. Video and second-chance tracking events are posted to a Handler, so they
 * run after the current callback returns.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.question.view

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.drabenex.ads.AdsModule
import com.drabenex.ads.interstitial.InterstitialProvider
import com.drabenex.ads.interstitial.tracker.event.InterstitialShowEvent
import com.drabenex.ads.videoreward.InterstitialObserver
import com.drabenex.ads.videoreward.VideoProvider
import com.drabenex.preguntados.R
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.extensions.activities.addFragment
import com.drabenex.preguntados.factory.AppVersion
import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.questionfactory.CategoryResourceProvider
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Game
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.PowerUp
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Question
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.factory.SingleModeTopicsFactory
import com.drabenex.preguntados.singlemodetopics.v3.presentation.countdown.CountdownViewModel
import com.drabenex.preguntados.singlemodetopics.v3.presentation.main.SingleModeMainContract
import com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view.PowerUpButton
import com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view.PowerUpsBar
import com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view.models.PowerUpButtonViewModel
import com.drabenex.preguntados.singlemodetopics.v3.presentation.question.SingleModeQuestionContract
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.ui.game.secondchance.SecondChanceDialogFragment
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory
import com.drabenex.preguntados.ui.shop.minishop2.views.RightAnswerMiniShopFragmentFactory
import com.drabenex.preguntados.ui.widget.AnswerOptionButton
import com.drabenex.preguntados.ui.widget.TriviaQuestionView
import com.drabenex.preguntados.utils.FragmentUtils
import com.drabenex.preguntados.utils.countdown.SingleCountdownTimer
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl
import com.drabenex.tools.staticconfiguration.StaticConfiguration
import com.drabenex.preguntados.widgets.OutlineTextView
import com.drabenex.utils.Logger

/**
 * Besides the presenter's View contract, it listens to the countdown timer, to interstitial
 * dismissal and to the second-chance dialog, forwarding most of these to the presenter.
 */
class SingleModeTopicsQuestionFragment : Fragment(),
    SingleModeQuestionContract.View,
    SingleCountdownTimer.OnCountdownListener,
    InterstitialObserver.DismissListener,
    SecondChanceDialogFragment.Callbacks {
    /**
     * getDimension returns pixels, so dividing by density gives dp, truncated to Int; for example
     * 48px at density 2.0 gives 24. The result is passed straight to setTextSize.
     */
    private fun dimenToDp(dimension: Int): Int {
        val px = resources.getDimension(dimension)
        return (px / resources.displayMetrics.density).toInt()
    }

    private val questionView: TriviaQuestionView by bind(R.id.question_view)
    private val outlineText: OutlineTextView by bind(R.id.question_result_text_view)

    /**
     * Integer division truncates, so 2999 ms shows as 2 seconds and anything under 1000 ms shows
     * as 0.
     */
    private fun millisToSeconds(millis: Long) = (millis / 1000).toInt()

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
     * The Handler is created when the fragment is constructed, so posted tasks run on that
     * thread's looper, which is normally the main thread.
     */
    private val handler = Handler()

    /**
     * Held only so dismissSecondChanceDialog can close it; it stays null until
     * showSecondChanceDialog succeeds.
     */
    private var secondChanceDialog: SecondChanceDialogFragment? = null
    private val coinsMiniShop = MiniShopFactory.getCoinsMiniShop()

    /**
     * Internal rather than private, so other code in the module can reach the same timer instance.
     */
    internal val countdownTimer = SingleCountdownTimer()

    /**
     * Set in onAttach from the host context; onCreateView passes it to the presenter factory, so
     * the host must implement SingleModeMainContract.View.
     */
    private lateinit var mainView: SingleModeMainContract.View

    /**
     * Built in onViewCreated from the four answer buttons; any presenter call that touches answers
     * before then would hit an uninitialized lateinit.
     */
    private lateinit var answerOptions: AnswerOptions

    private val soundPlayer = SoundPlayer()

    /**
     * Lazy because it needs the activity; the first access in onCreateView also triggers
     * loadVideo.
     */
    private val videoProvider: VideoProvider by lazy {
        AdsModule.getVideoRewardProvider(activity!!)
    }

    /**
     * Created in onCreateView, so every lifecycle callback that uses it, from onViewCreated to
     * onDestroyView, depends on that method having run first.
     */
    private lateinit var presenter: SingleModeQuestionContract.Presenter

    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()

    private lateinit var analytics: PreguntadosAnalytics

    companion object {

        private const val GAME_ARGUMENT = "single_mode_topics_game_argument"

        /**
         * Stores the Game as a Serializable under GAME_ARGUMENT and returns the same bundle so it
         * can be assigned directly.
         */
        private fun putGame(arguments: Bundle, game: Game): Bundle {
            arguments.putSerializable(GAME_ARGUMENT, game)
            return arguments
        }

        private fun hasGame(arguments: Bundle) = arguments.containsKey(GAME_ARGUMENT)

        /**
         * The cast assumes hasGame was checked; onCreateView enforces this before onViewCreated
         * reads it twice.
         */
        private fun getGame(arguments: Bundle): Game {
            return arguments.getSerializable(GAME_ARGUMENT) as Game
        }

        /**
         * The only way the shown code supplies a Game; creating the fragment any other way makes
         * onCreateView throw.
         */
        fun newFragment(game: Game): Fragment {

            Logger.i("FIX", "V1")
            val fragment = SingleModeTopicsQuestionFragment()
            val args = Bundle()
            fragment.arguments = putGame(args, game)
            return fragment
        }

    }

    override fun preloadAd() {
        // Requires onCreate to have set interstitialProvider and the fragment to be attached,
        // because of activity!!.
        interstitialProvider.load("interstitial_single_mode_topics", activity!!)
    }

    override fun canShowInterstitial() = interstitialProvider.isLoaded()

    /**
     * Registering before show lets onAdDismissed receive the dismissal; successfulAnswers does not
     * affect what happens here.
     */
    override fun showInterstitial(successfulAnswers: Int) {
        InterstitialObserver.register(this)
        interstitialProvider.show(InterstitialShowEvent.singleModeTopics())
    }

    /**
     * The presenter is told first, then the observer is removed, so a single dismissal is reported
     * once.
     */
    override fun onAdDismissed() {
        presenter.onDismissAd()
        InterstitialObserver.unregister(this)
    }

    private fun startOutlineAnimation(listener: Animation.AnimationListener?) {
        val questionResultAnimation = PreguntadosAnimations.getQuestionResultAnimation().apply {
            setAnimationListener(listener)
        }
        outlineText.startAnimation(questionResultAnimation)
    }

    /**
     * resultText and color are resource ids resolved through the context, and size is a dimension
     * id converted by dimenToDp; the listener decides what happens after the animation.
     */
    private fun showResultMessage(
        resultText: Int,
        color: Int,
        size: Int,
        listener: Animation.AnimationListener
    ) {
        outlineText.apply {
            text = this@SingleModeTopicsQuestionFragment.context!!.getString(resultText)
            setTextColor(ContextCompat.getColor(this@SingleModeTopicsQuestionFragment.context!!, color))
            setTextSize(dimenToDp(size).toFloat())
            visibility = View.VISIBLE
        }

        startOutlineAnimation(listener)
    }

    override fun cancelTimer() {
        countdownTimer.cancel()
    }

    override fun close() {
        activity?.finish()
    }

    override fun disableAnswer(index: Int) {
        answerOptions.disableAnswer(index)
    }

    override fun disablePowerUp(type: PowerUp.Type) {
        powerUpsBar.disable(type)
    }

    override fun disablePowerUps() {
        powerUpsBar.disableAll()
    }

    override fun enablePowerUps() {
        powerUpsBar.enableAll()
    }

    override fun disableAnswerButtons() {
        answerOptions.disableAnswerListeners()
    }

    override fun dismissSecondChanceDialog() {
        secondChanceDialog?.dismiss()
    }

    override fun enableRightAnswerPowerUp() {
        powerUpsBar.showRightAnswerBalance()
    }

    override fun finishGame() {
        InterstitialObserver.unregister(this)
    }

    override fun getVideoRewardStatus(): VideoProvider.VideoStatus {
        return videoProvider.rewardedStatus("single-mode-topics")
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    override fun isActive() = isAdded

    override fun markCorrectAnswer(index: Int) {
        answerOptions.markCorrectAnswer(index)
    }

    override fun markIncorrectAnswer(index: Int) {
        answerOptions.markIncorrectAnswer(index)
    }

    /**
     * If the host is not the expected main view, the cast error is logged, an error toast is shown
     * and the activity is finished instead of crashing here.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        try {
            mainView = context as SingleModeMainContract.View
        } catch (error: ClassCastException) {
            exceptionLogger.log(error)
            showUnknownError()
            close()
        }
    }

    override fun onBuySecondChanceWithCoins() {
        presenter.onBuySecondChanceClicked()
    }

    /**
     * The answer index comes from the button tag, so each answer button must carry an Int tag or
     * the cast throws.
     */
    private fun sendAnswer(v: View) {
        presenter.onAnswerClicked(v.tag as Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interstitialProvider = AdsModule.getInterstitialProvider(context!!)
    }

    /**
     * Declared after use but assigned in onCreate, which runs before any ad method the presenter
     * can trigger.
     */
    private lateinit var interstitialProvider: InterstitialProvider

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Missing arguments or a missing game are rejected before any setup, so a Game is always
        // present once the view exists.
        if (arguments != null && hasGame(arguments!!)) {
            presenter = SingleModeTopicsFactory.createQuestionPresenter(this, mainView, activity!!)
            // Registering the listener here means ticks and finish reach this fragment even before
            // startTimer sets it again.
            countdownTimer.apply {
                setOnCountdownListener(this@SingleModeTopicsQuestionFragment)
            }
            videoProvider.apply {
                loadVideo(activity)
            }

            analytics = PreguntadosAnalytics(activity)
            return inflater.inflate(R.layout.fragment_single_mode_topics_question_v3, container, false)
        } else {
            throw IllegalArgumentException("invalid game parameter")
        }
    }

    /**
     * Unregisters from the interstitial observer and cancels the timer before the presenter cleans
     * up, so no ad or timer callback reaches a fragment with no view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        InterstitialObserver.unregister(this)
        countdownTimer.cancel()
        presenter.onDestroyView()
    }

    override fun onSecondChanceDialogDismiss() {
        presenter.onCloseSecondChance()
    }

    override fun onSecondChancePopupShowed() {
        presenter.onSecondChancePopupShowed()
    }

    override fun onTimerCanceled() {
    }

    /**
     * Listeners are disabled first so taps during the time-up animation cannot send an answer; the
     * time-up message then continues with TimeUpAction once its animation ends.
     */
    override fun onTimerFinished() {
        answerOptions.disableAnswerListeners()

        showTimeUp()
        soundPlayer.playTimeOut()
    }

    override fun onTimerTick(millis: Long) {
        questionView.setRemainingTime(millisToSeconds(millis))
    }

    /**
     * The presenter receives the game only after answerOptions exists, because the presenter's
     * first calls may show a question.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val answerButtons =
                arrayOf(firstAnswerButton, secondAnswerButton, thirdAnswerButton, fourthAnswerButton)
        answerOptions = AnswerOptions(answerButtons)
        presenter.onViewCreated(getGame(arguments!!))

        styleBackground(view, getGame(arguments!!).category)

        // The countdown LiveData comes from an activity-scoped view model, so its value is shared
        // with other fragments in the same activity.
        onChange(countdownViewModel.getCountdown(), CountdownObserver(this))
    }

    override fun onWatchVideoClicked() {
        presenter.onWatchVideoClicked()
    }

    /**
     * BackgroundSelector maps the category name to one set of color and drawable ids, applied to
     * the root view, the three background images and the score container.
     */
    private fun styleBackground(view: View, category: String) {
        val resources = BackgroundSelector.get(category)
        view.setBackgroundColor(ContextCompat.getColor(context!!, resources.getSolidColor()))
        view.findViewById<ImageView>(R.id.question_background_top)
            .setImageResource(resources.getBgTop())
        view.findViewById<ImageView>(R.id.question_background_left)
            .setImageResource(resources.getBgLeft())
        view.findViewById<ImageView>(R.id.question_background_right)
            .setImageResource(resources.getBgRight())
        view.findViewById<LinearLayout>(R.id.single_mode_topics_score_container)
            .setBackgroundResource(resources.getStroke())
    }

    override fun showCoinsBalance(coins: Long) {
        powerUpsBar.setCoinsBalance(coins)
    }

    override fun showCoinsShop() {
        // Showing a dialog after onSaveInstanceState would fail, so the shop is skipped when the
        // state is already saved.
        if (!childFragmentManager.isStateSaved) {
            coinsMiniShop?.show(childFragmentManager, "")
        }
    }

    /**
     * Plays the sound, then shows the correct text; NextQuestionAction runs only when the result
     * animation ends.
     */
    override fun showCorrectMessage() {
        soundPlayer.playCorrect()
        showResultMessage(
                QuestionResultText.getForResult(QuestionResultText.QuestionResult.CORRECT),
                R.color.greenLight,
                R.dimen.single_mode_question_correct_text,
                outLineAnimationListener(nextQuestionAction()))

    }

    private fun nextQuestionAction() = NextQuestionAction(this)

    /**
     * Shows the separator and goal views and switches the label from score to goal.
     */
    override fun showGoal(goal: Int) {
        scoreSeparator.visibility = View.VISIBLE
        goalText.visibility = View.VISIBLE

        scoreLabel.text = getString(R.string.topics_summary_goal_title)
        goalText.text = "$goal"
    }

    override fun showIncorrectMessage() {
        soundPlayer.playIncorrect()
        showResultMessage(
                QuestionResultText.getForResult(QuestionResultText.QuestionResult.INCORRECT),
                R.color.redLight,
                R.dimen.single_mode_question_incorrect_text,
                outLineAnimationListener(nextQuestionAction()))
    }

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }

    /**
     * Posts the same "video" event used after a completed rewarded video.
     */
    override fun showNextQuestion() {
        postVideoEvent("video")
    }

    override fun showNotEnoughCoins() {
        Toast.makeText(context, getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show()
    }

    override fun showNotEnoughRightAnswers() {
        Toast.makeText(context, getString(R.string.powerup_answer_toast), Toast.LENGTH_SHORT).show()
    }

    /**
     * The click listener is set before the buttons are added; each click goes through
     * onPowerUpClicked, which informs the presenter and may play a sound.
     */
    override fun showPowerUpsBar(powerUps: List<PowerUpButtonViewModel>) {
        powerUpsBar.apply {
            setOnClickLister(object : PowerUpButton.OnClickListener {
                override fun onClicked(power: PowerUp.Type) {
                    onPowerUpClicked(power)
                }
            })
            powerUpsBar.addPowerUps(powerUps.map { PowerUpButton(this@SingleModeTopicsQuestionFragment.context!!, it) })
            visibility = View.VISIBLE
        }
        PreguntadosAnimations.getSlideUpFromBottomAnimation(powerUpsBar)
    }

    /**
     * Binds the text, resets the answers, enables the answer listeners and starts their entry
     * animation. Only then can the debug cheat mark the correct answer on the new options.
     */
    override fun showQuestion(question: Question) {
        soundPlayer.playQuestion()
        questionView.bindQuestionAndResources(question.text, categoryResourceProvider(question))
        answerOptions.apply {
            initAnswers(question)
            enableAnswersListeners(AnswerListener(this@SingleModeTopicsQuestionFragment))
            startAnswersInAnimation(AnimationEndAction(this@SingleModeTopicsQuestionFragment))
        }

        markRightAnswerIfCheating(question)

    }

    override fun showRightAnswerBalance(balance: Long) {
        powerUpsBar.setRightAnswerBalance(balance)
    }

    override fun showRightAnswerMiniShop() {
        activity?.addFragment(RightAnswerMiniShopFragmentFactory.create(), "right_answer_mini_shop")
    }

    override fun showScore(score: Int) {
        scoreText.text = score.toString()
    }

    /**
     * When the state is already saved, no dialog can be shown, so the presenter is told it closed.
     * This keeps the game from waiting on a dialog that never appeared.
     */
    override fun showSecondChanceDialog(fee: Long) {
        if (!childFragmentManager.isStateSaved) {
            secondChanceDialog = SecondChanceDialogFragment.newSingleModeInstance(fee).apply {
                setCallbacks(this@SingleModeTopicsQuestionFragment)
                // Not cancelable, so the dialog closes only through its own callbacks, which call
                // onSecondChanceDialogDismiss or the buy and watch handlers.
                isCancelable = false
                show(this@SingleModeTopicsQuestionFragment.childFragmentManager, "second_chance_dialog")
            }
        } else {
            presenter.onCloseSecondChance()
        }
    }

    override fun showUnknownError() {
        Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    /**
     * Each outcome is turned into a posted event: completion and failure post video events, and
     * dismissal posts a second-chance tracking event.
     */
    override fun showVideo() {
        videoProvider.showVideo(object : VideoProvider.VideoListener {
            override fun onVideoCompleted() {
                onVideoAdCompleted()
            }

            override fun onVideoDismissed() {
                onVideoLoadDismissed()
            }

            override fun onVideoFailed() {
                onVideoLoadFailed()
            }

        }, "second-chance")
    }

    /**
     * The listener is set again before start, and the view shows the whole seconds at once instead
     * of waiting for the first tick; 500 is passed as the timer's second argument.
     */
    override fun startTimer(remainingSeconds: Int) {
        countdownTimer.apply {
            setOnCountdownListener(this@SingleModeTopicsQuestionFragment)
            start(secondsToMillis(remainingSeconds), 500L)
            questionView.setRemainingTime(remainingSeconds)
        }
    }

    private fun onVideoAdCompleted() {
        postVideoEvent("video")
    }

    private fun onVideoLoadDismissed() {
        postTrackSecondChance("dismiss")
    }

    private fun onVideoLoadFailed() {
        postVideoEvent("error")
    }

    /**
     * Reads the cached AppVersion; when none is cached the user counts as not pro.
     */
    private fun isPro(): Boolean {
        return InstanceCache.get(AppVersion::class.java)?.isPro() ?: false
    }

    // Debug builds can highlight the right answer through a local preference
    private fun isAnswerCheatEnabled() =
            context != null
                    && LocalPreferencesImpl(
                    context!!,
                    "trivia_crack_debug_settings"
            ).let {
                // Needs a debug build and the preference, which defaults to true, so the cheat is
                // on in debug builds unless the preference is set to false.
                StaticConfiguration.isDebug() && it.getBooleanPreference("ANSWERS_CHEAT", true)
            }

    private fun markRightAnswerIfCheating(question: Question) {
        if (isAnswerCheatEnabled()) {
            answerOptions.markCorrectAnswer(question.correctAnswer)
        }
    }

    /**
     * Only onAnimationEnd does anything, so the follow-up action waits until the result animation
     * finishes.
     */
    private fun outLineAnimationListener(action: () -> Unit): Animation.AnimationListener {
        return object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                action()
            }

            override fun onAnimationStart(animation: Animation) {
            }

        }
    }

    /**
     * Multiplies in Long, then converts through Int; for example 30 seconds gives 30000 ms.
     */
    private fun secondsToMillis(remainingSeconds: Int): Long {
        return (remainingSeconds * 1000L).toInt().toLong()
    }

    private fun categoryResourceProvider(question: Question) =
            CategoryResourceProvider(question.category.name, false)

    /**
     * Only the BOMB power-up has a sound here; other types are silent.
     */
    private fun playPowerUpSound(type: PowerUp.Type) {
        if (type == PowerUp.Type.BOMB) {
            soundPlayer.playBombPowerUp()
        }
    }

    /**
     * The presenter is notified before the sound plays.
     */
    private fun onPowerUpClicked(power: PowerUp.Type) {
        presenter.onPowerUpClicked(power)
        playPowerUpSound(power)

    }

    private fun showTimeUp() {

        showResultMessage(
                R.string.time_up,
                R.color.yellow_crown, R.dimen.question_time_up_text,
                outLineAnimationListener(
                        TimeUpAction(this)
                ))

    }

    /**
     * The VideoEventTask is wrapped in a Runnable and posted, so the event runs on a later looper
     * pass and not inside the video or presenter callback that triggered it.
     */
    private fun postVideoEvent(action: String) {
        val task = Runnable(VideoEventTask(this, action))
        handler.post(task)
    }

    private fun postTrackSecondChance(action: String) {
        val task = Runnable(TrackSecondChanceTask(this, action))
        handler.post(task)
    }

    /**
     * Sends the second-chance monetization event with the pro flag, the given action and the
     * "single_mode_topics" source; analytics must already be set by onCreateView.
     */
    private fun trackSecondChance(action: String) {
        analytics.trackMonetizationGetSecondChance(
                isPro(),
                action,
                "single_mode_topics"
        )
    }

    /**
     * Scoped to the activity, so it needs the fragment to be attached on first access in
     * onViewCreated.
     */
    private val countdownViewModel: CountdownViewModel by lazy {
        ViewModelProviders.of(activity!!).get(CountdownViewModel::class.java)
    }

}
