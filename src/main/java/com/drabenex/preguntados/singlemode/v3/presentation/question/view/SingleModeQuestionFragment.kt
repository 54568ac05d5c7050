/*
 * Runs the single-mode trivia question screen as the passive view of a presenter. It reads a
 * serialized Game from its arguments, creates the presenter in onCreateView and hands the game to
 * it in onViewCreated; from then on the presenter calls back into the view to show questions,
 * answers, results, power-ups, score, loading and dialogs. Answer taps, power-up clicks and
 * second-chance dialog callbacks are forwarded to the presenter. Two fullscreen ad spaces, an
 * interstitial and a rewarded video, are created with the view, and their events become presenter
 * calls through observers. A one-slot replay subject of resume and pause events lets the end of an
 * interstitial wait until the screen is resumed.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.ads.core.utils.Observer
import com.drabenex.ads.tracker.InterstitialTrackingProperties
import com.drabenex.ads.tracker.SingleModeTrackingProperties
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.ads.utils.status
import com.drabenex.preguntados.R
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.factory.AppVersion
import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.minishop.module.MinishopModule
import com.drabenex.preguntados.questionfactory.CategoryResourceProvider
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import com.drabenex.preguntados.singlemode.v3.core.domain.Game
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp
import com.drabenex.preguntados.singlemode.v3.core.domain.Question
import com.drabenex.preguntados.singlemode.v3.infrastructure.factory.SingleModeFactory
import com.drabenex.preguntados.singlemode.v3.presentation.main.SingleModeMainContract
import com.drabenex.preguntados.singlemode.v3.presentation.powerups.view.PowerUpButton
import com.drabenex.preguntados.singlemode.v3.presentation.powerups.view.PowerUpsBar
import com.drabenex.preguntados.singlemode.v3.presentation.powerups.view.models.PowerUpButtonViewModel
import com.drabenex.preguntados.singlemode.v3.presentation.question.SingleModeQuestionContract
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.ui.game.secondchance.SecondChanceDialogFragment
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory
import com.drabenex.preguntados.ui.widget.AnswerOptionButton
import com.drabenex.preguntados.ui.widget.TriviaQuestionView
import com.drabenex.preguntados.utils.FragmentUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl
import com.drabenex.preguntados.widgets.OutlineTextView
import com.drabenex.tools.staticconfiguration.StaticConfiguration
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.ReplaySubject

class SingleModeQuestionFragment : Fragment(), SingleModeQuestionContract.View,
    SecondChanceDialogFragment.Callbacks {

    /**
     * Keeps only the latest lifecycle event. A subscriber added while resumed gets RESUMED at
     * once, and one added while paused gets PAUSED, which executeOnResume filters out, so it waits
     * for the next onResume.
     */
    private val lifecycleObserver: ReplaySubject<LifecycleEvent> = ReplaySubject.createWithSize(1)
    private val questionView: TriviaQuestionView by bind(R.id.question_view)
    private val outlineText: OutlineTextView by bind(R.id.question_result_text_view)
    private val firstAnswerButton: AnswerOptionButton by bind(R.id.answer_button_1)
    private val secondAnswerButton: AnswerOptionButton by bind(R.id.answer_button_2)
    private val thirdAnswerButton: AnswerOptionButton by bind(R.id.answer_button_3)
    private val fourthAnswerButton: AnswerOptionButton by bind(R.id.answer_button_4)
    private val powerUpsBar: PowerUpsBar by bind(R.id.powerups_bar)
    private val scoreText: TextView by bind(R.id.single_mode_score_text)

    private val coinsMiniShopFragment = MiniShopFactory.getCoinsMiniShop()

    private val soundPlayer = SoundPlayer()
    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()
    private val disposables = CompositeDisposable()

    private var secondChanceFragment: SecondChanceDialogFragment? = null
    private lateinit var mainView: SingleModeMainContract.View
    private lateinit var analytics: PreguntadosAnalytics

    internal lateinit var presenter: SingleModeQuestionContract.Presenter

    /**
     * Built in onViewCreated, so any presenter call that touches answers before then fails on the
     * uninitialized lateinit property.
     */
    internal lateinit var answerOptions: AnswerOptions

    private var interstitialSpace: AdSpace? = null
    private var videoSpace: AdSpace? = null
    /**
     * Filled inside the interstitial configuration block in initInterstitialAdSpace; while it is
     * null, showInterstitial skips the score update.
     */
    private var singleModeTrackingProperties: SingleModeTrackingProperties? = null

    /**
     * Lets the presenter check whether the fragment is still added before it drives the view.
     */
    override fun isActive(): Boolean = isAdded

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The hosting activity must implement the main contract, because it is passed to the
            // presenter factory in onCreateView. If the cast fails, the error is logged, a toast
            // is shown and the activity is finished, and mainView stays uninitialized.
            mainView = context as SingleModeMainContract.View
        } catch (e: ClassCastException) {
            exceptionLogger.log(e)
            showUnknownError()
            close()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only a bundle holding the game key creates the presenter and analytics and inflates the
        // layout. Null arguments or a missing key fall through to the exception, so presenter is
        // always set before onViewCreated uses it.
        arguments?.let {
            if (hasGame(it)) {
                presenter = SingleModeFactory.createQuestionPresenter(this, mainView, activity!!)
                analytics = PreguntadosAnalytics(activity)
                return inflater.inflate(R.layout.fragment_single_mode_question_v3, container, false)
            }
        }
        throw IllegalArgumentException("invalid game parameter")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both ad spaces are set up before the presenter starts, so its ad calls find them rather
        // than null. Against a null space, canShowInterstitial would return false and preloadAd
        // would do nothing.
        initInterstitialAdSpace()
        loadVideo()
        // The array order is the order in which the four buttons reach AnswerOptions, which
        // receives the presenter's integer answer indexes.
        answerOptions = AnswerOptions(
            arrayOf(
                firstAnswerButton, secondAnswerButton, thirdAnswerButton, fourthAnswerButton
            )
        )
        // The arguments were already checked in onCreateView to contain the game key.
        presenter.onViewCreated(getGame(arguments!!))
    }

    override fun onResume() {
        super.onResume()
        lifecycleObserver.onNext(LifecycleEvent.RESUMED)
    }

    override fun onPause() {
        // After this the replayed value is PAUSED, so actions queued by executeOnResume from now
        // on wait for the next resume.
        lifecycleObserver.onNext(LifecycleEvent.PAUSED)
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing disposes the current subscriptions but keeps the container usable, so a
        // recreated view can still receive interstitial events.
        disposables.clear()
        // Removing the observers stops ad events from reaching the presenter once the view is
        // gone. A recreated view builds new spaces and observers in onViewCreated.
        interstitialSpace?.clearObservers()
        videoSpace?.clearObservers()
        presenter.onDestroyView()
    }

    override fun close() {
        activity?.finish()
    }

    override fun showRightAnswerMiniShop() {
        // The activity's fragment manager is checked before the minishop request and again when
        // the minishop arrives, because the state may be saved while the request is running.
        withFragmentManager { fragmentManager ->
            MinishopModule.createMinishop("RIGHT_ANSWER", "single_mode", "minishop").onDefaultSchedulers().subscribe({
                if (!fragmentManager.isStateSaved) it.show(fragmentManager, "right-answer-minishop")
            }, {
                exceptionLogger.log(Exception(it))
                // The error may arrive after the fragment is detached, when getString in
                // showUnknownError would throw, hence the isAdded guard.
                if (isAdded) showUnknownError()
            })
        }
    }

    override fun enableRightAnswerPowerUp() {
        powerUpsBar.showRightAnswerBalance()
    }

    override fun disableAnswer(index: Int) {
        answerOptions.disableAnswer(index)
    }

    override fun markCorrectAnswer(index: Int) {
        answerOptions.markCorrectAnswer(index)
    }

    override fun markIncorrectAnswer(index: Int) {
        answerOptions.markIncorrectAnswer(index)
    }

    override fun showPowerUpsBar(powerUps: List<PowerUpButtonViewModel>) {
        // Clicks go through onPowerUpSelected, which forwards the type to the presenter and then
        // plays the bomb sound if it applies.
        powerUpsBar.setOnClickLister(object : PowerUpButton.OnClickListener {
            override fun onClicked(type: PowerUp.Type) {
                onPowerUpSelected(type)
            }
        })
        // Uses context!!, so this throws if it is called while the fragment is detached.
        powerUpsBar.addPowerUps(powerUps.map { PowerUpButton(context!!, it) })
        powerUpsBar.visibility = View.VISIBLE
        PreguntadosAnimations.getSlideUpFromBottomAnimation(powerUpsBar)
    }

    override fun showCoinsBalance(balance: Long) {
        powerUpsBar.setCoinsBalance(balance)
    }

    override fun showRightAnswerBalance(balance: Long) {
        powerUpsBar.setRightAnswerBalance(balance)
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

    override fun finishGame() {
    }

    override fun showScore(score: Int) {
        scoreText.text = score.toString()
    }

    override fun disableAnswerButtons() {
        answerOptions.disableAnswerListeners()
    }

    override fun showIncorrectMessage() {
        soundPlayer.playIncorrect()
        // The end of the result animation runs answersOutAction. That animates the answers out and
        // only then calls presenter.onShowAnswerMessageFinished, so the order is sound, result
        // text, answers out, presenter.
        showResultText(
            QuestionResultText.INSTANCE.getForResult(QuestionResultText.QuestionResult.INCORRECT),
            R.color.redLight,
            R.dimen.single_mode_question_incorrect_text,
            outLineAnimationListener(answersOutAction())
        )
    }

    override fun showCorrectMessage() {
        soundPlayer.playCorrect()
        showResultText(
            QuestionResultText.INSTANCE.getForResult(QuestionResultText.QuestionResult.CORRECT),
            R.color.greenLight,
            R.dimen.single_mode_question_correct_text,
            outLineAnimationListener(answersOutAction())
        )
    }

    override fun showQuestion(question: Question) {
        soundPlayer.playQuestion()
        // The question text and category resources are bound first, then the answers are filled,
        // listeners are attached and the in-animation runs, and the presenter hears
        // onShowAnswerOptionsFinished when that animation ends.
        questionView.bindQuestionAndResources(
            question.text,
            categoryResourceProvider(question)
        )
        answerOptions.initAnswers(question)
        answerOptions.enableAnswersListeners { onAnswerClicked(it) }
        answerOptions.startAnswersInAnimation { presenter.onShowAnswerOptionsFinished() }
        // Runs after initAnswers, so the debug highlight marks the freshly bound correct answer.
        markCorrectIfCheat(question)
    }

    override fun showUnknownError() {
        Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    override fun notifyTimeout() {
        // Listeners are removed first so a tap during the time-up animation cannot reach the
        // presenter. The animation's end then calls presenter.onTimeout.
        answerOptions.disableAnswerListeners()
        showTimeUp()
        soundPlayer.playTimeOut()
    }

    override fun setRemainingTime(remainingTime: Int) {
        questionView.setRemainingTime(remainingTime)
    }

    override fun showSecondChanceDialog(balance: Long) {
        // A dialog cannot be shown once the child manager's state is saved, so in that case the
        // game ends instead of offering a second chance.
        if (!childFragmentManager.isStateSaved) {
            secondChanceFragment = SecondChanceDialogFragment.newSingleModeInstance(balance)
            secondChanceFragment?.setCallbacks(this)
            // Not cancelable, so the player must use the dialog's buttons; its dismissal reaches
            // onSecondChanceDialogDismiss, which finishes the game.
            secondChanceFragment?.isCancelable = false
            secondChanceFragment?.show(childFragmentManager, "second_chance_dialog")
        } else {
            presenter.finishGame()
        }
    }

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    override fun onBuySecondChanceWithCoins() {
        presenter.onBuySecondChanceClicked()
    }

    override fun getVideoRewardStatus(): AdStatus = videoSpace.status()

    override fun showVideo() {
        videoSpace?.show()
    }

    override fun onWatchVideoClicked() {
        presenter.onWatchVideoClicked()
    }

    override fun showNextQuestion() {
        // Shares the rewarded-video path: tracks the second chance with action "video" and then
        // calls presenter.onVideoFinished.
        finishVideo("video")
    }

    override fun showNotEnoughCoins() {
        Toast.makeText(context, getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show()
    }

    override fun showNotEnoughRightAnswers() {
        Toast.makeText(context, getString(R.string.powerup_answer_toast), Toast.LENGTH_SHORT).show()
    }

    override fun dismissSecondChanceDialog() {
        secondChanceFragment?.dismiss()
    }

    override fun onSecondChanceDialogDismiss() {
        presenter.finishGame()
    }

    override fun onSecondChancePopupShowed() {
        presenter.onSecondChancePopupShowed()
    }

    override fun showCoinsShop() {
        if (!childFragmentManager.isStateSaved) {
            coinsMiniShopFragment.show(childFragmentManager, "")
        }
    }

    /**
     * Only AVAILABLE counts; a null space compares unequal and gives false.
     */
    override fun canShowInterstitial(): Boolean = interstitialSpace?.status() == AdStatus.AVAILABLE

    override fun preloadAd() {
        interstitialSpace?.preload()
    }

    override fun showInterstitial(score: Int) {
        singleModeTrackingProperties?.updateScore(score)
        // When the space is null, show is skipped and the elvis branch calls onDismissAd, so the
        // presenter continues as if the ad had closed.
        interstitialSpace?.show() ?: presenter.onDismissAd()
    }

    private fun onVideoCompleted() {
        finishVideo("video")
    }

    private fun onInterstitialDismissed() {
        finishWithAnalytics("dismiss")
    }

    private fun onVideoFailed() {
        finishVideo("error")
    }

    /**
     * Returns the action without running it; it runs only when the result animation ends.
     */
    private fun answersOutAction(): () -> Unit = {
        answerOptions.startAnswersOutAnimation {
            presenter.onShowAnswerMessageFinished()
        }
    }

    /**
     * Unlike the correct and incorrect messages, this passes a string resource directly, and its
     * animation end calls presenter.onTimeout instead of animating the answers out.
     */
    private fun showTimeUp() {
        showResultText(
            R.string.time_up,
            R.color.yellow_crown,
            R.dimen.question_time_up_text,
            outLineAnimationListener { presenter.onTimeout() })
    }

    private fun categoryResourceProvider(question: Question) = CategoryResourceProvider(
        question.category.name, false
    )

    /**
     * Only onAnimationEnd acts, so the action runs once per animation that finishes.
     */
    private fun outLineAnimationListener(action: () -> Unit): Animation.AnimationListener {
        return object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                action()
            }
        }
    }

    private fun markCorrectIfCheat(question: Question) {
        if (answersCheatEnabled()) {
            answerOptions.markCorrectAnswer(question.correctAnswer)
        }
    }

    private fun showResultText(
        textRes: Int,
        colorRes: Int,
        dimenRes: Int,
        listener: Animation.AnimationListener
    ) {
        outlineText.text = context!!.getString(textRes)
        outlineText.setTextColor(ContextCompat.getColor(context!!, colorRes))
        // The dimension is turned from pixels into density-independent units before it is set as
        // the text size.
        outlineText.setTextSize(toDp(dimenRes).toFloat())
        outlineText.visibility = View.VISIBLE
        startResultAnimation(listener)
    }

    private fun toDp(dimenRes: Int): Int {
        // Divides pixels by density and truncates: 48px at density 2.0 gives 24, and 45px at 2.0
        // gives 22.5, which becomes 22.
        val pixels = resources.getDimension(dimenRes)
        val density = resources.displayMetrics.density
        return (pixels / density).toInt()
    }

    private fun onAnswerClicked(view: View) {
        // Each answer button's tag must be an Int index; any other tag makes this cast throw
        // ClassCastException.
        presenter.onAnswerClicked(view.tag as Int)
    }

    private fun startResultAnimation(listener: Animation.AnimationListener) {
        val animation = PreguntadosAnimations.getQuestionResultAnimation()
        animation.setAnimationListener(listener)
        outlineText.startAnimation(animation)
    }

    private fun onPowerUpSelected(type: PowerUp.Type) {
        presenter.onPowerUpClicked(type)
        // The sound plays right after the presenter call, whether or not the presenter accepts the
        // power-up, and only BOMB has one.
        playPowerUpSound(type)
    }

    /**
     * Used when the rewarded video is canceled: tracks "dismiss" and ends the game without a
     * second chance.
     */
    private fun finishWithAnalytics(action: String) {
        trackSecondChance(action)
        presenter.finishGame()
    }

    private fun trackSecondChance(action: String) {
        analytics.trackMonetizationGetSecondChance(
            isProUser(),
            action,
            "single_mode"
        )
    }

    private fun executeOnResume(action: () -> Unit) {
        // take(1) makes the action run at most once. Adding it to disposables means onDestroyView
        // drops actions still waiting for a resume.
        disposables.add(lifecycleObserver.filter { it == LifecycleEvent.RESUMED }.take(1).subscribe {
            action()
        })
    }

    private fun withFragmentManager(action: (FragmentManager) -> Unit) {
        activity?.supportFragmentManager?.let {
            // Does nothing when the activity is gone or its state is already saved, because a
            // fragment transaction then cannot be committed.
            if (!it.isStateSaved) {
                action(it)
            }
        }
    }

    private fun createInterstitialObserver(): Observer<AdSpaceEvent> =
        object : Observer<AdSpaceEvent> {
            override fun notify(data: AdSpaceEvent) {
                // One event can carry several types, so the SHOW check and the end-type check are
                // separate and both may fire for the same event.
                if (data.has(AdSpaceEventType.SHOW)) {
                    presenter.onOpenedAd()
                }

                if (data.hasAnyTypeOf(
                        AdSpaceEventType.COMPLETED, AdSpaceEventType.FAILED_SHOW,
                        AdSpaceEventType.CANCELED
                    )
                ) {
                    // Deferred until the fragment is resumed, so the presenter continues only once
                    // the screen is visible again after the fullscreen ad.
                    executeOnResume {
                        presenter.onDismissAd()
                    }
                }
            }
        }

    private fun createVideoObserver(): Observer<AdSpaceEvent> =
        object : Observer<AdSpaceEvent> {
            override fun notify(event: AdSpaceEvent) {
                // Matches a single type. COMPLETED tracks "video" and FAILED_SHOW tracks "error",
                // and both then call onVideoFinished; CANCELED tracks "dismiss" and finishes the
                // game. Other types are ignored.
                when (event.type) {
                    AdSpaceEventType.COMPLETED -> onVideoCompleted()
                    AdSpaceEventType.FAILED_SHOW -> onVideoFailed()
                    AdSpaceEventType.CANCELED -> onInterstitialDismissed()
                    else -> {
                    }
                }
            }
        }

    private fun initInterstitialAdSpace() {
        // The configuration block stores the tracking properties so showInterstitial can later add
        // the score to them.
        interstitialSpace = fullscreenAdSpace("interstitial_single_mode") {
            val properties = InterstitialTrackingProperties.single()
            singleModeTrackingProperties = properties
            customTrackingProperties = properties
        }
        // Only this observer is attached, so interstitial events reach the presenter through it
        // alone.
        interstitialSpace?.addObserver(createInterstitialObserver())
    }

    private fun playPowerUpSound(type: PowerUp.Type) {
        if (type == PowerUp.Type.BOMB) {
            soundPlayer.playBombPowerUp()
        }
    }

    // Debug-only setting that highlights the correct answer.
    private fun answersCheatEnabled(): Boolean = context?.let {
        // The preference defaults to true, so in a debug build the highlight is on unless it was
        // set to false; outside debug the result is false.
        val preferences = LocalPreferencesImpl(it, "trivia_crack_debug_settings")
        StaticConfiguration.isDebug() && preferences.getBooleanPreference("ANSWERS_CHEAT", true)
    } ?: false

    private fun loadVideo() {
        // Tagged with the second-chance placement and preloaded at once, so it may be ready by the
        // time the dialog offers a video.
        videoSpace = fullscreenAdSpace("rewarded_general") {
            placement = "second-chance"
        }
        videoSpace?.addObserver(createVideoObserver())
        videoSpace?.preload()
    }

    private fun finishVideo(action: String) {
        trackSecondChance(action)
        presenter.onVideoFinished()
    }

    private fun isProUser() =
        InstanceCache.get(AppVersion::class.java)?.isPro() ?: false

    companion object {
        private const val gameArgument = "single_mode_game_argument"
        private const val RIGHT_ANSWER_MINI_SHOP_FRAGMENT = "right_answer_mini_shop"

        /**
         * putGame, hasGame and getGame share one key. getGame's cast throws if the stored value is
         * not a Game.
         */
        private fun putGame(bundle: Bundle, game: Game) = bundle.apply {
            putSerializable(gameArgument, game)
        }

        private fun hasGame(bundle: Bundle) = bundle.containsKey(gameArgument)

        private fun getGame(bundle: Bundle) = bundle.getSerializable(gameArgument) as Game

        /**
         * The only place shown that sets the game argument, which onCreateView requires.
         */
        fun newFragment(game: Game): Fragment =
            SingleModeQuestionFragment().apply { arguments = Bundle().apply { putGame(this, game) } }
    }

    /**
     * executeOnResume filters only for RESUMED; PAUSED serves to overwrite the replayed value.
     */
    enum class LifecycleEvent {
        RESUMED,
        PAUSED
    }
}
