/*
 * Shows one single-mode trivia question as text or image with four answer buttons, plays the
 * result animations, and hosts the power-up bar, the mini shops, the second-chance dialog and the
 * interstitial and rewarded-video ad spaces. It is a passive view: the presenter decides what to
 * show, and clicks, animation ends and ad events are passed back to it. Setup order matters:
 * onAttach stores the host view, onCreateView builds the presenter from it, and onViewCreated
 * loads the ads and builds answerOptions before handing the game to the presenter. showQuestion
 * stores the current question in a field that the later image, answer and backup steps read.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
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
import com.drabenex.preguntados.mediadownloader.PreguntadosUrlGenerator
import com.drabenex.preguntados.minishop.module.MinishopModule
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.MediaType
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.QuestionSharedElements
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.factory.SingleModeWithImagesFactory
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.header.view.HeaderRightAnswersView
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.main.SingleModeWithImagesMainContract
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.view.PowerUpButton
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.view.PowerUpsBar
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.view.models.PowerUpButtonViewModel
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.SingleModeQuestionWithImageFragmentContract
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.ui.game.question.view.QuestionImageView
import com.drabenex.preguntados.ui.game.question.view.QuestionTextView
import com.drabenex.preguntados.ui.game.secondchance.SecondChanceDialogFragment
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory
import com.drabenex.preguntados.ui.shop.minishop2.views.CoinsMiniShopFragment
import com.drabenex.preguntados.ui.widget.AnswerOptionButton
import com.drabenex.preguntados.utils.FragmentUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl
import com.drabenex.preguntados.widgets.OutlineTextView
import com.drabenex.preguntados.widgets.loading.removeLoadingViewFrom
import com.drabenex.tools.staticconfiguration.StaticConfiguration
import io.reactivex.disposables.CompositeDisposable

/**
 * Serves both as the presenter's view and as the callback target of the second-chance dialog,
 * whose button and dismiss events are forwarded unchanged to the presenter.
 */
