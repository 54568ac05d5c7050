/*
 * Runs one question screen of the single-mode game as the passive view of a presenter: it draws
 * the question and its four answers, runs the countdown, plays sounds and animations, and forwards
 * every tap, timer end, ad dismissal and video result to the presenter. Setup follows the fragment
 * lifecycle: onAttach takes the host as the main view, onCreateView builds the presenter, and
 * onViewCreated wraps the answer buttons and passes the Game from the arguments to the presenter.
 * Results chain animations: the result text fades, then the answers slide out, then the presenter
 * is told. The interstitial observer registration is shared state, released on dismissal, on
 * finishGame and when the view is destroyed.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.question.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import android.widget.Toast
import com.drabenex.ads.core.InterstitialAdService
import com.drabenex.preguntados.ads.listeners.InterstitialObserver
import com.drabenex.preguntados.ads.providers.VideoProvider
import com.drabenex.preguntados.ads.v2.core.tracker.event.InterstitialShowEvent
import com.drabenex.preguntados.ads.v2.providers.InterstitialProviderFactory
import com.drabenex.preguntados.ads.v2.providers.VideoProviderFactory
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics
import com.drabenex.preguntados.battlegrounds.battle.round.question.view.CategoryResourceProvider
import com.drabenex.preguntados.battlegrounds.battle.round.question.view.widget.AnswerOptionButton
import com.drabenex.preguntados.battlegrounds.battle.round.question.view.widget.TriviaQuestionView
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.extensions.activities.addFragment
import com.drabenex.preguntados.factory.AppVersion
import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.pro.R
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Question
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.factory.SingleModeFactory
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.SingleModeMainContract
import com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.view.PowerUpButton
import com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.view.PowerUpsBar
import com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.view.models.PowerUpButtonViewModel
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.SingleModeQuestionContract
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.ui.game.secondchance.SecondChanceDialogFragment
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory
import com.drabenex.preguntados.ui.shop.minishop2.views.RightAnswerMiniShopFragmentFactory
import com.drabenex.preguntados.utils.FragmentUtils
import com.drabenex.preguntados.utils.countdown.SingleCountdownTimer
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl
import com.drabenex.tools.staticconfiguration.StaticConfiguration
import com.drabenex.preguntados.widgets.OutlineTextView

/**
 * Also acts as the callback target for the interstitial observer, the second-chance dialog and the
 * countdown timer, so all of those events go through this one object to the presenter.
 */
