/*
 * Runs one question screen of single-mode topics. It reads a Game and a Topic from its arguments
 * and colors the screen by the topic's category. It shows the question with four answer buttons
 * and sends answers, power-up taps, countdown end and ad events to a presenter, which calls back
 * through the View methods. Lifecycle order matters: onAttach takes the host as MainContract.View,
 * onCreate preloads the rewarded video, onCreateView builds the presenter, onViewCreated hands it
 * the game and watches the countdown, and onActivityCreated creates the interstitial. A shown
 * result animates its text first, then the answers leave, then the presenter is told.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.question

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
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
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Channel
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.analytics.TopicsTracker
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Topic
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.PowerUp.Type
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.PowerUp.Type.BOMB
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.factory.SingleModeTopicsFactory
import com.drabenex.preguntados.singlemodetopics.v4.presentation.countdown.CountdownViewModel
import com.drabenex.preguntados.singlemodetopics.v4.presentation.countdown.CountdownViewModelFactory
import com.drabenex.preguntados.singlemodetopics.v4.presentation.main.MainContract
import com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.view.PowerUpButton
import com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.view.PowerUpButtonViewModel
import com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.view.PowerUpsBar
import com.drabenex.preguntados.singlemodetopics.v4.presentation.question.extrachance.GetTopicsExtraChanceFragment
import com.drabenex.preguntados.singlemodetopics.v4.presentation.question.view.AnswerOptions
import com.drabenex.preguntados.singlemodetopics.v4.presentation.question.view.QuestionResultText
import com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.category.CategoryResourceProvider
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.ui.game.secondchance.SecondChanceDialogFragment
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory
import com.drabenex.preguntados.ui.shop.minishop2.views.CoinsMiniShopFragment
import com.drabenex.preguntados.ui.widget.AnswerOptionButton
import com.drabenex.preguntados.utils.FragmentUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl
import com.drabenex.preguntados.widgets.OutlineTextView
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.tools.staticconfiguration.StaticConfiguration
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

/**
 * Also receives the second chance dialog's callbacks and forwards each of them to the presenter.
 */
