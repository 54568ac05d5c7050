/*
 * Runs the question screen of a single-mode topics game. It shows a question and its four answer
 * options, the correct, incorrect and time-up messages, the score and goal, and the power-ups bar,
 * and it runs the second-chance video and interstitial ad flows, while a presenter makes every
 * game decision. The arguments carry a serialized Game and a category string. onCreateView builds
 * the presenter, and onViewCreated sets up the interstitial and the answer options before it hands
 * the game to the presenter. Taps, dialog buttons and video outcomes are forwarded to the
 * presenter, which calls back through the View contract. A feature toggle chooses between an
 * ad-space API and an interstitial provider for preloading, showing and checking ads.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.question.view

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
import com.drabenex.ads.FeatureToggler
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.FullscreenAdTargetConfig
import com.drabenex.ads.interstitial.InterstitialProvider
import com.drabenex.ads.interstitial.PublisherInterstitialShowListener
import com.drabenex.ads.tracker.InterstitialTrackingProperties
import com.drabenex.ads.tracker.SingleModeTrackingProperties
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
import com.drabenex.preguntados.singlemodetopics.v1.presentation.countdown.CountdownViewModelFactory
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
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl
import com.drabenex.tools.staticconfiguration.StaticConfiguration
import com.drabenex.preguntados.widgets.OutlineTextView
import com.drabenex.utils.Logger
import com.drabenex.ads.core.utils.Observer
import io.reactivex.disposables.CompositeDisposable

/**
 * Serves as the presenter's view and as the second-chance dialog's callback target. The host
 * activity must implement SingleModeMainContract.View.
 */
class SingleModeTopicsQuestionFragmentV2 : Fragment(), SingleModeQuestionContract.View, SecondChanceDialogFragment.Callbacks {

    private val disposables = CompositeDisposable()

    /**
     * Assigned in onAttach by casting the host context, then handed to the presenter factory in
     * onCreateView.
     */
    private lateinit var mainView: SingleModeMainContract.View
    /**
     * Built in onViewCreated. Any answer call that reaches the fragment before then finds this
     * lateinit unset.
     */
    private lateinit var answerOptions: AnswerOptions
    /**
     * Created in onCreateView, and only when the arguments hold a game.
     */
    private lateinit var presenter: SingleModeQuestionContract.Presenter
    private lateinit var analytics: PreguntadosAnalytics
    private lateinit var interstitialProvider: InterstitialProvider
    private lateinit var trackingProperties: SingleModeTrackingProperties
    /**
     * Stays null until setupInterstitial runs. While it is null, the safe calls make show and
     * preload do nothing, and canShowInterstitial reports false.
     */
    private var interstitialSpace: AdSpace? = null
    /**
     * These delegates resolve against the fragment's view, so they are only usable between
     * onCreateView and onDestroyView.
     */
    private val questionView: TriviaQuestionView by bind(R.id.question_view)
    private val outlineText: OutlineTextView by bind(R.id.question_result_text_view)
    private val firstAnswerButton : AnswerOptionButton by bind(R.id.answer_button_1)
    private val secondAnswerButton : AnswerOptionButton by bind(R.id.answer_button_2)
    private val thirdAnswerButton : AnswerOptionButton by bind(R.id.answer_button_3)
    private val fourthAnswerButton : AnswerOptionButton by bind(R.id.answer_button_4)
    private val powerUpsBar: PowerUpsBar by bind(R.id.powerups_bar)
    private val scoreText: TextView by bind(R.id.single_mode_topics_score_text)
    private val scoreSeparator: TextView by bind(R.id.single_mode_topics_score_separator)
    private val scoreLabel: TextView by bind(R.id.single_mode_topics_score_label)
    private val goalText: TextView by bind(R.id.single_mode_topics_goal_text)
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Video outcome actions are posted onto that looper.
     */
    private val handler = Handler()
    /**
     * Created once for each fragment instance and shown again from showCoinsShop whenever coins
     * run short.
     */
    private val coinsMiniShop: CoinsMiniShopFragment = MiniShopFactory.getCoinsMiniShop()
    private val soundPlayer = SoundPlayer()
    /**
     * Read at construction. In every ad method below, the enabled branch uses interstitialSpace
     * and the disabled branch uses interstitialProvider.
     */
    private val featureToggler: FeatureToggler = AdsModule.getFeatureTogglerFullScreen()