class SingleModeQuestionWithImageFragment :
    Fragment(),
    SingleModeQuestionWithImageFragmentContract.View,
    SecondChanceDialogFragment.Callbacks {

    /**
     * Assigned only in onCreateView, and only when the arguments hold a game; any call that
     * reaches it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: SingleModeQuestionWithImageFragmentContract.Presenter

    /**
     * Bound by id to views of the layout inflated in onCreateView, so these ids must exist in
     * fragment_single_mode_question_with_image.
     */
    private val singleModeWithImageContainer: ConstraintLayout by bind(R.id.single_mode_with_image_container)
    private val questionImageView: QuestionImageView by bind(R.id.question_with_image_view)
    private val questionTextView: QuestionTextView by bind(R.id.question_without_image)
    private val outlineText: OutlineTextView by bind(R.id.question_result_text_view)
    private val headerRightAnswersView: HeaderRightAnswersView by bind(R.id.header_score)

    private val firstAnswerButton: AnswerOptionButton by bind(R.id.answer_button_1)
    private val secondAnswerButton: AnswerOptionButton by bind(R.id.answer_button_2)
    private val thirdAnswerButton: AnswerOptionButton by bind(R.id.answer_button_3)
    private val fourthAnswerButton: AnswerOptionButton by bind(R.id.answer_button_4)

    private val powerUpsBar: PowerUpsBar by bind(R.id.powerups_bar)
    /**
     * Created together with the fragment and shown only by showCoinsShop.
     */
    private val coinsMiniShopFragment: CoinsMiniShopFragment = MiniShopFactory.getCoinsMiniShop()

    /**
     * Built in onViewCreated from the four buttons; the array order fixes which button each answer
     * index passed by the presenter refers to.
     */
    internal lateinit var answerOptions: AnswerOptions
    private val soundPlayer: SoundPlayer = SoundPlayer()

    private lateinit var urlGenerator: PreguntadosUrlGenerator
    /**
     * Both spaces stay null when fullscreenAdSpace returns null, which is why every use goes
     * through a safe call.
     */
    private var interstitialSpace: AdSpace? = null
    private var videoSpace: AdSpace? = null

    /**
     * Holds the same object that is set as the interstitial's customTrackingProperties, so
     * showInterstitial can update its score before the ad is shown.
     */
    private var interstitialTrackingProperties: SingleModeTrackingProperties? = null

    /**
     * Set by showQuestion and replaced by showBackupQuestion; showQuestionImage and
     * showAnswerOptions read it, so showQuestion must come first.
     */
    private lateinit var question: QuestionSharedElements
    /**
     * Kept so that dismissSecondChanceDialog can close the dialog it opened.
     */
    private var secondChanceFragment: SecondChanceDialogFragment? = null

    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()
    private lateinit var analytics: PreguntadosAnalytics

    /**
     * The host activity, cast in onAttach; passed to the presenter factory in onCreateView.
     */
    private lateinit var viewMain: SingleModeWithImagesMainContract.View
    private val disposables = CompositeDisposable()

    companion object {

        private const val gameArgument = "single_mode_game_argument"

        // Stores the game under gameArgument; a fragment created without it throws in
        // onCreateView.
        fun newFragment(game: Game): Fragment {
            return SingleModeQuestionWithImageFragment().apply {
                val bundle = Bundle()
                putGame(bundle, game)
                arguments = bundle
            }
        }

        private fun hasGameArgument(bundle: Bundle) = bundle.containsKey(gameArgument)

        // Throws ClassCastException if something other than a Game was stored under the key.
        private fun getGame(bundle: Bundle) = bundle.getSerializable(gameArgument) as Game

        private fun putGame(bundle: Bundle, game: Game): Bundle {
            bundle.putSerializable(gameArgument, game)
            return bundle
        }
    }

    /**
     * The host must implement SingleModeWithImagesMainContract.View; if it does not, the error is
     * logged, a toast is shown and the activity is finished.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            viewMain = context as SingleModeWithImagesMainContract.View
        } catch (e: ClassCastException) {
            exceptionLogger.log(e)
            showUnknownError()
            close()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        urlGenerator = PreguntadosUrlGenerator(requireContext())
    }

    /**
     * Inflates only when arguments exist and contain the game. A missing bundle and a missing key
     * both make the let block yield null, so the elvis throws IllegalArgumentException in either
     * case.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = arguments?.let {
        if (hasGameArgument(it)) {
            presenter = (SingleModeWithImagesFactory.Companion as SingleModeWithImagesFactory.Companion).createQuestionWithImageFragmentPresenter(
                this,
                viewMain,
                requireActivity()
            )

            analytics = PreguntadosAnalytics(activity)
            inflater.inflate(R.layout.fragment_single_mode_question_with_image, container, false)
        } else {
            null
        }
    } ?: throw IllegalArgumentException("invalid game parameter")

    /**
     * The ad spaces are created first so that preloading starts early, and answerOptions must
     * exist before the presenter receives the game, because every view call that shows answers
     * reads it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadInterstitial()
        this.loadVideo()
        answerOptions = AnswerOptions(arrayOf(
            firstAnswerButton, secondAnswerButton, thirdAnswerButton, fourthAnswerButton))
        presenter.onViewCreated(getGame(requireArguments()))
        presenter.useContext(requireContext())
    }

    /**
     * The observer is added before preload so that no event of the rewarded space is missed; those
     * events drive the second-chance flow through createVideoObserver.
     */
    private fun loadVideo() {
        videoSpace =
            fullscreenAdSpace("rewarded_general") {
            placement = "second-chance"
            }?.also {
                it.addObserver(createVideoObserver())
                it.preload()
            }
    }

    /**
     * Clearing the ad observers stops late ad events from reaching the presenter once the views
     * are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
        interstitialSpace?.clearObservers()
        videoSpace?.clearObservers()
        presenter.onDestroyView()
    }

    /**
     * The field is stored before anything else because the NORMAL path and the later image or
     * backup callbacks read it.
     */
    override fun showQuestion(question: QuestionSharedElements) {
        this.question = question
        headerRightAnswersView.setBackgroundFromCategory(question.questionCategory)
        showQuestionByMediaType(question)
        soundPlayer.playQuestion()
    }

    /**
     * Called after the presenter has prepared the image; the question text comes from the field
     * set by showQuestion.
     */
    override fun showQuestionImage(bitmap: Bitmap) {
        questionImageView.setQuestionImage(bitmap)
        questionImageView.setQuestionText(question.questionText)
        showImageQuestionView()
        showAnswerOptions()
        markCorrectAnswerIfCheating(question)
    }

    override fun disableAnswerButtons() = answerOptions.disableAnswerListeners()

    /**
     * Listeners are disabled first so no answer counts after time is up; the end of the time-up
     * animation finishes the game.
     */
    override fun notifyTimeout() {
        answerOptions.disableAnswerListeners()
        showTimeUpMessage()
        soundPlayer.playTimeOut()
    }

    override fun markCorrectAnswer(correctAnswerIndex: Int) =
        answerOptions.markCorrectAnswer(correctAnswerIndex)

    /**
     * Requires question.questionBackup to be non-null, otherwise !! throws NullPointerException.
     * The presenter is told first so its current question matches, and the backup is always shown
     * in text form, whatever its own media type.
     */
    override fun showBackupQuestion() {
        removeLoading()
        val questionBackup = question.questionBackup!!
        presenter.onImageFailSetBackupQuestionAsCurrentQuestion(questionBackup)
        question = questionBackup
        showNormalQuestion(question)
        soundPlayer.playQuestion()
        markCorrectAnswerIfCheating(question)
    }

    /**
     * Chain: the sound plays, the outline text animates, its end starts the answers' out
     * animation, and that end calls presenter.onShowAnswerMessageFinished.
     */
    override fun showCorrectMessage() {
        soundPlayer.playCorrect()
        showResultMessage(
            QuestionResultText.INSTANCE.getForResult(QuestionResultText.QuestionResult.CORRECT),
            R.color.greenLight,
            R.dimen.single_mode_question_correct_text,
            createOutlineAnimationListener(createAnswersOutAction())
        )
    }

    override fun showIncorrectMessage() {
        soundPlayer.playIncorrect()
        showResultMessage(
            QuestionResultText.INSTANCE.getForResult(QuestionResultText.QuestionResult.INCORRECT),
            R.color.redLight,
            R.dimen.single_mode_question_incorrect_text,
            createOutlineAnimationListener(createAnswersOutAction())
        )
    }

    /**
     * When there is no interstitial space, onDismissAd is called at once, so the game goes on as
     * if an ad had closed.
     */
    override fun showInterstitial(answeredQuestions: Int) {
        interstitialTrackingProperties?.updateScore(answeredQuestions)
        interstitialSpace?.show() ?: presenter.onDismissAd()
    }

    override fun showVideo() {
        videoSpace?.show()
    }

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    override fun preloadAd() {
        interstitialSpace?.preload()
    }

    /**
     * Returns false when the space is null, because a null status never equals AVAILABLE.
     */
    override fun canShowInterstitial(): Boolean = interstitialSpace?.status() == AdStatus.AVAILABLE

    override fun markIncorrectAnswer(selectedAnswerIndex: Int) =
        answerOptions.markIncorrectAnswer(selectedAnswerIndex)

    override fun disableAnswer(selectedAnswerIndex: Int) =
        answerOptions.disableAnswer(selectedAnswerIndex)

    override fun setRemainingTime(seconds: Int) = headerRightAnswersView.setRemainingTime(seconds)

    override fun showScore(score: Int) = headerRightAnswersView.setNumberRightAnswers(score)

    override fun showUnknownError() {
        Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    /**
     * Behaves exactly like a completed video: it tracks "video" and calls
     * presenter.onVideoFinished.
     */
    override fun showNextQuestion() = finishVideoReward("video")

    /**
     * Once the child fragment manager has saved its state the dialog cannot be shown, so the game
     * is finished instead. The trailing Unit makes the let block non-null, so finishGame runs only
     * in that case and not when the apply expression yields null.
     */
    override fun showSecondChanceDialog(votesCount: Long) {
        childFragmentManager.takeUnless { it.isStateSaved }?.let {
            secondChanceFragment = SecondChanceDialogFragment.newSingleModeInstance(votesCount)
            secondChanceFragment?.apply {
                setCallbacks(this@SingleModeQuestionWithImageFragment)
                isCancelable = false
                show(it, "second_chance_dialog")
            }
            Unit
        } ?: presenter.finishGame()
    }

    /**
     * Yields Unit when no dialog was ever shown.
     */
    override fun dismissSecondChanceDialog() = secondChanceFragment?.dismiss() ?: Unit

    override fun onWatchVideoClicked() = presenter.onWatchVideoClicked()

    override fun onBuySecondChanceWithCoins() = presenter.onBuySecondChanceClicked()

    override fun onSecondChancePopupShowed() = presenter.onSecondChancePopupShowed()

    /**
     * Closing the dialog without choosing an option ends the game.
     */
    override fun onSecondChanceDialogDismiss() = presenter.finishGame()

    override fun showCoinsBalance(balance: Long) = powerUpsBar.setCoinsBalance(balance)

    /**
     * Does nothing when the state is already saved.
     */
    override fun showCoinsShop() {
        childFragmentManager.takeUnless { it.isStateSaved }?.let { coinsMiniShopFragment.show(it, "") }
    }

    override fun showRightAnswerBalance(balance: Long) = powerUpsBar.setRightAnswerBalance(balance)

    /**
     * Uses the activity's support fragment manager. The state is checked again when the minishop
     * arrives, because it may have been saved while it was being created; on error the exception
     * is logged and a toast is shown only if the fragment is still added.
     */
    override fun showRightAnswerMiniShop() =
        withFragmentManager { fragmentManager ->
            MinishopModule.createMinishop("RIGHT_ANSWER", "single_mode", "minishop").onDefaultSchedulers()
                .subscribe({
                    if (!fragmentManager.isStateSaved) it.show(fragmentManager, "right-answer-minishop")
                }, {
                    exceptionLogger.log(it)
                    if (isAdded) showUnknownError()
                })
        }

    override fun disablePowerUp(powerUpType: PowerUp.Type) = powerUpsBar.disable(powerUpType)

    override fun disablePowerUps() = powerUpsBar.disableAll()

    override fun enablePowerUps() = powerUpsBar.enableAll()

    override fun showNotEnoughRightAnswers() {
        Toast.makeText(context, getString(R.string.powerup_answer_toast), Toast.LENGTH_SHORT)
                .show()
    }

    override fun showNotEnoughCoins() {
        Toast.makeText(context, getString(R.string.not_enough_coins), Toast.LENGTH_SHORT)
                .show()
    }

    /**
     * The click listener is set before the buttons are added; each view model becomes one
     * PowerUpButton.
     */
    override fun showPowerUpsBar(powerUps: List<PowerUpButtonViewModel>) {
        powerUpsBar.setOnClickLister(object : PowerUpButton.OnClickListener {
            override fun onClicked(type: PowerUp.Type) {
                onPowerUpSelected(type)
            }
        })
        powerUpsBar.addPowerUps(powerUps.map { PowerUpButton(requireContext(), it) })
        powerUpsBar.visibility = View.VISIBLE
        PreguntadosAnimations.getSlideUpFromBottomAnimation(powerUpsBar)
    }

    /**
     * Lets the presenter check whether a rewarded video is available before offering it.
     */
    override fun getVideoRewardStatus(): AdStatus? = videoSpace.status()

    override fun finishGame() = Unit

    /**
     * Reports whether the fragment is still added, so the presenter can skip work once it has been
     * removed.
     */
    override fun isActive() = isAdded

    override fun enableRightAnswerPowerUp() = powerUpsBar.showRightAnswerBalance()

    override fun close() {
        activity?.finish()
    }

    /**
     * NORMAL is shown right away. IMAGE is handed to the presenter, which later calls
     * showQuestionImage or showBackupQuestion. Any other media type shows nothing.
     */
    private fun showQuestionByMediaType(question: QuestionSharedElements) =
        when (question.questionMediaType) {
            MediaType.NORMAL -> showNormalQuestion(question)
            MediaType.IMAGE -> presenter.prepareToShowImageQuestion(question)
            else -> Unit
        }

    private fun showNormalQuestion(question: QuestionSharedElements) {
        questionTextView.setQuestionText(question.questionText)
        showQuestionText()
        showAnswerOptions()
        markCorrectAnswerIfCheating(question)
    }

    private fun showQuestionText() {
        questionImageView.visibility = View.GONE
        questionTextView.visibility = View.VISIBLE
    }

    private fun showImageQuestionView() {
        questionTextView.visibility = View.GONE
        questionImageView.visibility = View.VISIBLE
    }

    /**
     * Order: fill the buttons from the question, enable clicks, then animate them in; the end of
     * that animation tells the presenter the options are ready.
     */
    private fun showAnswerOptions() {
        answerOptions.initAnswers(question)
        answerOptions.enableAnswersListeners { onAnswerViewClicked(it) }
        answerOptions.startAnswersInAnimation { presenter.onShowAnswerOptionsFinished() }
    }

    /**
     * The clicked view's tag must be an Int answer index, or the cast throws.
     */
    private fun onAnswerViewClicked(selectedAnswerView: View) =
        presenter.onAnswerClicked(selectedAnswerView.tag as Int)

    private fun showTimeUpMessage() {
        showResultMessage(
            R.string.time_up,
            R.color.yellow_crown,
            R.dimen.question_time_up_text,
            createOutlineAnimationListener { presenter.finishGame() }
        )
    }

    /**
     * Shared by the correct, incorrect and time-up messages; only the text, color, size and the
     * action at the end of the animation differ.
     */
    private fun showResultMessage(
        @StringRes stringRes: Int,
        @ColorRes colorRes: Int,
        @DimenRes sizeRes: Int,
        outlineAnimationListener: Animation.AnimationListener
    ) {
        requireContext().let {
            outlineText.text = it.getString(stringRes)
            outlineText.setTextColor(ContextCompat.getColor(it, colorRes))
            // The textSize setter reads the value as sp, so a dimension of 24dp on a screen of
            // density 2.0 gives 48px, then 24, then 24sp.
            outlineText.textSize = toDp(sizeRes).toFloat()
            outlineText.visibility = View.VISIBLE
            animateResultMessage(outlineAnimationListener)
        }
    }

    private fun removeLoading() = singleModeWithImageContainer.removeLoadingViewFrom()

    /**
     * Converts pixels back to dp and truncates: 38px at density 1.5 gives 25.33, which becomes 25.
     */
    private fun toDp(dimenId: Int) = (resources.getDimension(dimenId) / resources.displayMetrics.density).toInt()

    /**
     * A SHOW event tells the presenter the ad opened. COMPLETED, FAILED_SHOW or CANCELED does not
     * call onDismissAd directly; that call is delayed until the fragment next reaches ON_RESUME.
     */
    private fun loadInterstitial() =
        fullscreenAdSpace("interstitial_single_mode") {
            interstitialTrackingProperties = InterstitialTrackingProperties.single().also {
                customTrackingProperties = it
            }
        }?.also { adSpace ->
            adSpace.addObserver(object : Observer<AdSpaceEvent> {
                override fun notify(event: AdSpaceEvent) {
                    if (event.has(AdSpaceEventType.SHOW)) {
                        presenter.onOpenedAd()
                    }
                    if (event.hasAnyTypeOf(AdSpaceEventType.COMPLETED, AdSpaceEventType.FAILED_SHOW, AdSpaceEventType.CANCELED)) {
                        registerDismissAdObserver()
                    }
                }
            })
            interstitialSpace = adSpace
        }

    /**
     * Removing first keeps a single registration. Adding again makes the lifecycle replay events
     * up to its current state, so ON_RESUME arrives at once if the fragment is already resumed.
     */
    private fun registerDismissAdObserver() {
        lifecycle.removeObserver(notifyDismissAdOnResumeObserver)
        lifecycle.addObserver(notifyDismissAdOnResumeObserver)
    }

    /**
     * Removes itself on the first ON_RESUME, so onDismissAd runs once for each registration.
     */
    private val notifyDismissAdOnResumeObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (Lifecycle.Event.ON_RESUME == event) {
                source.lifecycle.removeObserver(this)
                presenter.onDismissAd()
            }
        }
    }

    /**
     * COMPLETED grants the second chance, CANCELED ends the game, and FAILED_SHOW still advances
     * the player, but it is tracked as "error".
     */
    private fun createVideoObserver() =
        object : Observer<AdSpaceEvent> {
            override fun notify(event: AdSpaceEvent) {
                when (event.type) {
                    AdSpaceEventType.COMPLETED -> onVideoCompleted()
                    AdSpaceEventType.CANCELED -> finishOnDismiss()
                    AdSpaceEventType.FAILED_SHOW -> advanceOnError()
                    else -> Unit
                }
            }
        }

    private fun onVideoCompleted() = finishVideoReward("video")

    private fun advanceOnError() = finishVideoReward("error")

    private fun finishOnDismiss() = trackAndFinishGame("dismiss")

    /**
     * Tracks before notifying the presenter, so the action is recorded even if the presenter moves
     * to another screen.
     */
    private fun finishVideoReward(action: String) {
        trackSecondChance(action)
        presenter.onVideoFinished()
    }

    private fun trackAndFinishGame(action: String) {
        trackSecondChance(action)
        presenter.finishGame()
    }

    /**
     * Every event is tagged "single_mode" and with the player's pro status.
     */
    private fun trackSecondChance(action: String) {
        analytics.trackMonetizationGetSecondChance(
                isProUser(),
                action,
                "single_mode")
    }

    /**
     * Returns false when no AppVersion is cached.
     */
    private fun isProUser() = InstanceCache.get(AppVersion::class.java)?.isPro() ?: false

    /**
     * DEBUG FEATURE: tells whether the correct answer should be marked on screen
     */
    private fun isAnswersCheatEnabled(): Boolean {
        // Returns false when the fragment has no context; otherwise it needs both a debug build
        // and the ANSWERS_CHEAT preference. The inner return exits the whole function.
        return context?.let {
            val localPreferences = LocalPreferencesImpl(it, "trivia_crack_debug_settings")
            return StaticConfiguration.isDebug() && localPreferences.getBooleanPreference("ANSWERS_CHEAT", true)
        } ?: false
    }

    /**
     * Called after showAnswerOptions in every display path, so the buttons are already filled when
     * the correct one is marked.
     */
    private fun markCorrectAnswerIfCheating(question: QuestionSharedElements) = if (isAnswersCheatEnabled()) {
        answerOptions.markCorrectAnswer(question.correctAnswer)
    } else Unit

    private fun animateResultMessage(animListener: Animation.AnimationListener) {
        val animation = PreguntadosAnimations.getQuestionResultAnimation()
        animation.setAnimationListener(animListener)
        outlineText.startAnimation(animation)
    }

    /**
     * Only the end of the animation triggers the action; start and repeat are ignored.
     */
    private fun createOutlineAnimationListener(function: () -> Unit) =
        object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) = Unit

            override fun onAnimationEnd(animation: Animation) {
                function()
            }

            override fun onAnimationRepeat(animation: Animation) = Unit
        }

    /**
     * Returns the out animation as a lambda so that it starts only when the result message has
     * finished animating.
     */
    private fun createAnswersOutAction(): () -> Unit {
        return {
            answerOptions.startAnswersOutAnimation {
                presenter.onShowAnswerMessageFinished()
            }
        }
    }

    /**
     * The presenter is told first; the sound plays for BOMB only.
     */
    private fun onPowerUpSelected(powerUpType: PowerUp.Type) {
        presenter.onPowerUpClicked(powerUpType)
        playPowerUpSound(powerUpType)
    }

    private fun playPowerUpSound(powerUpType: PowerUp.Type) {
        if (powerUpType == PowerUp.Type.BOMB) soundPlayer.playBombPowerUp()
    }

    /**
     * Does nothing when the fragment is detached (no activity) or when the activity's state is
     * already saved.
     */
    private fun withFragmentManager(action: (FragmentManager) -> Unit) {
        activity?.let {
            val fragmentManager = it.supportFragmentManager
            if (!fragmentManager.isStateSaved) {
                action(fragmentManager)
            }
        }
    }
}