class QuestionFragment : Fragment(), QuestionContract.View,
    SecondChanceDialogFragment.Callbacks {

    /**
     * Created in onCreateView and read by CountdownFinishObserver and EventTimeFinishedAction, so
     * it must be set before onViewCreated starts observing the countdown.
     */
    internal lateinit var presenter: QuestionContract.Presenter
    /**
     * Set in onAttach from the host activity and passed to the presenter factory in onCreateView.
     * A host that is not a MainContract.View leaves it unset and gets the error dialog.
     */
    private lateinit var mainView: MainContract.View
    private lateinit var analytics: PreguntadosAnalytics
    private lateinit var answerOptions: AnswerOptions

    /**
     * Null until onActivityCreated. While it is null, canShowInterstitial reports false.
     */
    private var interstitialSpace: AdSpace? = null
    /**
     * Holds the same object the interstitial space receives as customTrackingProperties, so
     * showInterstitial can update its score before the ad shows.
     */
    private var interstitialTrackingProperties: SingleModeTrackingProperties? = null
    /**
     * Rewarded video space created and preloaded in onCreate. Its observer turns video outcomes
     * into second-chance results.
     */
    private var videoSpace: AdSpace? = null
    /**
     * Kept so dismissSecondChanceDialog can close the dialog later. It stays null if the dialog
     * was never shown.
     */
    private var secondChanceFragment: SecondChanceDialogFragment? = null

    private val soundPlayer: SoundPlayer = SoundPlayer()
    /**
     * Built from the host activity on first access in onViewCreated, so an attached activity is
     * required then.
     */
    private val countdownViewModel: CountdownViewModel by lazy { CountdownViewModelFactory.INSTANCE.create(activity!!) }
    private val coinsMiniShopFragment: CoinsMiniShopFragment = MiniShopFactory.getCoinsMiniShop()
    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()
    private val disposables = CompositeDisposable()

    private val questionView: TopicsQuestionImageView by bind(R.id.topics_question_with_image_view)
    private val outlineText: OutlineTextView by bind<OutlineTextView>(R.id.question_result_text_view)
    private val firstAnswerButton: AnswerOptionButton by bind<AnswerOptionButton>(R.id.answer_button_1)
    private val secondAnswerButton: AnswerOptionButton by bind<AnswerOptionButton>(R.id.answer_button_2)
    private val thirdAnswerButton: AnswerOptionButton by bind<AnswerOptionButton>(R.id.answer_button_3)
    private val fourthAnswerButton: AnswerOptionButton by bind<AnswerOptionButton>(R.id.answer_button_4)
    private val headerBackground: View by bind(R.id.topics_header_background)
    private val scoreTitle: TextView by bind(R.id.single_mode_topics_score_label)
    private val scoreAmount: TextView by bind(R.id.single_mode_topics_score_text)
    private val scoreSeparator: TextView by bind(R.id.single_mode_topics_score_separator)
    private val scoreFrame: View by bind(R.id.single_mode_topics_score_container)
    private val goalText: TextView by bind(R.id.single_mode_topics_goal_text)
    private val timer: TextView by bind(R.id.topics_timer_text)
    private val timerIcon: ImageView by bind(R.id.topics_timer_icon)
    private val character: ImageView by bind(R.id.topics_question_category_character_icon)
    private val characterFrame: View by bind(R.id.topics_question_category_character_frame)
    private val powerUpsBar: PowerUpsBar by bind(R.id.powerups_bar)

    /**
     * Resolved on first use, which only trackImageError reaches.
     */
    private val tracker: TopicsTracker by lazy { (SingleModeTopicsFactory.Companion as SingleModeTopicsFactory.Companion).provideAnalytics() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement MainContract.View is logged, shown the unknown-error
            // dialog and finished.
            mainView = context as MainContract.View
        } catch (classCastException: ClassCastException) {
            exceptionLogger.log(classCastException)
            showUnknownError()
            close()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the rewarded video preload as soon as the fragment is created, before any view
        // exists.
        loadVideo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        answerOptions = AnswerOptions(
            arrayOf(
                firstAnswerButton,
                secondAnswerButton,
                thirdAnswerButton,
                fourthAnswerButton
            )
        )
        // Both arguments must be present: onCreateView checks only the game key, and getTopic's
        // cast throws if the topic is missing.
        presenter.onViewCreated(getGame(arguments!!))
        applyTopicStyle(getTopic(arguments!!))
        // Every countdown emission reaches CountdownFinishObserver, which acts only once the
        // countdown reports finished.
        onChange(countdownViewModel.countdown, CountdownFinishObserver(this))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The configuration lambda stores the single-mode-topics interstitial properties in a
        // field and also sets them as customTrackingProperties, so both refer to one object.
        interstitialSpace = fullscreenAdSpace(
            "interstitial_single_mode_topics"
        ) {
            interstitialTrackingProperties = InterstitialTrackingProperties.INSTANCE
                .singleModeTopics()
                .also {
                    customTrackingProperties = it
                }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The game argument is the only precondition checked here. Without it no view is created
        // and an IllegalArgumentException is thrown.
        if (arguments != null && arguments!!.hasGameArgument()) {
            // Needs mainView from onAttach and a non-null activity. Creating the presenter here
            // makes it available before onViewCreated calls it.
            presenter = (SingleModeTopicsFactory.Companion as SingleModeTopicsFactory.Companion).createQuestionPresenter(this, mainView, activity!!)

            analytics = PreguntadosAnalytics(activity)
            return inflateView(inflater, container)
        } else {
            throw IllegalArgumentException("invalid game parameter")
        }
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    private fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = inflater.inflate(
        R.layout.fragment_single_mode_topics_question_v4_with_image,
        container, false
    )

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions and interstitial observers are released before the presenter is told the
        // view is gone.
        disposables.dispose()
        interstitialSpace?.clearObservers()
        presenter.onDestroyView()
    }

    private fun applyTopicStyle(topic: Topic) {
        // Every color and drawable below comes from the resource set looked up by the topic's
        // category name.
        val resource = (CategoryResourceProvider.Companion as CategoryResourceProvider.Companion).get(topic.category.name)
        // view!! holds because this runs from onViewCreated, after the view exists.
        view!!.setBackgroundColor(ContextCompat.getColor(requireContext(), resource.bgColor))
        headerBackground.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                resource.secondaryBgColor
            )
        )
        timerIcon.setImageResource(resource.iconImage)
        scoreFrame.setBackgroundResource(resource.scoreFrameDrawable)
        // A topic with a channel gets a remote icon. Without a channel, the category's character
        // image serves as the fallback.
        loadCharacter(topic.channel, resource.characterImage)
        characterFrame.setBackgroundResource(resource.characterFrameDrawable)
    }

    private fun loadCharacter(channel: Channel?, placeholder: Int) {
        // Without a channel nothing is fetched, and the placeholder is shown at once.
        if (channel == null) {
            character.setImageResource(placeholder)
        } else {
            // Requests a 180 px square with 16 px rounded corners. If the load fails, Glide shows
            // the placeholder and the custom target reports the error for this channel.
            Glide.with(requireContext())
                .load(channel.iconImageUrl)
                .apply(RequestOptions().override(180))
                .transform(RoundedCorners(16))
                .error(placeholder)
                .into(characterTarget(channel))
        }
    }

    override fun showUnknownError() {
        showErrorDialog()
    }

    private fun showErrorDialog() {

        // A detached fragment has no context, so no dialog appears. The dialog cannot be
        // cancelled, so its positive button, which finishes the activity, is the only way out.
        context?.let {
            AlertDialogBuilder(it)
                .withTitle(getString(R.string.error))
                .withMessage(getString(R.string.unknown_error))
                .withPositiveButton { close() }
                .create()
                .apply {
                    setCancelable(false)
                }
                .show()
        }
    }

    override fun showQuestion(question: Question) {
        // Image questions go to the presenter's handleQuestionWithImage. Text questions render
        // right away.
        if (question.hasImage()) {
            presenter.handleQuestionWithImage(question)
        } else {
            showTextQuestion(question)
        }
    }

    /**
     * Same steps as showTextQuestion, except the bitmap is set and the image area is shown instead
     * of hidden.
     */
    override fun showQuestionImage(question: Question, bitmap: Bitmap) {
        playQuestionSound()
        questionView.setQuestionText(question.text)
        questionView.setQuestionImage(bitmap)
        questionView.showImage()
        showAnswers(question)
    }

    private fun showTextQuestion(question: Question) {
        playQuestionSound()
        questionView.setQuestionText(question.text)
        questionView.hideImage()
        showAnswers(question)
    }

    private fun playQuestionSound() {
        soundPlayer.playQuestion()
    }

    private fun showAnswers(question: Question) {
        // Answers are filled, made clickable and animated in, and the presenter is notified when
        // that animation ends. Only then may the correct one be marked for debugging.
        answerOptions.initAnswers(question)
        answerOptions.enableAnswersListeners { onAnswerClicked(it) }
        answerOptions.startAnswersInAnimation {
            presenter.onShowAnswerOptionsFinished()
        }
        markCorrectIfCheat(question)
    }

    private fun markCorrectIfCheat(question: Question) {
        // Only when isAnswersCheatEnabled is true is question.correctAnswer passed as the index to
        // highlight.
        if (isAnswersCheatEnabled()) {
            answerOptions.markCorrectAnswer(question.correctAnswer)
        }
    }

    private fun onAnswerClicked(view: View) {
        // The clicked button's tag carries the answer index and must be an Int, or this cast
        // throws.
        presenter.onAnswerClicked(view.tag as Int)
    }

    override fun showIncorrectMessage() {
        soundPlayer.playIncorrect()
        // Correct and incorrect results share one chain: the result text animation ends, the
        // answers animate out, then presenter.onShowAnswerMessageFinished runs.
        showResultMessage(
            QuestionResultText.INSTANCE.getForResult(QuestionResultText.QuestionResult.INCORRECT),
            R.color.redLight, R.dimen.single_mode_question_incorrect_text,
            answerOutAnimationCompleted()
        )
    }

    override fun showCorrectMessage() {
        soundPlayer.playCorrect()
        showResultMessage(
            QuestionResultText.INSTANCE.getForResult(QuestionResultText.QuestionResult.CORRECT),
            R.color.greenLight, R.dimen.single_mode_question_correct_text,
            answerOutAnimationCompleted()
        )
    }

    /**
     * Unlike an answer result, time up skips the answers-out animation and calls
     * presenter.onTimeout when the text animation ends.
     */
    private fun showTimeUp() {
        showResultMessage(
            R.string.time_up, R.color.yellow_crown,
            R.dimen.question_time_up_text,
            timeoutCallback()
        )
    }

    private fun answerOutAnimationCompleted(): Animation.AnimationListener =
        outLineAnimationListener { startAnswerOutAnimation() }

    private fun timeoutCallback(): Animation.AnimationListener =
        outLineAnimationListener { this.presenter.onTimeout() }

    /**
     * Only the end of the animation runs the callback; start and repeat do nothing.
     */
    private fun outLineAnimationListener(function: () -> Unit): Animation.AnimationListener {
        return object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                function()
            }

            override fun onAnimationStart(animation: Animation?) {
            }

        }
    }

    private fun showResultMessage(
        textResource: Int, colorResource: Int,
        textSize: Int, animationListener: Animation.AnimationListener
    ) {
        // Text, color, size and visibility are all set before the animation starts, so the
        // animation plays with the new message.
        outlineText.text = requireContext().getString(textResource)
        outlineText.setTextColor(ContextCompat.getColor(context!!, colorResource))
        // dimenToSp turns the pixel dimension into a density-independent number before it is
        // assigned as the text size.
        outlineText.textSize = dimenToSp(textSize).toFloat()
        outlineText.visibility = View.VISIBLE

        startResultAnimation(animationListener)
    }

    private fun startResultAnimation(animationListener: Animation.AnimationListener) {
        val questionResultAnimation = PreguntadosAnimations.getQuestionResultAnimation()
        questionResultAnimation.setAnimationListener(animationListener)
        outlineText.startAnimation(questionResultAnimation)
    }

    private fun startAnswerOutAnimation() {
        answerOptions.startAnswersOutAnimation { presenter.onShowAnswerMessageFinished() }
    }

    override fun markCorrectAnswer(index: Int) {
        answerOptions.markCorrectAnswer(index)
    }

    override fun markIncorrectAnswer(index: Int) {
        answerOptions.markIncorrectAnswer(index)
    }

    override fun disableAnswer(index: Int) {
        answerOptions.disableAnswer(index)
    }

    override fun finishGame() {
    }

    override fun showCoinsShop() {
        // Showing a dialog after state is saved throws, so in that case the shop is simply not
        // shown.
        if (!childFragmentManager.isStateSaved) {
            coinsMiniShopFragment.show(childFragmentManager, "")
        }
    }

    override fun notifyTimeout() {
        // Listeners are turned off first so no answer can be picked while the time-up message
        // plays.
        answerOptions.disableAnswerListeners()
        showTimeUp()
        soundPlayer.playTimeOut()
    }

    override fun disableAnswerButtons() {
        answerOptions.disableAnswerListeners()
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }

    override fun setRemainingTime(seconds: Int) {
        // Locale.US keeps ASCII digits, so 15 seconds shows as 15''.
        timer.text = String.format(Locale.US, "%d''", seconds)
    }

    override fun showGoal(goal: Int) {
        // Turns the score box into a goal display by relabeling it and revealing the separator and
        // the goal number.
        scoreTitle.text = getString(R.string.topics_summary_goal_title)
        scoreSeparator.visibility = View.VISIBLE
        goalText.visibility = View.VISIBLE
        goalText.text = goal.toString()
    }

    override fun showScore(score: Int) {
        scoreAmount.text = score.toString()
    }

    override fun isActive(): Boolean {
        // Lets the presenter check whether the fragment is still added to its activity.
        return isAdded
    }

    override fun showExtraChanceQuestionPreview(category: String) {
        // Uses the activity's fragment manager rather than the child one. Nothing is shown without
        // an activity.
        activity?.let {
            it.supportFragmentManager?.let {
                GetTopicsExtraChanceFragment().invoke(category)
                    .show(it, "extra_chance_v2_dialog_fragment")
            }
        }
    }

    override fun showInterstitial(score: Int) {
        // The score is written to the shared tracking properties and the dismiss callback is set
        // before show is called.
        interstitialTrackingProperties?.updateScore(score)
        interstitialSpace.onDismiss { presenter.onDismissAd() }
        interstitialSpace?.show()
    }

    override fun getVideoStatus() = videoSpace.status()

    override fun canShowInterstitial(): Boolean {
        // A null space gives a null status, which never equals AVAILABLE, so the result is false.
        return interstitialSpace?.status() == AdStatus.AVAILABLE
    }

    override fun showVideo() {
        videoSpace?.show()
    }

    override fun close() {
        activity?.finish()
    }

    override fun preloadAd() {
        interstitialSpace?.preload()
    }

    override fun showNotEnoughRightAnswers() {
        Toast.makeText(context, getString(R.string.powerup_answer_toast), Toast.LENGTH_SHORT)
            .show()
    }

    override fun showNotEnoughCoins() {
        Toast.makeText(context, getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show()
    }

    override fun showRightAnswerBalance(balance: Long) {
        powerUpsBar.setRightAnswerBalance(balance)
    }

    override fun showCoinsBalance(coins: Long) {
        powerUpsBar.setCoinsBalance(coins)
    }

    override fun showSecondChanceDialog(coinsCost: Long) {
        // When state is already saved the dialog is not shown. The presenter instead gets the same
        // onCloseSecondChance call that a dismissal sends.
        if (!childFragmentManager.isStateSaved) {
            secondChanceFragment = SecondChanceDialogFragment.newSingleModeInstance(coinsCost).apply {
                setCallbacks(this@QuestionFragment)
                // Not cancelable, so back press and outside touches do not dismiss it.
                isCancelable = false
            }
            secondChanceFragment?.show(childFragmentManager, "second_chance_dialog")
        } else {
            presenter.onCloseSecondChance()
        }
    }

    override fun disablePowerUps() {
        powerUpsBar.disableAll()
    }

    override fun enablePowerUps() {
        powerUpsBar.enableAll()
    }

    override fun enableRightAnswerPowerUp() {
        powerUpsBar.showRightAnswerBalance()
    }

    override fun disablePowerUp(type: Type) {
        powerUpsBar.disable(type)
    }

    override fun dismissSecondChanceDialog() {
        secondChanceFragment?.dismiss()
    }

    override fun showNextQuestion() {
        // Goes the same way as a completed video: it is tracked with source "video", then
        // presenter.onVideoFinished runs.
        notifyVideoFinished("video")
    }

    override fun onWatchVideoClicked() {
        presenter.onWatchVideoClicked()
    }

    override fun onBuySecondChanceWithCoins() {
        presenter.onBuySecondChanceClicked()
    }

    override fun showPowerUpsBar(powerUpButtonViewModels: List<PowerUpButtonViewModel>) {
        // Each tap notifies the presenter first, then plays that power-up's sound.
        powerUpsBar.setOnClickLister(object : PowerUpButton.OnClickListener {
            override fun onClicked(type: Type) {
                playPowerUpSelected(type)
            }
        })
        powerUpsBar.addPowerUps(
            powerUpButtonViewModels
                .map { PowerUpButton(context!!, it) }
        )
        powerUpsBar.visibility = View.VISIBLE
        PreguntadosAnimations.getSlideUpFromBottomAnimation(powerUpsBar)
    }

    private fun playPowerUpSelected(type: Type) {
        presenter.onPowerUpClicked(type)
        playPowerUpSound(type)
    }

    private fun playPowerUpSound(type: Type) {
        // Only the bomb has a sound; other types play nothing.
        if (type == BOMB) {
            soundPlayer.playBombPowerUp()
        }
    }

    override fun onSecondChanceDialogDismiss() {
        presenter.onCloseSecondChance()
    }

    override fun onSecondChancePopupShowed() {
        presenter.onSecondChancePopupShowed()
    }

    internal fun trackImageError(channel: Channel?) {
        // A null channel is tracked with "unknown" for both the id and the image URL.
        val categoryId = channel?.id ?: "unknown"
        val imageUrl = channel?.iconImageUrl ?: "unknown"
        tracker.trackSpecialCategoryImageError(categoryId, imageUrl)
    }

    // Private methods
    private fun isAnswersCheatEnabled(): Boolean {
        // Returns false without a context or outside debug builds. In debug builds, an unset
        // ANSWERS_CHEAT preference counts as on, because its default is true.
        context?.let {
            val localPreferences = LocalPreferencesImpl(it, "trivia_crack_debug_settings")
            return StaticConfiguration.isDebug()
                    && localPreferences.getBooleanPreference("ANSWERS_CHEAT", true)
        }
        return false
    }

    private fun createVideoObserver(): Observer<AdSpaceEvent> = object : Observer<AdSpaceEvent> {
        override fun notify(event: AdSpaceEvent) {
            // Completed and failed-to-show videos both end as a finished video, with sources
            // "video" and "error". A cancel ends as a dismissal with source "dismiss". Other event
            // types are ignored.
            when (event.type) {
                AdSpaceEventType.COMPLETED -> onVideoCompleted()
                AdSpaceEventType.FAILED_SHOW -> onVideoFailed()
                AdSpaceEventType.CANCELED -> onVideoDismissed()
                else -> Unit
            }
        }
    }

    private fun onVideoCompleted() {
        notifyVideoFinished("video")
    }

    private fun onVideoFailed() {
        notifyVideoFinished("error")
    }

    private fun onVideoDismissed() {
        notifyVideoDismissed("dismiss")
    }

    private fun notifyVideoFinished(source: String) {
        // Tracking runs before the presenter acts, for every video outcome.
        trackSecondChance(source)
        presenter.onVideoFinished()

    }

    private fun trackSecondChance(source: String) {
        // Reports pro status, the outcome source and the fixed mode label "single-mode-topics".
        analytics.trackMonetizationGetSecondChance(
            isProUser(), source, "single-mode-topics"
        )
    }

    private fun notifyVideoDismissed(source: String) {
        trackSecondChance(source)
        presenter.onVideoDismissed()
    }

    private fun dimenToSp(dimen: Int): Int {
        val dimenMeasure = resources.getDimension(dimen)
        val displayMeasure = resources.displayMetrics
        // Pixels divided by density, truncated to an Int. For example, a 48 px dimension at
        // density 2.0 gives 24, which showResultMessage uses as the text size.
        return (dimenMeasure / displayMeasure.density).toInt()
    }

    private fun isProUser(): Boolean {
        val appVersion = InstanceCache.get(AppVersion::class.java)
        // Without a cached AppVersion, the user counts as not pro.
        return appVersion?.isPro ?: false
    }

    private fun characterTarget(
        channel: Channel
    ) = object :
        ImageViewTarget<Drawable>(character) {
        // This is left empty so the target never sets a loaded resource itself. The image is set in
        // onResourceReady, and a failed load shows the error drawable and reports the error.
        override fun setResource(drawable: Drawable?) {
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            character.setImageDrawable(resource)
        }

        // The error is reported with the channel this target was built for.
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            trackImageError(
                channel
            )
        }
    }

    private fun loadVideo() {
        // The rewarded space gets the second-chance placement and the video observer before
        // preloading. A null space skips both.
        videoSpace = fullscreenAdSpace(
            "rewarded_general",
            SecondChancePlacementConfigurator
        ).also { it?.addObserver(createVideoObserver()) }

        videoSpace?.preload()
    }

    companion object {

        /**
         * Keys for the serialized Game and Topic. newFragment writes both, while onCreateView
         * checks only the game key.
         */
        private const val gameArgument = "single_mode_topics_game_argument"
        private const val gameTopicArgument = "single_mode_topics_game_topic_argument"

        private fun Bundle.hasGameArgument(): Boolean = containsKey(gameArgument)
        private fun getGame(bundle: Bundle): Game = bundle.getSerializable(gameArgument) as Game
        private fun getTopic(bundle: Bundle): Topic =
            bundle.getSerializable(gameTopicArgument) as Topic

        private fun Bundle.putGame(game: Game): Bundle = apply {
            putSerializable(gameArgument, game)
        }

        private fun Bundle.putTopic(topic: Topic): Bundle = apply {
            putSerializable(gameTopicArgument, topic)
        }

        /**
         * Builds the fragment with the Game and Topic that its lifecycle methods read back from
         * the arguments.
         */
        fun newFragment(game: Game, gameTopic: Topic):
                Fragment = QuestionFragment().apply {
            arguments = Bundle()
                .putGame(game)
                .putTopic(gameTopic)
        }
    }

}