    /**
     * The lazy initializer dereferences activity with !!, so the first access must happen while
     * the fragment is attached. That first access is in onCreateView.
     */
    private val videoProvider: VideoProvider by lazy {
        AdsModule.getVideoProvider(activity!!)
    }

    /**
     * Also needs an attached activity. It is first read in onViewCreated, when the countdown is
     * observed.
     */
    private val countdownViewModel: CountdownViewModel by lazy {
        CountdownViewModelFactory.INSTANCE.create(activity!!)
    }

    /**
     * Kept so that dismissSecondChanceDialog can close the dialog later. It stays null until the
     * first showSecondChanceDialog.
     */
    private var secondChanceDialog: SecondChanceDialogFragment? = null

    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host does not implement the contract, the cast fails. The error is logged, a
            // toast is shown and the activity is finished, instead of the fragment continuing.
            mainView = context as SingleModeMainContract.View
        } catch (classCastException: ClassCastException) {
            exceptionLogger.log(classCastException)
            showUnknownError()
            close()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interstitialProvider = AdsModule.getInterstitialProvider(context!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A game argument is required. If the arguments are missing, or the game key is absent,
        // view creation throws IllegalArgumentException.
        if (arguments != null && hasGameArgument(arguments!!)) {
            presenter = SingleModeTopicsFactory.createQuestionPresenter(this, mainView, activity!!)
            // Loads the rewarded video early, so it can be ready if the second-chance dialog
            // offers a video.
            videoProvider.loadVideo(activity)
            analytics = PreguntadosAnalytics(activity)
            return inflater.inflate(R.layout.fragment_single_mode_topics_question, container, false)
        } else {
            throw IllegalArgumentException("invalid game parameter")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before presenter.onViewCreated, so any preload or show request the presenter makes
        // while starting finds the ad space and the tracking properties already set.
        setupInterstitial()
        answerOptions = AnswerOptions(arrayOf(firstAnswerButton, secondAnswerButton, thirdAnswerButton, fourthAnswerButton))
        // The game is read back from the arguments bundle here. The category is read on the next
        // line.
        presenter.onViewCreated(getGameArgument(arguments!!))
        applyBackground(view, getCategoryArgument(arguments!!))

        // Null countdown values are ignored. Each non-null value pushes its seconds to the
        // question view.
        onChange(countdownViewModel.countdown) { secondsLeft ->
            secondsLeft?.also { setRemainingTime(it.seconds) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
        // With the ad-space toggle on, a second-chance video that is still loading is destroyed
        // along with the view. The tag matches the one used in showVideo.
        featureToggler.whenEnabled {
            if (videoProvider.isLoading("second-chance")) {
                videoProvider.destroy("second-chance")
            }
        }
        presenter.onDestroyView()
    }

    private fun applyBackground(view: View, category: String) {
        // The category string picks a config. That config supplies the solid background colour,
        // three decorative images and the stroke behind the score container.
        val backgroundConfig = (BackgroundSelector.Companion as BackgroundSelector.Companion).get(category)
        view.setBackgroundColor(ContextCompat.getColor(context!!, backgroundConfig.solidColor))
        view.findViewById<ImageView>(R.id.question_background_top)!!.setImageResource(backgroundConfig.bgTop)
        view.findViewById<ImageView>(R.id.question_background_left)!!.setImageResource(backgroundConfig.bgLeft)
        view.findViewById<ImageView>(R.id.question_background_right)!!.setImageResource(backgroundConfig.bgRight)
        view.findViewById<LinearLayout>(R.id.single_mode_topics_score_container)!!.setBackgroundResource(backgroundConfig.stroke)
    }

    private fun markCorrectAnswerIfCheat(question: Question) {
        // Takes effect only when isAnswersCheatEnabled allows it, which requires a debug build.
        if (isAnswersCheatEnabled()) {
            answerOptions.markCorrectAnswer(question.correctAnswer)
        }
    }

    override fun showQuestion(question: Question) {
        // The order matters. Answers are bound before their listeners are enabled, and the
        // presenter hears about it only when the entry animation ends.
        soundPlayer.playQuestion()
        questionView.bindQuestionAndResources(question.text, getCategoryResourceProvider(question))

        answerOptions.initAnswers(question)
        answerOptions.enableAnswersListeners { sendAnswer(it) }
        answerOptions.startAnswersInAnimation { presenter.onShowAnswerOptionsFinished() }

        // Runs after initAnswers, so the highlight is applied to the answers that were just bound.
        markCorrectAnswerIfCheat(question)
    }

    private fun getCategoryResourceProvider(question: Question) =
            CategoryResourceProvider(question.category.name, false)

    /**
     * Each button's tag must be an Int, which is sent to the presenter as the answer index. A tag
     * of any other type throws ClassCastException.
     */
    private fun sendAnswer(view: View) = presenter.onAnswerClicked((view.tag as Int))

    /**
     * The three dialog callbacks below only forward to the presenter, which decides on coins,
     * video and flow.
     */
    override fun onSecondChancePopupShowed() = presenter.onSecondChancePopupShowed()

    override fun onWatchVideoClicked() = presenter.onWatchVideoClicked()

    override fun onBuySecondChanceWithCoins() = presenter.onBuySecondChanceClicked()

    /**
     * After a second chance bought with coins, which the presenter has already sent: only the next
     * question is loaded, with no video trigger tracked.
     */
    override fun showNextQuestion() = presenter.loadNextQuestion()

    /**
     * The rewarded status is queried under "single-mode-topics", while showVideo plays under
     * "second-chance".
     */
    override fun getVideoStatus(): VideoProvider.VideoStatus =
            videoProvider.rewardedStatus("single-mode-topics")

    override fun showSecondChanceDialog(coins: Long) {
        // Showing a dialog after the state has been saved would throw IllegalStateException. In
        // that case the presenter is told the second chance was closed, so the game can move on.
        if (!childFragmentManager.isStateSaved) {
            secondChanceDialog = SecondChanceDialogFragment.newSingleModeInstance(coins)
            secondChanceDialog?.setCallbacks(this)
            // The dialog cannot be cancelled, so it closes only through its own buttons or through
            // dismissSecondChanceDialog.
            secondChanceDialog?.isCancelable = false
            secondChanceDialog?.show(childFragmentManager, "second_chance_dialog")
        } else {
            presenter.onCloseSecondChance()
        }
    }

    override fun dismissSecondChanceDialog() {
        // Does nothing if the dialog was never shown.
        secondChanceDialog?.dismiss()
    }

    override fun onSecondChanceDialogDismiss() = presenter.onCloseSecondChance()

    override fun notifyTimeout() {
        // Listeners are turned off first, so a late tap cannot send an answer after time is up.
        answerOptions.disableAnswerListeners()
        showTimeUpMessage()
        soundPlayer.playTimeOut()
    }

    private fun showTimeUpMessage() =
            showResultMessage(R.string.time_up, R.color.yellow_crown, R.dimen.question_time_up_text, createContinueAction())

    override fun showCorrectMessage() {
        soundPlayer.playCorrect()
        val result = QuestionResultText.INSTANCE.getForResult(QuestionResultText.QuestionResult.CORRECT)
        showResultMessage(result, R.color.greenLight, R.dimen.single_mode_question_correct_text, createContinueAction())
    }

    override fun showIncorrectMessage() {
        soundPlayer.playIncorrect()
        val result = QuestionResultText.INSTANCE.getForResult(QuestionResultText.QuestionResult.INCORRECT)
        showResultMessage(result, R.color.redLight, R.dimen.single_mode_question_incorrect_text, createContinueAction())
    }

    /**
     * Returns a lambda. Each result message runs it when its animation ends, and it tells the
     * presenter the message has finished.
     */
    private fun createContinueAction() = {
        presenter.onShowAnswerMessageFinished()
    }

    /**
     * The text, colour and size arguments are resource ids. They are resolved through the context,
     * and the size is converted by dimenToDp.
     */
    private fun showResultMessage(text: Int, color: Int, textSize: Int, action: () -> Unit) {
        outlineText.text = context!!.getString(text)
        outlineText.setTextColor(ContextCompat.getColor(context!!, color))
        outlineText.textSize = dimenToDp(textSize).toFloat()
        outlineText.visibility = View.VISIBLE
        startResultAnimation(action)
    }

    private fun startResultAnimation(action: () -> Unit) {
        val animation = PreguntadosAnimations.getQuestionResultAnimation()
        animation.setAnimationListener(createOutlineAnimationListener(action))
        outlineText.startAnimation(animation)
    }

    private fun createOutlineAnimationListener(action: () -> Unit): Animation.AnimationListener {
        return object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            /**
             * Only the end of the animation acts. Start and repeat are ignored.
             */
            override fun onAnimationEnd(animation: Animation) = action()
            override fun onAnimationRepeat(animation: Animation) {}
        }
    }

    private fun dimenToDp(resId: Int): Int {
        // getDimension returns pixels, and dividing by density gives dp, truncated to an Int. For
        // example, 45px at density 2.0 gives 22.5, which becomes 22. The textSize setter then
        // treats this number as sp.
        return (resources.getDimension(resId) / resources.displayMetrics.density).toInt()
    }

    private fun scheduleEventAction(tag: String) {
        // The trigger is tracked first, then the presenter is told the video finished. Posting to
        // the handler runs both after the video callback has returned.
        val action = {
            trackSecondChance(tag)
            presenter.onVideoFinished()
        }
        handler.post(action)
    }

    private fun scheduleDismissAction(tag: String) {
        // Same shape as scheduleEventAction, but it ends in onVideoDismissed.
        val action = {
            trackSecondChance(tag)
            presenter.onVideoDismissed()
        }
        handler.post(action)
    }

    override fun showInterstitial(remainingTime: Int) {
        // On both paths presenter.onDismissAd is the signal to resume. On the ad-space path it
        // comes from the observer added in setupInterstitial. On the provider path it comes from
        // the CLOSED or FAILED events, and other events are ignored.
        featureToggler
                .whenEnabled {
                    interstitialSpace?.show()
                }
                .whenDisabled {
                    interstitialProvider.showInterstitial(trackingProperties) { event ->
                        when (event) {
                            PublisherInterstitialShowListener.InterstitialEvent.CLOSED,
                            PublisherInterstitialShowListener.InterstitialEvent.FAILED -> presenter.onDismissAd()
                            else -> Unit
                        }
                    }
                }
    }

    private fun setupInterstitial() {
        // Must be assigned before any provider-path showInterstitial call, which reads this
        // lateinit.
        trackingProperties = InterstitialTrackingProperties.INSTANCE.singleModeTopics()
        val context = activity!!

        val config = FullscreenAdTargetConfig(context, trackingProperties, context)
        interstitialSpace = AdsModule.getAdProvider().fullscreen(config, "interstitial_single_mode_topics")
        interstitialSpace?.addObserver(object : Observer<AdSpaceEvent> {
            override fun notify(event: AdSpaceEvent) {
                // A completed ad and a failed show are treated alike, so the presenter resumes
                // either way.
                if (event.has(AdSpaceEventType.COMPLETED) || event.has(AdSpaceEventType.FAILED_SHOW)) {
                    presenter.onDismissAd()
                }
            }
        })
    }

    override fun preloadAd() {
        // Preloads through whichever ad path the toggle selects.
        featureToggler
                .whenEnabled {
                    interstitialSpace?.preload()
                }
                .whenDisabled {
                    interstitialProvider.preloadInterstitial()
                }
    }

    override fun canShowInterstitial(): Boolean {
        // Starts at false and keeps that value unless a toggle branch sets it. On the ad-space
        // path, a null space also gives false.
        var canShow = false
        featureToggler
                .whenEnabled {
                    canShow = interstitialSpace?.canShow() ?: false
                }
                .whenDisabled {
                    canShow = interstitialProvider.canShowInterstitial()
                }

        return canShow
    }

    /**
     * The argument is a number of seconds, as fed by the countdown observer.
     */
    override fun setRemainingTime(i: Int) = questionView.setRemainingTime(i)

    override fun disableAnswer(chosenAnswerIndex: Int) =
            answerOptions.disableAnswer(chosenAnswerIndex)

    override fun disableAnswerButtons() = answerOptions.disableAnswerListeners()

    override fun markIncorrectAnswer(correctAnswerIndex: Int) =
            answerOptions.markIncorrectAnswer(correctAnswerIndex)

    override fun markCorrectAnswer(correctAnswerIndex: Int) =
            answerOptions.markCorrectAnswer(correctAnswerIndex)

    override fun enableRightAnswerPowerUp() = powerUpsBar.showRightAnswerBalance()

    override fun disablePowerUps() = powerUpsBar.disableAll()

    override fun disablePowerUp(powerUpType: PowerUp.Type) = powerUpsBar.disable(powerUpType)

    override fun close() {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.finish()
    }

    /**
     * Lets the presenter check that the fragment is still added before it touches the view.
     */
    override fun isActive() = isAdded

    override fun showUnknownError() =
            Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()

    override fun showNotEnoughCoins() =
            Toast.makeText(context, getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show()

    override fun showNotEnoughRightAnswers() =
            Toast.makeText(context, getString(R.string.powerup_answer_toast), Toast.LENGTH_SHORT).show()

    override fun showVideo() {
        // Outcomes map to tracking tags. Completed becomes "video" and goes to onVideoFinished.
        // Failed becomes "error" and also goes to onVideoFinished. Dismissed becomes "dismiss" and
        // goes to onVideoDismissed.
        videoProvider.showVideo(object : VideoProvider.VideoListener {
            override fun onVideoCompleted() {
                handleVideoCompleted()
            }

            override fun onVideoDismissed() {
                handleVideoDismissed()
            }

            override fun onVideoFailed() {
                handleVideoFailed()
            }
        }, "second-chance")
    }

    private fun handleVideoCompleted() = scheduleEventAction("video")

    private fun handleVideoDismissed() = scheduleDismissAction("dismiss")

    private fun handleVideoFailed() = scheduleEventAction("error")

    override fun showLoading() = FragmentUtils.showLoadingDialog(this, true)

    override fun hideLoading() = FragmentUtils.showLoadingDialog(this, false)

    override fun showRightAnswerMiniShop() {
        // Added to the activity rather than to this fragment's child manager.
        activity?.addFragment(RightAnswerMiniShopFragmentFactory.create(), "right_answer_mini_shop")
    }

    override fun showCoinsShop() {
        // Skipped after the state has been saved, for the same reason as the second-chance dialog.
        // The empty tag means the shop cannot be looked up by tag.
        if (!childFragmentManager.isStateSaved) coinsMiniShop.show(childFragmentManager, "")
    }

    override fun showCoinsBalance(coinsBalance: Long) = powerUpsBar.setCoinsBalance(coinsBalance)

    override fun showRightAnswerBalance(amount: Long) = powerUpsBar.setRightAnswerBalance(amount)

    override fun showScore(score: Int) {
        scoreText.text = score.toString()
    }

    override fun showGoal(goal: Int) {
        // Reveals the separator and the goal and relabels the score caption. Before this call,
        // only the score shows.
        scoreSeparator.visibility = View.VISIBLE
        goalText.visibility = View.VISIBLE
        scoreLabel.text = getString(R.string.topics_summary_goal_title)
        goalText.text = goal.toString()
    }

    override fun showPowerUpsBar(powerUps: List<PowerUpButtonViewModel>) {
        // The click listener is set before the buttons are added. Each view model becomes one
        // PowerUpButton.
        powerUpsBar.setOnClickLister(object : PowerUpButton.OnClickListener {
            override fun onClicked(type: PowerUp.Type) = onPowerUpSelected(type)
        })
        powerUpsBar.addPowerUps(powerUps.map { PowerUpButton(context!!, it) })
        powerUpsBar.visibility = View.VISIBLE
        PreguntadosAnimations.getSlideUpFromBottomAnimation(powerUpsBar)
    }

    override fun enablePowerUps() = powerUpsBar.enableAll()

    override fun finishGame() {}

    private fun onPowerUpSelected(powerUpType: PowerUp.Type) {
        // The presenter is notified first. A sound follows only for BOMB.
        presenter.onPowerUpClicked(powerUpType)
        playPowerUpSound(powerUpType)
    }

    private fun playPowerUpSound(powerUpType: PowerUp.Type) {
        if (powerUpType == PowerUp.Type.BOMB) soundPlayer.playBombPowerUp()
    }

    private fun isAnswersCheatEnabled(): Boolean {
        var enabled = false
        val context = context
        if (context != null) {
            val localPreferences = LocalPreferencesImpl(context, "trivia_crack_debug_settings")
            // Requires a context and a debug build. The preference defaults to true, so in debug
            // builds the cheat stays on unless ANSWERS_CHEAT is stored as false.
            enabled = StaticConfiguration.isDebug() && localPreferences.getBooleanPreference("ANSWERS_CHEAT", true)
        }
        return enabled
    }

    /**
     * Relies on analytics, which is assigned in onCreateView. The trigger type is "video",
     * "dismiss" or "error", as chosen in the video handlers.
     */
    internal fun trackSecondChance(triggerType: String) =
            analytics.trackMonetizationGetSecondChance(isProUser(), triggerType, "single-mode-topics")

    private fun isProUser(): Boolean =
            InstanceCache.get(AppVersion::class.java)?.isPro ?: false

    companion object {

        /**
         * Stores the game and the category under fixed keys. onCreateView and onViewCreated read
         * them back under the same keys and cast them.
         */
        fun newFragment(game: Game, category: String): Fragment {
            Logger.i("FIX","V2")
            val fragment = SingleModeTopicsQuestionFragmentV2()
            var args = Bundle()
            args = putGameArgument(args, game)
            args = putCategoryArgument(args, category)
            fragment.arguments = args
            return fragment
        }

        private fun putGameArgument(args: Bundle, game: Game): Bundle {
            args.putSerializable("single_mode_topics_game_argument", game)
            return args
        }

        private fun putCategoryArgument(args: Bundle, category: String): Bundle {
            args.putSerializable("single_mode_topics_category_argument", category)
            return args
        }

        /**
         * Checks only the game key. A bundle without a category passes this check and fails later,
         * in getCategoryArgument.
         */
        private fun hasGameArgument(arguments: Bundle) =
                arguments.containsKey("single_mode_topics_game_argument")

        private fun getGameArgument(arguments: Bundle) =
                arguments.getSerializable("single_mode_topics_game_argument") as Game

        private fun getCategoryArgument(arguments: Bundle) =
                arguments.getSerializable("single_mode_topics_category_argument") as String
    }
}
