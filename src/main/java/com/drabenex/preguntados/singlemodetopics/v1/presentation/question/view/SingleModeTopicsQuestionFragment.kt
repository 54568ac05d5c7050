/*
 * Shows one single-mode topics question and relays every user and system event to a presenter
 * built from the game in the fragment arguments. The presenter drives the screen back through the
 * View contract methods. The hosting activity must implement the main contract, which is handed to
 * the presenter as its second collaborator. Answers, the countdown, the result text animation,
 * power-ups, interstitials, rewarded video and the second-chance dialog are all wired here. Their
 * completion callbacks (animation end, timer finish, ad or dialog dismissal) become presenter
 * events, so the presenter decides what follows each answer or timeout.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.question.view

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.annotation.ColorRes
import android.support.annotation.DimenRes
import android.support.annotation.StringRes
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
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Question
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.factory.SingleModeTopicsFactory
import com.drabenex.preguntados.singlemodetopics.v1.presentation.countdown.CountdownViewModel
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
import com.drabenex.preguntados.ui.shop.minishop2.views.CoinsMiniShopFragment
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

class SingleModeTopicsQuestionFragment
    : Fragment(), SingleModeQuestionContract.View, SingleCountdownTimer.OnCountdownListener, InterstitialObserver.DismissListener,
    SecondChanceDialogFragment.Callbacks {

    // Argument keys and typed Bundle helpers. The getters cast without checks, so a missing or
    // differently typed value fails with a cast or null error.
    companion object {
        private const val GAME_ARGUMENT = "single_mode_topics_game_argument"
        private const val CATEGORY_ARGUMENT = "single_mode_topics_category_argument"

        private fun Bundle.putGame(game: Game) = apply { putSerializable(GAME_ARGUMENT, game) }
        private fun Bundle.putCategory(category: String) = apply { putSerializable(CATEGORY_ARGUMENT, category) }
        private fun Bundle.hasGame() = containsKey(GAME_ARGUMENT)
        private fun Bundle.getCategory() = getSerializable(CATEGORY_ARGUMENT) as String
        private fun Bundle.getGame() = getSerializable(GAME_ARGUMENT) as Game
        /**
         * Stores both the game and the category string in the arguments; onCreateView rejects a
         * fragment whose arguments lack the game.
         */
        fun newFragment(game: Game, category: String): Fragment {
            Logger.i("FIX", "V1")
            return SingleModeTopicsQuestionFragment().apply {
                arguments = Bundle().putGame(game).putCategory(category)
            }
        }
    }

    // Set in onAttach from the host activity and passed to the presenter factory in onCreateView.
    private lateinit var mainView: SingleModeMainContract.View

    // Held only so that dismissSecondChanceDialog can close it; stays null until
    // showSecondChanceDialog actually shows one.
    private var secondChanceDialog: SecondChanceDialogFragment? = null

    // Assigned in onViewCreated, so any answer-related view call that comes before that throws
    // UninitializedPropertyAccessException.
    private lateinit var answerOptions: AnswerOptions

    private lateinit var presenter: SingleModeQuestionContract.Presenter

    private lateinit var analytics: PreguntadosAnalytics

    private val questionView by bind<TriviaQuestionView>(R.id.question_view)

    private val outlineText by bind<OutlineTextView>(R.id.question_result_text_view)

    private val firstAnswerButton by bind<AnswerOptionButton>(R.id.answer_button_1)

    private val secondAnswerButton by bind<AnswerOptionButton>(R.id.answer_button_2)

    private val thirdAnswerButton by bind<AnswerOptionButton>(R.id.answer_button_3)

    private val fourthAnswerButton by bind<AnswerOptionButton>(R.id.answer_button_4)

    private val powerUpsBar by bind<PowerUpsBar>(R.id.powerups_bar)

    private val scoreText by bind<TextView>(R.id.single_mode_topics_score_text)

    private val scoreSeparator by bind<TextView>(R.id.single_mode_topics_score_separator)

    private val scoreLabel by bind<TextView>(R.id.single_mode_topics_score_label)

    private val goalText by bind<TextView>(R.id.single_mode_topics_goal_text)

    private lateinit var interstitialProvider: InterstitialProvider

    // A no-argument Handler binds to the looper of the thread that constructs the fragment; video
    // and second-chance events are posted through it.
    private val handler = Handler()

    // Created once with the fragment and reused each time showCoinsShop runs.
    private val coinsMiniShop: CoinsMiniShopFragment = MiniShopFactory.getCoinsMiniShop()

    private val countdownTimer = SingleCountdownTimer()

    private val soundPlayer = SoundPlayer()

    // Lazy so that activity!! is evaluated only on first use; the first use is in onCreateView,
    // after attachment.
    private val videoProvider by lazy { AdsModule.getVideoProvider(activity!!) }

    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()

    // Scoped to the activity, so this fragment sees the same countdown instance as anything else
    // in that activity that asks for it.
    private val countdownViewModel by lazy { ViewModelProviders.of(activity!!).get(CountdownViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interstitialProvider = AdsModule.getInterstitialProvider(context!!)
    }

    // If the host does not implement the main contract, the cast failure is logged, an error toast
    // is shown and the activity is finished.
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        try {
            mainView = context as SingleModeMainContract.View
        } catch (exception: ClassCastException) {
            exceptionLogger.log(exception)
            showUnknownError()
            close()
        }

    }

    // Builds the presenter, registers for timer callbacks and starts loading a rewarded video
    // before inflating. Without the game argument it throws IllegalArgumentException, so the
    // fragment can only run from newFragment arguments.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (arguments?.hasGame() == true) {
            presenter = SingleModeTopicsFactory.createQuestionPresenter(this, mainView, activity!!)
            countdownTimer.setOnCountdownListener(this@SingleModeTopicsQuestionFragment)
            videoProvider.loadVideo(getActivity())
            analytics = PreguntadosAnalytics(getActivity())
            return inflater.inflate(R.layout.fragment_single_mode_topics_question, container, false)
        } else {
            throw IllegalArgumentException("invalid game parameter")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built before the presenter is told the view exists, because view calls such as
        // showQuestion need it.
        answerOptions = AnswerOptions(arrayOf(firstAnswerButton, secondAnswerButton, thirdAnswerButton, fourthAnswerButton))

        presenter.onViewCreated(arguments!!.getGame())
        applyBackground(view, arguments!!.getCategory())
        // Countdown values from the shared view model go straight to the presenter for as long as
        // this fragment observes them.
        onChange(countdownViewModel.countdown) { presenter.onCountdownChanged(it) }
    }

    override fun onBuySecondChanceWithCoins() {
        presenter.onBuySecondChanceClicked()
    }

    // Registration happens in showInterstitial; unregistering here keeps a later dismissal from
    // reaching a fragment that already handled one.
    override fun onAdDismissed() {
        presenter.onDismissAd()
        InterstitialObserver.unregister(this)
    }

    override fun onWatchVideoClicked() {
        presenter.onWatchVideoClicked()
    }

    // Unregisters from ads and cancels the timer so that neither calls back into a destroyed view,
    // then lets the presenter release its state.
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

    // Answer taps are disabled first so a late tap cannot count after time ran out. The time-up
    // text animation then calls presenter.onTimeUp when it ends.
    override fun onTimerFinished() {
        answerOptions.disableAnswerListeners()
        showTimeUp()
        soundPlayer.playTimeOut()
    }

    // Integer division truncates the remaining time, so 2999 ms shows as 2.
    override fun onTimerTick(millisUntilFinished: Long) {
        questionView.setRemainingTime(millisUntilFinished.toSeconds())
    }

    // The presenter can only show an interstitial that has already finished loading.
    override fun canShowInterstitial(): Boolean {
        return interstitialProvider.isLoaded()
    }

    override fun cancelTimer() {
        countdownTimer.cancel()
    }

    override fun close() {
        activity?.finish()
    }

    override fun disableAnswer(position: Int) {
        answerOptions.disableAnswer(position)
    }

    override fun disableAnswerButtons() {
        answerOptions.disableAnswerListeners()
    }

    override fun disablePowerUp(type: PowerUp.Type) {
        powerUpsBar.disable(type)
    }

    override fun disablePowerUps() {
        powerUpsBar.disableAll()
    }

    override fun dismissSecondChanceDialog() {
        secondChanceDialog?.dismiss()
    }

    override fun enablePowerUps() {
        powerUpsBar.enableAll()
    }

    override fun enableRightAnswerPowerUp() {
        powerUpsBar.showRightAnswerBalance()
    }

    // Only stops listening for interstitial dismissals; the activity is closed separately through
    // close().
    override fun finishGame() {
        InterstitialObserver.unregister(this)
    }

    override fun getVideoRewardStatus(): VideoProvider.VideoStatus {
        return videoProvider.rewardedStatus("single-mode-topics")

    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    // isAdded is false before attachment and after removal, so the presenter can skip view work
    // when no host is present.
    override fun isActive(): Boolean {
        return isAdded
    }

    override fun markCorrectAnswer(index: Int) {
        answerOptions.markCorrectAnswer(index)
    }

    override fun markIncorrectAnswer(index: Int) {
        answerOptions.markIncorrectAnswer(index)
    }

    override fun preloadAd() {
        interstitialProvider.load("interstitial_single_mode_topics", activity!!)
    }

    override fun showCoinsBalance(coins: Long) {
        powerUpsBar.setCoinsBalance(coins)
    }

    // Showing a dialog after the state is saved would throw IllegalStateException, so in that case
    // the shop is silently skipped.
    override fun showCoinsShop() {
        val fragmentManager = childFragmentManager
        if (!fragmentManager.isStateSaved) {
            coinsMiniShop.show(childFragmentManager, "")
        }
    }

    // When the result text animation ends, nextQuestionAction calls
    // presenter.onResultAnimationEnded.
    override fun showCorrectMessage() {
        soundPlayer.playCorrect()

        showResultText(QuestionResultText.getForResult(QuestionResultText.QuestionResult.CORRECT),
            R.color.greenLight, R.dimen.single_mode_question_correct_text,
            outlineAnimationListener(nextQuestionAction()))
    }

    // Shows the separator and goal, and relabels the score area as the goal title.
    override fun showGoal(goal: Int) {
        scoreSeparator.visibility = View.VISIBLE
        goalText.visibility = View.VISIBLE

        scoreLabel.text = getString(R.string.topics_summary_goal_title)
        goalText.text = goal.toString()
    }

    override fun showIncorrectMessage() {
        soundPlayer.playIncorrect()

        showResultText(QuestionResultText.getForResult(QuestionResultText.QuestionResult.INCORRECT),
            R.color.redLight, R.dimen.single_mode_question_incorrect_text,
            outlineAnimationListener(nextQuestionAction()))
    }

    // Registers for the dismissal first, so onAdDismissed can forward presenter.onDismissAd once
    // the ad closes.
    override fun showInterstitial(timeInSeconds: Int) {
        InterstitialObserver.register(this)
        interstitialProvider.show(InterstitialShowEvent.singleModeTopics())
    }

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }

    // Behaves like a completed video: it dismisses any second-chance dialog and records the
    // "video" action, posted so it runs after the current callback.
    override fun showNextQuestion() {
        postVideoEvent("video")
    }

    override fun showNotEnoughCoins() {
        Toast.makeText(context, getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show()
    }

    override fun showNotEnoughRightAnswers() {
        Toast.makeText(context, getString(R.string.powerup_answer_toast), Toast.LENGTH_SHORT).show()
    }

    // Sets the click listener before adding buttons. Each click reaches the presenter, and BOMB
    // also plays its sound.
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

    // Order matters: the buttons get the question's answers, taps are enabled, and the entry
    // animation then calls presenter.onAnswersShown. The cheat highlight comes last so it applies
    // to the freshly set buttons.
    override fun showQuestion(question: Question) {
        soundPlayer.playQuestion()

        questionView.bindQuestionAndResources(question.text, categoryResourceProvider(question))

        answerOptions.initAnswers(question)
        answerOptions.enableAnswersListeners { sendAnswer(it) }
        answerOptions.startAnswersInAnimation { presenter.onAnswersShown() }

        markCorrectIfCheating(question)
    }

    override fun showRightAnswerBalance(rightAnswers: Long) {
        powerUpsBar.setRightAnswerBalance(rightAnswers)
    }

    override fun showRightAnswerMiniShop() {
        activity?.run {
            addFragment(RightAnswerMiniShopFragmentFactory.create(), "right_answer_mini_shop")
        }
    }

    override fun showScore(score: Int) {
        scoreText.text = score.toString()
    }

    // If state is already saved the dialog cannot be shown, so the presenter is told at once that
    // the second chance closed and the game can continue. The dialog is non-cancelable, so it
    // closes only through its own callbacks or dismissSecondChanceDialog.
    override fun showSecondChanceDialog(timeInSeconds: Long) {
        if (!childFragmentManager.isStateSaved) {
            secondChanceDialog = SecondChanceDialogFragment.newSingleModeInstance(timeInSeconds)
            secondChanceDialog?.setCallbacks(this)
            secondChanceDialog?.isCancelable = false
            secondChanceDialog?.show(childFragmentManager, "second_chance_dialog")
        } else {
            presenter.onCloseSecondChance()
        }
    }

    override fun showUnknownError() {
        Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    // Completion and failure both dismiss the second-chance dialog and record "video" or "error".
    // A user dismissal only records "dismiss" and leaves the dialog open.
    override fun showVideo() {
        videoProvider.showVideo(object : VideoProvider.VideoListener {
            override fun onVideoCompleted() {
                postVideoEvent("video")
            }

            override fun onVideoFailed() {
                postVideoEvent("error")
            }

            override fun onVideoDismissed() {
                postTrackSecondChance("dismiss")
            }

        }, "second-chance")
    }

    // Sets the listener again in case it was cleared, then shows the full time at once instead of
    // waiting for the first tick. For example, 30 seconds starts a 30000 ms countdown with 500 as
    // its second argument.
    override fun startTimer(timeInSeconds: Int) {
        countdownTimer.setOnCountdownListener(this@SingleModeTopicsQuestionFragment)
        countdownTimer.start(timeInSeconds.secondsToMillis(), 500)
        questionView.setRemainingTime(timeInSeconds)
    }

    // Converts a dimension resource back to density-independent units: a 24dp dimension at density
    // 2.0 gives getDimension 48, then 24.
    private fun Int.toPixels() = (resources.getDimension(this) / resources.displayMetrics.density).toInt()

    private fun Int.secondsToMillis() = (this * 1000L).toInt().toLong()

    private fun Long.toSeconds() = (this / 1000).toInt()

    private fun outlineAnimationListener(action: () -> Unit) : Animation.AnimationListener {
        return OutlineAnimationListener(action)
    }

    private fun categoryResourceProvider(question: Question) = CategoryResourceProvider(question.category.name, false)

    // Sets text, colour and size, makes the view visible, and starts the animation. The listener
    // fires when that animation ends.
    private fun showResultText(@StringRes textId: Int, @ColorRes colorId: Int, @DimenRes sizeId: Int,
                               listener: Animation.AnimationListener) {
        outlineText.setText(context!!.getString(textId))
        outlineText.setTextColor(ContextCompat.getColor(context!!, colorId))
        outlineText.setTextSize(sizeId.toPixels().toFloat())
        outlineText.visibility = View.VISIBLE
        startResultAnimation(listener)
    }

    // Depends on each answer button's tag holding its position as an Int; any other tag throws
    // ClassCastException.
    private fun sendAnswer(view: View) {
        presenter.onAnswerClicked(view.tag as Int)
    }

    private fun applyBackground(view: View, category: String) {
        // The category string picks a group of colour and drawable resources, applied to the root,
        // the three background images and the score container.
        val backgroundResourcesGroup = BackgroundSelector.get(category)
        view.setBackgroundColor(ContextCompat.getColor(context!!, backgroundResourcesGroup.solidColor))
        (view.findViewById(R.id.question_background_top) as ImageView).setImageResource(backgroundResourcesGroup.bgTop)
        (view.findViewById(R.id.question_background_left) as ImageView).setImageResource(backgroundResourcesGroup.bgLeft)
        (view.findViewById(R.id.question_background_right) as ImageView).setImageResource(backgroundResourcesGroup.bgRight)
        (view.findViewById(R.id.single_mode_topics_score_container) as LinearLayout).setBackgroundResource(backgroundResourcesGroup.stroke)
    }

    private fun startResultAnimation(listener: Animation.AnimationListener) {
        val animation = PreguntadosAnimations.getQuestionResultAnimation()
        animation.setAnimationListener(listener)
        outlineText.startAnimation(animation)
    }

    private fun onPowerUpClicked(type: PowerUp.Type){
        presenter.onPowerUpClicked(type)
        playPowerUpSound(type)
    }

    // Posted so the analytics call runs on the handler's looper after the video callback returns.
    private fun postTrackSecondChance(action: String) {
        handler.post { trackSecondChance(action) }
    }

    private fun postVideoEvent(video: String) {
        handler.post {
            dismissSecondChanceDialog()
            trackSecondChance(video)
        }
    }

    private fun playPowerUpSound(type: PowerUp.Type) {
        if (type == PowerUp.Type.BOMB) {
            soundPlayer.playBombPowerUp()
        }
    }

    // Highlights the correct answer before the player picks one, but only when the cheat check
    // below passes.
    private fun markCorrectIfCheating(question: Question) {
        if (isAnswersCheatEnabled()) {
            answerOptions.markCorrectAnswer(question.correctAnswer)
        }
    }

    private fun trackSecondChance(action: String) {
        analytics.trackMonetizationGetSecondChance(isPro(), action, "single_mode_topics")
    }

    private fun nextQuestionAction(): () -> Unit = { presenter.onResultAnimationEnded() }

    // Needs both a debug build and the ANSWERS_CHEAT preference, which counts as on when unset.
    // With no context it is false.
    private fun isAnswersCheatEnabled(): Boolean {
        return context?.let {
            LocalPreferencesImpl(it, "trivia_crack_debug_settings").run {
                StaticConfiguration.isDebug() && getBooleanPreference("ANSWERS_CHEAT", true)
            }
        } ?: false
    }

    // Counts as not pro when no AppVersion is cached.
    private fun isPro(): Boolean = InstanceCache.get(AppVersion::class.java)?.isPro() ?: false

    // Unlike the correct and incorrect results, this animation ends in presenter.onTimeUp rather
    // than onResultAnimationEnded.
    private fun showTimeUp() {
        showResultText(R.string.time_up, R.color.yellow_crown, R.dimen.question_time_up_text, outlineAnimationListener { presenter.onTimeUp() })
    }
}
