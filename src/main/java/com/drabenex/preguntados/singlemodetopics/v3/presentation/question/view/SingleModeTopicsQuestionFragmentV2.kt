package com.drabenex.preguntados.singlemodetopics.v3.presentation.question.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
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
import com.drabenex.ads.interstitial.PublisherInterstitialShowListener
import com.drabenex.ads.interstitial.tracker.event.InterstitialShowEvent
import com.drabenex.ads.videoreward.VideoProvider
import com.drabenex.preguntados.R
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.extensions.activities.addFragment
import com.drabenex.preguntados.factory.AppVersion
import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.questionfactory.CategoryResourceProvider
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Game
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.Question
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.factory.SingleModeTopicsFactory
import com.drabenex.preguntados.singlemodetopics.v3.presentation.countdown.CountdownViewModel
import com.drabenex.preguntados.singlemodetopics.v3.presentation.main.MainContract
import com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view.PowerUpButton
import com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view.PowerUpsBar
import com.drabenex.preguntados.singlemodetopics.v4.presentation.question.view.QuestionResultText
import com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view.PowerUpButtonViewModel
import com.drabenex.preguntados.singlemodetopics.v3.presentation.question.SingleModeQuestionContractV2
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
import com.drabenex.preguntados.utils.RXUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl
import com.drabenex.tools.staticconfiguration.StaticConfiguration
import com.drabenex.preguntados.widgets.OutlineTextView
import com.drabenex.utils.Logger
import io.reactivex.disposables.CompositeDisposable