class SingleModeQuestionFragment : Fragment(), InterstitialObserver.DismissListener,
    SingleModeQuestionContract.View, SecondChanceDialogFragment.Callbacks, SingleCountdownTimer.OnCountdownListener {

    companion object {
        /**
         * The Game goes into the arguments bundle; onCreateView rejects a fragment built without
         * it.
         */
        fun newFragment(game: Game): Fragment {
            val fragment = SingleModeQuestionFragment()
            fragment.arguments = putGameArgument(Bundle(), game)
            return fragment
        }

        /**
         * All three helpers share the same bundle key, so it must stay identical in each;
         * putSerializable requires Game to be Serializable.
         */
        private fun putGameArgument(bundle: Bundle, game: Game) =
            bundle.apply { putSerializable("single_mode_game_argument", game) }

        /**
         * Casts without a null check, so calling it on a bundle without the key throws; callers
         * check hasGameArgument first.
         */
        internal fun getGame(bundle: Bundle) = bundle.getSerializable("single_mode_game_argument") as Game

        internal fun hasGameArgument(bundle: Bundle) = bundle.containsKey("single_mode_game_argument")
    }

    /**
     * Passed to every interstitial show call, so a failure to show an ad is ignored here.
     */
    private object NoOpInterstitialShowListener : InterstitialAdService.IInterstitialShowListener {
        override fun onFailed() {
            // no-op
        }
    }

    private val questionView by bind<TriviaQuestionView>(R.id.question_view)
    private val outlineText by bind<OutlineTextView>(R.id.question_result_text_view)
    private val firstAnswerButton by bind<AnswerOptionButton>(R.id.answer_button_1)
    private val secondAnswerButton by bind<AnswerOptionButton>(R.id.answer_button_2)
    private val thirdAnswerButton by bind<AnswerOptionButton>(R.id.answer_button_3)
    private val fourthAnswerButton by bind<AnswerOptionButton>(R.id.answer_button_4)
    private val powerUpsBar by bind<PowerUpsBar>(R.id.powerups_bar)
    private val scoreText by bind<TextView>(R.id.single_mode_score_text)

    /**
     * Set in onViewCreated, before the presenter is started, because presenter callbacks such as
     * showQuestion use it at once.
     */
    private lateinit var answerOptions: AnswerOptions

    /**
     * Set in onAttach from the host context; onCreateView reads it to build the presenter, so
     * onAttach must have succeeded first.
     */
    private lateinit var mainView: SingleModeMainContract.View
    private lateinit var presenter: SingleModeQuestionContract.Presenter

    /**
     * Used to post video results, so the presenter gets them through this handler's looper rather
     * than inside the video provider's callback.
     */
    private val handler = Handler()

    private val coinsMiniShop = MiniShopFactory.getCoinsMiniShop()

    /**
     * Stays null until the first second-chance dialog is shown; dismissSecondChanceDialog does
     * nothing while it is null.
     */
    private var secondChanceDialog: SecondChanceDialogFragment? = null

    /**
     * Ticks every 500 ms once startTimer runs, and reports to this fragment through
     * OnCountdownListener.
     */
    private val countdownTimer = SingleCountdownTimer()
    private val soundPlayer = SoundPlayer()
    private val interstitialProvider = InterstitialProviderFactory.create()
    private val videoProvider = VideoProviderFactory.create()

    private val exceptionLogger = ExceptionLoggerFactory.provide()

    private lateinit var analytics: PreguntadosAnalytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Null arguments and arguments without the game key both throw the same
        // IllegalArgumentException, so a bad launch fails here before any view is inflated.
        return arguments?.let {
            if (hasGameArgument(it)) {
                presenter = SingleModeFactory.createQuestionPresenter(this, mainView, activity!!)
                countdownTimer.onCountdownListener = this
                // Loads the rewarded video early, so canShowVideo can report it as loaded by the
                // time a second chance is offered.
                videoProvider.loadVideo(activity)
                analytics = PreguntadosAnalytics(activity)
                inflater.inflate(R.layout.fragment_single_mode_topics_question, container, false)
            } else {
                throw IllegalArgumentException("invalid game parameter")
            }
        } ?: throw IllegalArgumentException("invalid game parameter")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button order decides which answer index each one stands for: the first button is the
        // first answer.
        answerOptions = AnswerOptions(arrayOf(firstAnswerButton, secondAnswerButton, thirdAnswerButton, fourthAnswerButton))
        // arguments!! cannot fail here because onCreateView already threw when the arguments or
        // the game were missing.
        presenter.onViewCreated(getGame(arguments!!))
    }

    override fun showQuestion(question: Question) {
        soundPlayer.playQuestion()
        questionView.bindQuestionAndResources(question.text, createCategoryResourceProvider(question))
        answerOptions.apply {
            initAnswers(question)
            enableAnswersListeners(::sendAnswer)
            // The presenter is told only when the entry animation ends, so it can wait until the
            // answers are visible, for example before starting the timer.
            startAnswersInAnimation { presenter.onShowAnswerOptionsFinished() }
        }
        // Runs after the answers are set up, so the marking is not wiped by initAnswers.
        markCorrectAnswerIfCheating(question)
    }

    private fun markCorrectAnswerIfCheating(question: Question) {
        if (isCheatAnswersEnabled()) {
            answerOptions.markCorrectAnswer(question.correctAnswer)
        }
    }

    /**
     * True only in debug builds. The preference defaults to true, so a debug build with no stored
     * value shows the correct answer. With no context it returns false.
     */
    private fun isCheatAnswersEnabled(): Boolean {
        return context?.let {
            val localPreferences =
                LocalPreferencesImpl(it, "trivia_crack_debug_settings")
            StaticConfiguration.isDebug() && localPreferences.getBooleanPreference(
                "ANSWERS_CHEAT",
                true
            )
        } ?: false
    }

    override fun showScore(score: Int) {
        scoreText.text = score.toString()
    }

    override fun markCorrectAnswer(correctAnswer: Int) {
        answerOptions.apply {
            markCorrectAnswer(correctAnswer)
        }
    }

    override fun markIncorrectAnswer(selectedAnswer: Int) {
        answerOptions.markIncorrectAnswer(selectedAnswer)
    }

    private fun createCategoryResourceProvider(question: Question) =
        CategoryResourceProvider(question.category.name, false)

    /**
     * Expects the tapped view's tag to hold its answer index as an Int; a missing or non-Int tag
     * makes the cast throw.
     */
    private fun sendAnswer(view: View) {
        presenter.onAnswerClicked(view.tag as Int)
    }

    /**
     * The presenter can check this before calling back into the view after async work, since
     * isAdded is false once the fragment is detached.
     */
    override fun isActive() = isAdded

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    override fun showCorrectMessage() {
        soundPlayer.playCorrect()

        // The result text animates first; when it ends, createAnswersOutCallback slides the
        // answers out, and only then does the presenter learn the message has finished.
        showResultText(
            QuestionResultText.getForResult(QuestionResultText.QuestionResult.CORRECT),
            R.color.greenLight,
            R.dimen.single_mode_question_correct_text,
            createOutlineAnimationListener(createAnswersOutCallback())
        )
    }

    override fun showUnknownError() {
        Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    override fun showIncorrectMessage() {
        soundPlayer.playIncorrect()

        showResultText(
            QuestionResultText.getForResult(QuestionResultText.QuestionResult.INCORRECT),
            R.color.redLight,
            R.dimen.single_mode_question_incorrect_text,
            createOutlineAnimationListener(createAnswersOutCallback())
        )
    }

    /**
     * Builds the second step of the result sequence. It runs on the end of the outline animation
     * and notifies the presenter on the end of the answers-out animation.
     */
    private fun createAnswersOutCallback(): () -> Unit {
        return {
            answerOptions.startAnswersOutAnimation {
                presenter.onShowAnswerMessageFinished()
            }
        }
    }

    private fun showResultText(textRes: Int, colorRes: Int, dimenRes: Int, listener: Animation.AnimationListener) {

        // context!! throws if the fragment is detached when a result is shown.
        context!!.let {
            outlineText.text = it.getString(textRes)
            outlineText.setTextColor(ContextCompat.getColor(it, colorRes))
            // TextView.textSize takes scaled pixels, so the dimension is turned back from pixels
            // into dp. For example, 48 px at density 2.0 gives 24.
            outlineText.textSize = dimenToDp(dimenRes).toFloat()
            outlineText.visibility = View.VISIBLE

            startOutlineAnimation(listener)
        }
    }

    private fun startOutlineAnimation(listener: Animation.AnimationListener) {
        // A new animation object each time, so this call's listener cannot replace the listener of
        // an earlier result.
        val questionResultAnimation = PreguntadosAnimations.getQuestionResultAnimation()
        questionResultAnimation.setAnimationListener(listener)
        outlineText.startAnimation(questionResultAnimation)
    }

    /**
     * Only the end of the animation matters; start and repeat are ignored.
     */
    private fun createOutlineAnimationListener(callback: () -> Unit) =
        object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                callback()
            }
        }

    /**
     * Divides pixels by screen density and truncates. For example, 37 px at density 1.5 is 24.67,
     * giving 24.
     */
    private fun dimenToDp(dimenRes: Int): Int {
        val dimenInPx = resources.getDimension(dimenRes)
        return (dimenInPx / resources.displayMetrics.density).toInt()
    }

    override fun startTimer(seconds: Int) {
        // Set again on each start, so the listener is in place even if startTimer is called before
        // onCreateView sets it.
        countdownTimer.onCountdownListener = this
        countdownTimer.start(seconds.secondsToMillis(), 500)
        // Shows the full time at once, without waiting for the first tick 500 ms later.
        questionView.setRemainingTime(seconds)
    }

    override fun onTimerCanceled() {
    }

    override fun onTimerTick(millis: Long) {
        // Truncates toward zero. For example, 14999 ms left shows as 14, and the last half-second
        // shows 0.
        questionView.setRemainingTime(millis.millisToSeconds())
    }

    private fun Long.millisToSeconds(): Int = (this / 1000).toInt()

    private fun Int.secondsToMillis() = this * 1000L

    override fun onTimerFinished() {
        // Answers are disabled before the time-up text appears, so a tap cannot reach the
        // presenter after the timer has ended. The presenter hears of the timeout only when the
        // text animation ends.
        answerOptions.disableAnswerListeners()
        showTimeUpMessage()
        soundPlayer.playTimeOut()
    }

    override fun disablePowerUps() {
        powerUpsBar.disableAll()
    }

    override fun cancelTimer() {
        countdownTimer.cancel()
    }

    override fun disableAnswerButtons() {
        answerOptions.disableAnswerListeners()
    }

    private fun showTimeUpMessage() {
        showResultText(
            R.string.time_up,
            R.color.yellow_crown,
            R.dimen.question_time_up_text,
            createOutlineAnimationListener {
                presenter.onTimeout()
            })
    }

    /**
     * One dismissal per registration: the observer is released at once, so a later ad does not
     * call back into this fragment unless showInterstitial registers it again.
     */
    override fun onAdDismissed() {
        presenter.onDismissAd()
        InterstitialObserver.unregister(this)
    }

    override fun showInterstitial(matchesPlayed: Int) {
        // Registers before showing, so the dismissal reaches onAdDismissed.
        InterstitialObserver.register(this)
        interstitialProvider.show(NoOpInterstitialShowListener, InterstitialShowEvent.single(matchesPlayed))
    }

    override fun preloadAd() {
        // activity!! throws if the fragment is detached when the presenter asks for a preload.
        interstitialProvider.load("interstitial_single_mode",activity!!)
    }

    override fun canShowInterstitial(): Boolean {
        return interstitialProvider.isLoaded()
    }

    override fun close() {
        activity?.finish()
    }

    /**
     * Releases the observer and stops the timer before the presenter, so no tick or ad callback
     * reaches a view that is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        InterstitialObserver.unregister(this)
        countdownTimer.cancel()
        presenter.onDestroyView()
    }

    override fun finishGame() {
        InterstitialObserver.unregister(this)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        try {
            // The host activity must implement SingleModeMainContract.View. Otherwise the error is
            // logged, a toast appears and the activity is finished.
            mainView = context as SingleModeMainContract.View
        } catch (classCastException: ClassCastException) {
            exceptionLogger.log(classCastException)
            showUnknownError()
            close()
        }
    }

    override fun showSecondChanceDialog(secondsUntilNextOpportunity: Long) {
        // Showing a dialog after the state has been saved throws IllegalStateException, so in that
        // case the game ends instead of offering a second chance.
        if (!childFragmentManager.isStateSaved) {
            secondChanceDialog = SecondChanceDialogFragment.newSingleModeInstance(secondsUntilNextOpportunity)
            secondChanceDialog?.setCallbacks(this)
            // Not cancelable, so the dialog leaves only through its callbacks: dismiss, watch
            // video or buy with coins.
            secondChanceDialog?.isCancelable = false
            secondChanceDialog?.show(childFragmentManager, "second_chance_dialog")
        } else {
            presenter.finishGame()
        }
    }

    override fun canShowVideo(): Boolean {
        return videoProvider.isLoaded()
    }

    override fun onSecondChanceDialogDismiss() {
        presenter.finishGame()
    }

    override fun onWatchVideoClicked() {
        presenter.onWatchVideoClicked()
    }

    override fun onSecondChancePopupShowed() {
        presenter.onSecondChancePopupShowed()
    }

    override fun showVideo() {
        videoProvider.showVideo(object : VideoProvider.VideoListener {
            override fun onVideoCompleted() {
                handleVideoCompleted()
            }

            override fun onVideoFailed() {
                handleVideoFailed()
            }

            override fun onVideoDismissed() {
                handleVideoDismissed()
            }

        }, "second-chance")
    }

    /**
     * A completed video and a failed video both resume play through onVideoFinished; only the
     * tracked result differs ("video" or "error").
     */
    private fun handleVideoCompleted() {
        postVideoFinished("video")
    }

    private fun handleVideoFailed() {
        postVideoFinished("error")
    }

    /**
     * Closing the video early ends the game rather than granting the second chance.
     */
    private fun handleVideoDismissed() {
        postFinishGame("dismiss")
    }

    private fun postVideoFinished(result: String) {
        handler.post {
            trackSecondChance(result)
            presenter.onVideoFinished()
        }
    }

    private fun postFinishGame(result: String) {
        handler.post {
            trackSecondChance(result)
            presenter.finishGame()
        }
    }

    /**
     * Every second-chance outcome is tracked with the pro flag and the "single_mode" source before
     * the presenter acts.
     */
    private fun trackSecondChance(result: String) {
        analytics.trackMonetizationGetSecondChance(isProUser(), result, "single_mode")
    }

    private fun isProUser(): Boolean {
        val version = InstanceCache.get(
            AppVersion::class.java
        )
        // No cached AppVersion counts as not pro.
        return version?.isPro ?: false
    }

    override fun onBuySecondChanceWithCoins() {
        presenter.onBuySecondChanceClicked()
    }

    /**
     * Follows the same path as a completed video: it tracks "video" and calls
     * presenter.onVideoFinished through the handler.
     */
    override fun showNextQuestion() {
        postVideoFinished("video")
    }

    override fun showCoinsShop() {
        // Skipped silently when the state is saved, unlike the second-chance dialog, which ends
        // the game in that case.
        if (!childFragmentManager.isStateSaved) {
            coinsMiniShop.show(childFragmentManager, "")
        }
    }

    override fun dismissSecondChanceDialog() {
        secondChanceDialog?.dismiss()
    }

    override fun showPowerUpsBar(powerUps: List<PowerUpButtonViewModel>) {
        // The listener is set before the buttons are added, so a tap on any new button goes to
        // usePowerUp.
        powerUpsBar.setOnClickLister(object : PowerUpButton.OnClickListener {
            override fun onClicked(type: PowerUp.Type) {
                usePowerUp(type)
            }
        })
        // Each view model becomes its own button; context!! throws if the fragment is detached.
        powerUpsBar.addPowerUps(powerUps.map { PowerUpButton(context!!, it) })
        powerUpsBar.visibility = View.VISIBLE

        PreguntadosAnimations.getSlideUpFromBottomAnimation(powerUpsBar)
    }

    override fun enableRightAnswerPowerUp() {
        powerUpsBar.showRightAnswerBalance()
    }

    private fun usePowerUp(type: PowerUp.Type) {
        // The presenter is told first, then the bomb sound plays for BOMB only, whatever the
        // presenter decides about the balance.
        presenter.onPowerUpClicked(type)
        playBombSoundIfNeeded(type)
    }

    private fun playBombSoundIfNeeded(type: PowerUp.Type) {
        if (type == PowerUp.Type.BOMB) {
            soundPlayer.playBombPowerUp()
        }
    }

    override fun disableAnswer(answer: Int) {
        answerOptions.disableAnswer(answer)
    }

    override fun disablePowerUp(type: PowerUp.Type) {
        powerUpsBar.disable(type)
    }

    override fun showCoinsBalance(balance: Long) {
        powerUpsBar.setCoinsBalance(balance)
    }

    override fun showNotEnoughCoins() {
        Toast.makeText(context, getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show()
    }

    override fun showRightAnswerBalance(balance: Long) {
        powerUpsBar.setRightAnswerBalance(balance)
    }

    override fun showNotEnoughRightAnswers() {
        Toast.makeText(context, getString(R.string.powerup_answer_toast), Toast.LENGTH_SHORT).show()
    }

    override fun enablePowerUps() {
        powerUpsBar.enableAll()
    }

    override fun showRightAnswerMiniShop() {
        // Does nothing when the fragment has no activity; otherwise the mini shop is added to the
        // activity, not to this fragment's child manager.
        activity?.let {
            val miniShopFragment =
                RightAnswerMiniShopFragmentFactory.create()
            it.addFragment(miniShopFragment, "right_answer_mini_shop")
        }
    }
}
