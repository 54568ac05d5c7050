/*
 * Shows one single-mode trivia question, takes a serialized Game from its arguments, and passes
 * user actions such as answer taps, power-up clicks and second-chance choices to a presenter built
 * in onCreateView. The presenter drives the screen back through the View contract: it shows
 * questions, marks answers, updates score, time and balances, and asks for interstitials, reward
 * videos and mini shops. onAttach must run first so mainView is set before onCreateView hands it
 * to the presenter factory; onViewCreated then wraps the four answer buttons and gives the game to
 * the presenter. Interstitial outcomes reach the presenter through an Rx subject, and reward video
 * outcomes through a main-looper Handler post.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import android.widget.Toast
import com.drabenex.ads.core.InterstitialAdService.IInterstitialShowListener
import com.drabenex.ads.interstitial.InterstitialProvider
import com.drabenex.preguntados.ads.providers.VideoProvider
import com.drabenex.ads.videoreward.VideoProvider.VideoStatus
import com.drabenex.ads.interstitial.tracker.event.InterstitialShowEvent
import com.drabenex.preguntados.ads.v2.providers.InterstitialProviderFactory
import com.drabenex.preguntados.ads.v2.providers.VideoProviderFactory
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.extensions.activities.addFragment
import com.drabenex.preguntados.factory.AppVersion
import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.pro.R
import com.drabenex.preguntados.questionfactory.CategoryResourceProvider
import com.drabenex.preguntados.singlemode.v3.core.domain.Game
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp
import com.drabenex.preguntados.singlemode.v3.core.domain.Question
import com.drabenex.preguntados.singlemode.v3.infrastructure.factory.SingleModeFactory
import com.drabenex.preguntados.singlemode.v3.presentation.main.SingleModeMainContract
import com.drabenex.preguntados.singlemode.v3.presentation.powerups.view.PowerUpButton
import com.drabenex.preguntados.singlemode.v3.presentation.powerups.view.PowerUpsBar
import com.drabenex.preguntados.singlemode.v3.presentation.powerups.view.models.PowerUpButtonViewModel
import com.drabenex.preguntados.singlemode.v3.presentation.question.SingleModeQuestionContractV2
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.ui.game.secondchance.SecondChanceDialogFragment
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory
import com.drabenex.preguntados.ui.shop.minishop2.views.RightAnswerMiniShopFragmentFactory
import com.drabenex.preguntados.ui.widget.AnswerOptionButton
import com.drabenex.preguntados.ui.widget.TriviaQuestionView
import com.drabenex.preguntados.utils.FragmentUtils
import com.drabenex.preguntados.utils.RXUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl
import com.drabenex.tools.staticconfiguration.StaticConfiguration
import com.drabenex.preguntados.widgets.OutlineTextView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class SingleModeQuestionFragmentV2 : Fragment(), SingleModeQuestionContractV2.View, SecondChanceDialogFragment.Callbacks {

    private val questionView by bind<TriviaQuestionView>(R.id.question_view)
    private val outlineText by bind<OutlineTextView>(R.id.question_result_text_view)

    private val firstAnswerButton by bind<AnswerOptionButton>(R.id.answer_button_1)
    private val secondAnswerButton by bind<AnswerOptionButton>(R.id.answer_button_2)
    private val thirdAnswerButton by bind<AnswerOptionButton>(R.id.answer_button_3)
    private val fourthAnswerButton by bind<AnswerOptionButton>(R.id.answer_button_4)

    private val powerUpsBar by bind<PowerUpsBar>(R.id.powerups_bar)

    private val scoreText by bind<TextView>(R.id.single_mode_score_text)

    /**
     * Set only in onAttach; if the host activity does not implement the contract it is never
     * assigned.
     */
    private lateinit var mainView: SingleModeMainContract.View
    /**
     * Null until showSecondChanceDialog creates a dialog; kept so dismissSecondChanceDialog can
     * close the latest one.
     */
    private var secondChanceDialog: SecondChanceDialogFragment? = null
    /**
     * Built in onViewCreated, so any View call that touches answers before the view exists would
     * throw.
     */
    private lateinit var answerOptions: AnswerOptions
    private lateinit var presenter: SingleModeQuestionContractV2.Presenter
    private lateinit var analytics: PreguntadosAnalytics

    /**
     * Bound to the looper of the thread that builds the fragment; video callbacks are posted here
     * before they reach the presenter.
     */
    private val handler = Handler()

    private val coinsMiniShop = MiniShopFactory.getCoinsMiniShop()

    private val soundPlayer = SoundPlayer()
    private val interstitialProvider: InterstitialProvider = InterstitialProviderFactory.create()
    private val videoProvider: VideoProvider = VideoProviderFactory.create()

    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()

    /**
     * Holds the interstitial event subscriptions made in showInterstitial.
     */
    private val disposables = CompositeDisposable()

    /**
     * Missing arguments and arguments without the game key both end in IllegalArgumentException;
     * only the valid path builds the presenter and inflates. Loading the reward video this early
     * lets getVideoRewardStatus report Available once a second chance is offered.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.also {
            if (hasGame(it)) {
                presenter = SingleModeFactory.createQuestionPresenterV2(
                    this, mainView, activity!!
                )
                val currentActivity: Activity = activity!!
                videoProvider.loadVideo(currentActivity)
                analytics = PreguntadosAnalytics(activity!!)
                return inflater.inflate(R.layout.fragment_single_mode_question_v3, container, false)
            } else {
                throw IllegalArgumentException("invalid game parameter")
            }
        }

        // Reached only when arguments is null, because the also block always returns or throws.
        throw IllegalArgumentException("invalid game parameter")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The array order is the order AnswerOptions receives, which the index-based calls such as
        // markCorrectAnswer and disableAnswer then rely on.
        answerOptions = AnswerOptions(arrayOf(
            firstAnswerButton,
            secondAnswerButton,
            thirdAnswerButton,
            fourthAnswerButton
        ))
        // arguments cannot be null here, because onCreateView throws without them.
        presenter.onViewCreated(getGame(arguments!!))
    }

    /**
     * Answer listeners are enabled before the in-animation starts; the presenter learns that the
     * options are shown only when that animation ends.
     */
    override fun showQuestion(question: Question) {
        soundPlayer.playQuestion()
        questionView.bindQuestionAndResources(question.text, getCategoryResourceProvider(question))
        answerOptions.initAnswers(question)
        answerOptions.enableAnswersListeners { sendAnswer(it) }
        answerOptions.startAnswersInAnimation {
            presenter.onShowAnswerOptionsFinished()
        }
        markCorrectAnswerIfCheating(question)
    }

    private fun markCorrectAnswerIfCheating(question: Question) {
        if (isAnswersCheatEnabled())
            answerOptions.markCorrectAnswer(question.correctAnswer)
    }

    // Debug builds may highlight the correct answer through a local debug preference.
    private fun isAnswersCheatEnabled(): Boolean {
        // Returns false while detached. If the preference was never stored it defaults to true, so
        // a debug build marks the answer unless the preference is explicitly false.
        context?.also {
            val localPreferences =
                LocalPreferencesImpl(
                    it,
                    "trivia_crack_debug_settings"
                )
            val isDebug = StaticConfiguration.isDebug()
            // In a non-debug build this is false whatever the preference holds.
            return isDebug && localPreferences.getBooleanPreference("ANSWERS_CHEAT", true)
        }
        return false
    }

    override fun showScore(score: Int) {
        scoreText.text = score.toString()
    }

    override fun markCorrectAnswer(correctAnswer: Int) {
        answerOptions.markCorrectAnswer(correctAnswer)
    }

    override fun markIncorrectAnswer(selectedAnswer: Int) {
        answerOptions.markIncorrectAnswer(selectedAnswer)
    }

    private fun getCategoryResourceProvider(question: Question) =
        CategoryResourceProvider(question.category.name, false)

    /**
     * The button tag must hold an Int answer index; any other tag makes the cast throw.
     */
    private fun sendAnswer(button: View) =
        presenter.onAnswerClicked(button.tag as Int)

    override fun isActive(): Boolean {
        return isAdded
    }

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    /**
     * Chains two animations: when the result text animation ends, the answers animate out, and
     * only then is onShowAnswerMessageFinished called.
     */
    override fun showCorrectMessage() {
        soundPlayer.playCorrect()
        showQuestionResult(
            QuestionResultText.INSTANCE.getForResult(QuestionResultText.QuestionResult.CORRECT),
            R.color.greenLight, R.dimen.single_mode_question_correct_text,
            createOutlineAnimationListener(createAnswersOutCallback())
        )
    }

    override fun showUnknownError() {
        Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    /**
     * Same chain as the correct case, but with the red color and the incorrect text size.
     */
    override fun showIncorrectMessage() {
        soundPlayer.playIncorrect()
        showQuestionResult(
            QuestionResultText.INSTANCE.getForResult(QuestionResultText.QuestionResult.INCORRECT),
            R.color.redLight, R.dimen.single_mode_question_incorrect_text,
            createOutlineAnimationListener(createAnswersOutCallback())
        )
    }

    /**
     * Nothing runs when this is built; the lambda starts the out-animation only when the result
     * animation's listener calls it.
     */
    private fun createAnswersOutCallback(): () -> Unit = {
        answerOptions.startAnswersOutAnimation {
            presenter.onShowAnswerMessageFinished()
        }
    }

    private fun showQuestionResult(
        text: Int,
        color: Int,
        textSize: Int,
        animationListener: Animation.AnimationListener
    ) {
        // context!! throws if the fragment has detached by the time a result is shown.
        outlineText.text = context!!.getString(text)
        outlineText.setTextColor(ContextCompat.getColor(context!!, color))
        // getDimension returns pixels, which dimenToDp divides by density and truncates;
        // setTextSize(float) reads the value as sp. Example: a 36px dimension at density 3.0
        // becomes 12, shown as 12sp; 37.5px gives 12.5, cut to 12.
        outlineText.setTextSize(dimenToDp(textSize).toFloat())
        outlineText.visibility = View.VISIBLE
        startQuestionResultAnimation(animationListener)
    }

    /**
     * setAnimationListener replaces any earlier listener, so only the latest result's callback
     * runs.
     */
    private fun startQuestionResultAnimation(animationListener: Animation.AnimationListener) {
        val animation = PreguntadosAnimations.getQuestionResultAnimation()
        animation.setAnimationListener(animationListener)
        outlineText.startAnimation(animation)
    }

    private fun createOutlineAnimationListener(callback: () -> Unit): Animation.AnimationListener =
        object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) = Unit

            // Only the end event matters; that is where the next step of the flow is triggered.
            override fun onAnimationEnd(animation: Animation) {
                callback()
            }

            override fun onAnimationStart(animation: Animation) = Unit
        }

    private fun dimenToDp(textSize: Int) =
        (resources.getDimension(textSize) / resources.displayMetrics.density).toInt()

    override fun setRemainingTime(remainingTime: Int) {
        questionView.setRemainingTime(remainingTime)
    }

    /**
     * Listeners are turned off before the time-up text, so no answer can be sent once time has run
     * out.
     */
    override fun notifyTimeout() {
        answerOptions.disableAnswerListeners()
        showTimeUp()
        soundPlayer.playTimeOut()
    }

    override fun disablePowerUps() {
        powerUpsBar.disableAll()
    }

    override fun disableAnswerButtons() {
        answerOptions.disableAnswerListeners()
    }

    /**
     * Unlike correct and incorrect results, the time-up result skips the answers out-animation and
     * finishes the game when its text animation ends.
     */
    private fun showTimeUp() {
        showQuestionResult(R.string.time_up, R.color.yellow_crown,
            R.dimen.question_time_up_text,
            createOutlineAnimationListener { presenter.finishGame() })
    }

    /**
     * The subscription is added before show() is called because a PublishSubject does not replay,
     * so an event sent during show() would otherwise be lost. CLOSED and FAILED both map to
     * onDismissAd, so the presenter is told the ad is gone on either outcome.
     */
    override fun showInterstitial(interactions: Int) {
        val listener = DefaultInterstitialListener()
        disposables.add(listener.subject.compose(RXUtils.applySchedulers())
            .subscribe {
                when (it) {
                    DefaultInterstitialListener.InterstitialEvent.OPENED -> presenter.onOpenedAd()
                    DefaultInterstitialListener.InterstitialEvent.CLOSED,
                    DefaultInterstitialListener.InterstitialEvent.FAILED -> presenter.onDismissAd()
                }
            })
        interstitialProvider.show(listener, InterstitialShowEvent.single(interactions))
    }

    override fun preloadAd() {
        interstitialProvider.load("interstitial_single_mode", activity!!)
    }

    /**
     * Reflects whether the load started in preloadAd has completed.
     */
    override fun canShowInterstitial(): Boolean {
        return interstitialProvider.isLoaded
    }

    override fun finishGame() {
    }

    override fun close() {
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing disposes the current subscriptions but keeps the container usable, so a
        // recreated view can still receive interstitial events.
        disposables.clear()
        // Runs after the subscriptions are cleared, so no interstitial event reaches the presenter
        // during its teardown.
        presenter.onDestroyView()
    }

    /**
     * On a failed cast the error is logged, a toast shown and the activity finished, leaving
     * mainView unassigned.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mainView = context as SingleModeMainContract.View
        } catch (e: ClassCastException) {
            exceptionLogger.log(e)
            showUnknownError()
            close()
        }
    }

    /**
     * Showing a dialog after state is saved is not allowed by the fragment manager, so in that
     * case the game ends instead. The dialog cannot be cancelled, so the player leaves it only
     * through its callbacks.
     */
    override fun showSecondChanceDialog(remainingQuestionCoins: Long) {
        val fragmentManager = childFragmentManager
        if (!fragmentManager.isStateSaved) {
            secondChanceDialog =
                SecondChanceDialogFragment.newSingleModeInstance(remainingQuestionCoins)
            secondChanceDialog?.also {
                it.setCallbacks(this)
                it.isCancelable = false
                it.show(fragmentManager, "second_chance_dialog")
            }
        } else {
            presenter.finishGame()
        }
    }

    override fun getVideoRewardStatus(): VideoStatus =
        if (videoProvider.isLoaded) VideoStatus.Available else VideoStatus.Unavailable

    /**
     * Dismissing the second-chance dialog ends the game.
     */
    override fun onSecondChanceDialogDismiss() {
        presenter.finishGame()
    }

    override fun onWatchVideoClicked() {
        presenter.onWatchVideoClicked()
    }

    override fun onSecondChancePopupShowed() {
        presenter.onSecondChancePopupShowed()
    }

    /**
     * Completed and failed videos both go through postVideoResult and call onVideoFinished,
     * differing only in the tracked label; a dismissed video finishes the game.
     */
    override fun showVideo() {
        val videoListener = object : VideoProvider.VideoListener {
            override fun onVideoCompleted() {
                this@SingleModeQuestionFragmentV2.onVideoCompleted()
            }

            override fun onVideoFailed() {
                this@SingleModeQuestionFragmentV2.onVideoFailed()
            }

            override fun onVideoDismissed() {
                this@SingleModeQuestionFragmentV2.onVideoDismissed()
            }
        }
        videoProvider.showVideo(videoListener, "second-chance")
    }

    private fun onVideoCompleted() {
        postVideoResult("video")
    }

    private fun onVideoFailed() {
        postVideoResult("error")
    }

    private fun onVideoDismissed() {
        postDismissResult("dismiss")
    }

    /**
     * Posting defers tracking and the presenter call to the handler's looper instead of running
     * them inside the video provider's callback.
     */
    private fun postVideoResult(byWhat: String) {
        handler.post {
            trackSecondChance(byWhat)
            presenter.onVideoFinished()
        }
    }

    /**
     * Same deferral as postVideoResult, but the game ends afterwards.
     */
    private fun postDismissResult(byWhat: String) {
        handler.post {
            trackSecondChance(byWhat)
            presenter.finishGame()
        }
    }

    private fun trackSecondChance(byWhat: String) {
        analytics.trackMonetizationGetSecondChance(isProUser(), byWhat, "single_mode")
    }

    /**
     * Counts as not pro when no AppVersion is cached.
     */
    private fun isProUser(): Boolean {
        return InstanceCache.get(AppVersion::class.java)?.isPro ?: false
    }

    override fun onBuySecondChanceWithCoins() {
        presenter.onBuySecondChanceClicked()
    }

    /**
     * Tracks the second chance as "video" and calls onVideoFinished, the same path as a completed
     * video.
     */
    override fun showNextQuestion() {
        postVideoResult("video")
    }

    /**
     * Skipped silently when state is saved; the shop is shown with an empty tag.
     */
    override fun showCoinsShop() {
        val fragmentManager = childFragmentManager
        if (!fragmentManager.isStateSaved) {
            coinsMiniShop.show(fragmentManager, "")
        }
    }

    override fun dismissSecondChanceDialog() {
        secondChanceDialog?.dismiss()
    }

    /**
     * The click listener is set before the buttons are added; each view model becomes one
     * PowerUpButton, which needs an attached context.
     */
    override fun showPowerUpsBar(powerUps: List<PowerUpButtonViewModel>) {
        powerUpsBar.setOnClickLister(object : PowerUpButton.OnClickListener {
            override fun onClicked(type: PowerUp.Type) {
                onPowerUpClicked(type)
            }
        })
        powerUpsBar.addPowerUps(powerUps.map { PowerUpButton(context!!, it) })
        powerUpsBar.visibility = View.VISIBLE
        PreguntadosAnimations.getSlideUpFromBottomAnimation(powerUpsBar)
    }

    override fun enableRightAnswerPowerUp() {
        powerUpsBar.showRightAnswerBalance()
    }

    /**
     * The presenter is told first; only the bomb power-up plays a sound.
     */
    private fun onPowerUpClicked(type: PowerUp.Type) {
        presenter.onPowerUpClicked(type)
        playPowerUpSound(type)
    }

    private fun playPowerUpSound(type: PowerUp.Type) {
        if (type == PowerUp.Type.BOMB) {
            soundPlayer.playBombPowerUp()
        }
    }

    override fun disableAnswer(index: Int) {
        answerOptions.disableAnswer(index)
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

    override fun showRightAnswerBalance(rightAnswerPowerUps: Long) {
        powerUpsBar.setRightAnswerBalance(rightAnswerPowerUps)
    }

    override fun showNotEnoughRightAnswers() {
        Toast.makeText(context, getString(R.string.powerup_answer_toast), Toast.LENGTH_SHORT)
            .show()
    }

    override fun enablePowerUps() {
        powerUpsBar.enableAll()
    }

    /**
     * Does nothing when the fragment has no activity.
     */
    override fun showRightAnswerMiniShop() {
        activity?.also {
            val rightAnswerView = RightAnswerMiniShopFragmentFactory.create()
            it.addFragment(rightAnswerView, "right_answer_mini_shop")
        }
    }

    /**
     * All three helpers share one argument key, so newFragment is the way to build arguments that
     * hasGame and getGame accept.
     */
    companion object {
        fun newFragment(game: Game): Fragment =
            SingleModeQuestionFragmentV2().apply {
                arguments = putGame(Bundle(), game)
            }

        private fun putGame(bundle: Bundle, game: Game): Bundle {
            bundle.putSerializable("single_mode_game_argument", game)
            return bundle
        }

        /**
         * The cast throws if the key is missing; onCreateView checks hasGame before this is
         * reached.
         */
        internal fun getGame(bundle: Bundle): Game =
            bundle.getSerializable("single_mode_game_argument") as Game

        internal fun hasGame(bundle: Bundle): Boolean =
            bundle.containsKey("single_mode_game_argument")
    }

    /**
     * Turns ad SDK callbacks into a stream of events; a PublishSubject delivers only events sent
     * after subscription and never completes, so subscribers stay until disposed.
     */
    class DefaultInterstitialListener : IInterstitialShowListener {
        val subject: Subject<InterstitialEvent> = PublishSubject.create()

        override fun onOpened() {
            subject.onNext(InterstitialEvent.OPENED)
        }

        override fun onFailed() {
            subject.onNext(InterstitialEvent.FAILED)
        }

        override fun onClosed() {
            subject.onNext(InterstitialEvent.CLOSED)
        }

        enum class InterstitialEvent {
            OPENED, CLOSED, FAILED
        }
    }
}