class SingleModeTopicsQuestionFragmentV2 : Fragment(), SingleModeQuestionContractV2.View,
    SecondChanceDialogFragment.Callbacks {

    private lateinit var mainView: MainContract.View
    private var secondChanceDialog: SecondChanceDialogFragment? = null

    internal lateinit var answerOptions: AnswerOptions
    internal lateinit var presenter: SingleModeQuestionContractV2.Presenter
    private lateinit var analytics: PreguntadosAnalytics
    private lateinit var interstitialProvider: InterstitialProvider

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

    private val handler = Handler()
    private val coinsMiniShop: CoinsMiniShopFragment = MiniShopFactory.getCoinsMiniShop()
    private val soundPlayer = SoundPlayer()
    /**
     * Created on first access, which is the loadVideo call in onCreateView.
     */
    private val videoProvider: VideoProvider by lazy(VideoProviderInitializer(this))
    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()
    private val countdownViewModel: CountdownViewModel by lazy(CountdownViewModelInitializer(this))
    private val compositeDisposable = CompositeDisposable()

    /**
     * The mode label is fixed. Only the source varies per call.
     */
    internal fun trackSecondChance(source: String) {
        analytics.trackMonetizationGetSecondChance(isProUser(), source, "single-mode-topics")
    }

    /**
     * The category string selects one matching set of colour, side images and score stroke. Needs
     * an attached context.
     */
    private fun setBackgrounds(view: View, category: String) {
        val selector = (BackgroundSelector.Companion as BackgroundSelector.Companion).get(category)
        view.setBackgroundColor(ContextCompat.getColor(context!!, selector.solidColor))
        view.findViewById<ImageView>(R.id.question_background_top)!!.setImageResource(selector.bgTop)
        view.findViewById<ImageView>(R.id.question_background_left)!!.setImageResource(selector.bgLeft)
        view.findViewById<ImageView>(R.id.question_background_right)!!.setImageResource(selector.bgRight)
        view.findViewById<LinearLayout>(R.id.single_mode_topics_score_container)!!.setBackgroundResource(selector.stroke)
    }

    // Debug builds can reveal the correct answer as soon as the question is shown.
    private fun markCorrectAnswerForCheat(question: Question) {
        if (isCheatEnabled()) {
            answerOptions.markCorrectAnswer(question.correctAnswer)
        }
    }

    /**
     * Requires a debug build. The preference defaults to true, so debug builds reveal answers
     * unless the setting is turned off. When the fragment is detached there is no context and the
     * result is false.
     */
    private fun isCheatEnabled(): Boolean {
        context?.let {
            val preferences = LocalPreferencesImpl(it, "trivia_crack_debug_settings")
            if (StaticConfiguration.isDebug() && preferences.getBooleanPreference("ANSWERS_CHEAT", true)) {
                return true
            }
        }
        return false
    }

    /**
     * Falls back to non-pro when no AppVersion is cached.
     */
    private fun isProUser(): Boolean {
        return InstanceCache.get(AppVersion::class.java)?.isPro() ?: false
    }

    /**
     * True only once an interstitial has finished loading, for example one requested through
     * preloadAd.
     */
    override fun canShowInterstitial(): Boolean {
        return interstitialProvider.isLoaded()
    }

    override fun close() {
        activity?.finish()
    }

    override fun disableAnswer(index: Int) {
        answerOptions.disableAnswer(index)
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

    override fun getVideoStatus(): VideoProvider.VideoStatus {
        return videoProvider.rewardedStatus("single-mode-topics")
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    /**
     * Reports whether the fragment is still added, so late callbacks can skip view work.
     */
    override fun isActive(): Boolean {
        return isAdded
    }

    override fun markCorrectAnswer(correctAnswerIndex: Int) {
        answerOptions.markCorrectAnswer(correctAnswerIndex)
    }

    override fun markIncorrectAnswer(correctAnswerIndex: Int) {
        answerOptions.markIncorrectAnswer(correctAnswerIndex)
    }

    override fun notifyTimeout() {
        // Listeners are cut before the time-up message, so a tap during the animation cannot send
        // an answer after the timeout.
        answerOptions.disableAnswerListeners()
        showTimeUp()
        soundPlayer.playTimeOut()
    }

    /**
     * The host activity must implement MainContract.View. If it does not, the cast
     * failure is logged, an error toast is shown and the activity is finished.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mainView = context as MainContract.View
        } catch (e: ClassCastException) {
            exceptionLogger.log(e)
            showUnknownError()
            close()
        }
    }

    override fun onBuySecondChanceWithCoins() {
        presenter.onBuySecondChanceClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context is non-null once attached, which is why the assertion holds here.
        interstitialProvider = AdsModule.getInterstitialProvider(context!!)
    }

    /**
     * Building the presenter needs the game argument, and analytics and the presenter are set up
     * only here. With no arguments or no game key, inflation throws IllegalArgumentException
     * instead of showing an empty screen.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View? {
        arguments?.let {
            if (hasGame(it)) {
                presenter = SingleModeTopicsFactory.createQuestionPresenter(this, mainView, activity!!)
                videoProvider.loadVideo(activity)
                analytics = PreguntadosAnalytics(activity)
                return inflater.inflate(R.layout.fragment_single_mode_topics_question_v3, container, false)
            }
        }
        throw IllegalArgumentException("invalid game parameter")
    }

    override fun finishGame() {}

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.dispose()
        presenter.onDestroyView()
    }

    override fun onSecondChanceDialogDismiss() {
        presenter.onCloseSecondChance()
    }

    override fun onSecondChancePopupShowed() {
        presenter.onSecondChancePopupShowed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built before presenter.onViewCreated, so a presenter callback such as showQuestion or
        // disableAnswer made during that call finds the lateinit set. Earlier access would throw
        // UninitializedPropertyAccessException.
        answerOptions = AnswerOptions(
            arrayOf(
                firstAnswerButton,
                secondAnswerButton,
                thirdAnswerButton,
                fourthAnswerButton
            )
        )
        // getGame is safe here only because onCreateView already checked that the argument is
        // present.
        presenter.onViewCreated(getGame(arguments!!))
        setBackgrounds(view, getGame(arguments!!).category)
        onChange(countdownViewModel.countdown, CountdownObserver(this))
    }

    override fun onWatchVideoClicked() {
        presenter.onWatchVideoClicked()
    }

    override fun preloadAd() {
        interstitialProvider.load("interstitial_single_mode_topics", activity!!)
    }

    override fun setRemainingTime(time: Int) {
        questionView.setRemainingTime(time)
    }

    override fun showCoinsBalance(coins: Long) {
        powerUpsBar.setCoinsBalance(coins)
    }

    override fun showCoinsShop() {
        if (!childFragmentManager.isStateSaved) {
            coinsMiniShop.show(childFragmentManager, "")
        }
    }

    override fun showCorrectMessage() {
        soundPlayer.playCorrect()
        showResultMessage(
            QuestionResultText.INSTANCE.getForResult(QuestionResultText.QuestionResult.CORRECT),
            R.color.greenLight,
            R.dimen.single_mode_question_correct_text,
            this.outLineAnimationListener(animationEndAction())
        )

    }

    /**
     * Reveals the separator and goal, and relabels the score field as the goal title.
     */
    override fun showGoal(targetScore: Int) {
        scoreSeparator.visibility = View.VISIBLE
        goalText.visibility = View.VISIBLE
        scoreLabel.text = getString(R.string.topics_summary_goal_title)
        goalText.text = targetScore.toString()
    }

    override fun showIncorrectMessage() {
        soundPlayer.playIncorrect()
        showResultMessage(
            QuestionResultText.INSTANCE.getForResult(QuestionResultText.QuestionResult.INCORRECT),
            R.color.redLight,
            R.dimen.single_mode_question_incorrect_text,
            this.outLineAnimationListener(animationEndAction())
        )
    }

    override fun showInterstitial(questionNumber: Int) {
        val listener = PublisherInterstitialShowListener()
        // The subscription is kept in the composite so it is cleared in onDestroyView. After
        // dispose, the composite also disposes anything added to it later straight away.
        compositeDisposable.add(
            listener.subject.compose(RXUtils.applySchedulers())
                .subscribe(InterstitialEventConsumer(this))
        )
        val event = (InterstitialShowEvent.Companion as InterstitialShowEvent.Companion).singleModeTopics(questionNumber)
        interstitialProvider.show(listener, event)
    }

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }

    /**
     * After a second chance bought with coins, which the presenter has already used: only the next
     * question is loaded, with no video result tracked.
     */
    override fun showNextQuestion() {
        presenter.loadNextQuestion()
    }

    override fun showNotEnoughCoins() {
        Toast.makeText(context, getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show()
    }

    override fun showNotEnoughRightAnswers() {
        Toast.makeText(context, getString(R.string.powerup_answer_toast), Toast.LENGTH_SHORT).show()
    }

    override fun showPowerUpsBar(powerUps: List<PowerUpButtonViewModel>) {
        // The click listener is set before the buttons are added, so each button added below
        // reports to it.
        powerUpsBar.setOnClickLister(object : PowerUpButton.OnClickListener {
            override fun onClicked(type: PowerUp.Type) {
                onPowerUpClicked(type)
            }
        })
        powerUpsBar.addPowerUps(powerUps.map { model -> PowerUpButton(context!!, model) })
        powerUpsBar.visibility = View.VISIBLE
        PreguntadosAnimations.getSlideUpFromBottomAnimation(powerUpsBar)
    }


    /**
     * Video callbacks are re-posted to the looper of the thread that built this fragment's
     * Handler, so presenter and view work runs there and not inside the provider's callback.
     */
    private fun postVideoResult(result: String) {
        handler.post(VideoResultRunnable(this, result))
    }

    override fun showQuestion(question: Question) {
        soundPlayer.playQuestion()
        questionView.bindQuestionAndResources(question.text, question.categoryResourceProvider())
        answerOptions.initAnswers(question)
        answerOptions.enableAnswersListeners({ sendAnswer(it) })
        answerOptions.startAnswersInAnimation(AnswersInAnimationEndAction(this))
        // Runs last, after this question's answers have been initialised and animated in.
        markCorrectAnswerForCheat(question)
    }

    override fun showRightAnswerBalance(points: Long) {
        powerUpsBar.setRightAnswerBalance(points)
    }

    override fun showRightAnswerMiniShop() {
        activity?.let {
            val fragment = RightAnswerMiniShopFragmentFactory.create()
            it.addFragment(fragment, "right_answer_mini_shop")
        }
    }

    override fun showScore(score: Int) {
        scoreText.text = score.toString()
    }

    override fun showSecondChanceDialog(expirationServerTime: Long) {
        // When this check fails no dialog is shown, and the presenter is told the second chance
        // closed so the flow does not wait on a dialog that never appears.
        if (!childFragmentManager.isStateSaved) {
            secondChanceDialog = SecondChanceDialogFragment.newSingleModeInstance(expirationServerTime)
            secondChanceDialog?.setCallbacks(this)
            // Not cancelable, so back or an outside tap cannot close it. Closing goes through the
            // dialog's own callbacks.
            secondChanceDialog?.isCancelable = false
            secondChanceDialog?.show(childFragmentManager, "second_chance_dialog")
        } else {
            presenter.onCloseSecondChance()
        }
    }

    override fun showUnknownError() {
        Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    override fun showVideo() {
        videoProvider.showVideo(object : VideoProvider.VideoListener {
            override fun onVideoCompleted() {
                this@SingleModeTopicsQuestionFragmentV2.onVideoCompleted()
            }

            override fun onVideoDismissed() {
                this@SingleModeTopicsQuestionFragmentV2.onVideoDismissed()
            }

            override fun onVideoFailed() {
                this@SingleModeTopicsQuestionFragmentV2.onVideoFailed()
            }
        }, "second-chance")
    }

    /**
     * A completed video and a failed one both go through postVideoResult, with "video" and "error"
     * respectively. A dismissal goes through a separate dismiss action instead.
     */
    private fun onVideoCompleted() {
        postVideoResult("video")
    }

    private fun onVideoDismissed() {
        postDismissAction("dismiss")
    }

    private fun postDismissAction(action: String) {
        handler.post(DismissActionRunnable(this, action))
    }

    private fun onVideoFailed() {
        postVideoResult("error")
    }

    /**
     * The presenter is notified first. Only the bomb has its own sound.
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

    private fun Question.categoryResourceProvider(): CategoryResourceProvider {
        return CategoryResourceProvider(category.name, false)
    }

    private fun animationEndAction(): () -> Unit {
        return AnimationEndAction(this)
    }

    private fun showTimeUp() {
        showResultMessage(
            R.string.time_up,
            R.color.yellow_crown,
            R.dimen.question_time_up_text,
            this.outLineAnimationListener(
                TimeUpAction(this)
            )
        )
    }


    /**
     * The clicked button's tag must hold an Int index, or the cast throws ClassCastException.
     */
    internal fun sendAnswer(view: View) {
        presenter.onAnswerClicked(view.tag as Int)
    }

    private fun showResultMessage(
        textRes: Int,
        colorRes: Int,
        dimenRes: Int,
        listener: Animation.AnimationListener
    ) {
        outlineText.text = context!!.getString(textRes)
        outlineText.setTextColor(ContextCompat.getColor(context!!, colorRes))
        outlineText.setTextSize(toPixels(dimenRes).toFloat())
        outlineText.visibility = View.VISIBLE
        startResultAnimation(listener)
    }

    private fun startResultAnimation(listener: Animation.AnimationListener) {
        val animation = PreguntadosAnimations.getQuestionResultAnimation()
        animation.setAnimationListener(listener)
        outlineText.startAnimation(animation)
    }

    /**
     * Only the end of the animation runs the action. Start and repeat are ignored.
     */
    private fun outLineAnimationListener(action: () -> Unit): Animation.AnimationListener {
        return object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) = action()

            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}
        }
    }

    /**
     * Divides the pixel size by screen density, giving density-independent units. For example, 48
     * px at density 2.0 gives 24. Any fraction is dropped by toInt.
     */
    private fun toPixels(dimenRes: Int): Int {
        val density = resources.getDimension(dimenRes) / resources.displayMetrics.density
        return density.toInt()
    }

    companion object {
        /**
         * putGame, getGame and hasGame must share this key. Game is stored as Serializable.
         */
        private fun putGame(arguments: Bundle, game: Game) = arguments.apply {
            putSerializable("single_mode_topics_game_argument", game)
        }

        /**
         * Throws if the key is missing or holds something other than a Game.
         */
        private fun getGame(arguments: Bundle) = arguments.getSerializable("single_mode_topics_game_argument") as Game

        fun newFragment(game: Game): Fragment {
            Logger.i("FIX", "V2")
            return SingleModeTopicsQuestionFragmentV2().apply {
                arguments = putGame(Bundle(), game)
            }
        }

        private fun hasGame(arguments: Bundle) = arguments.containsKey("single_mode_topics_game_argument")
    }
}
