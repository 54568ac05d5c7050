/*
 * Drives one single-mode trivia question screen: a text or image question, four answer buttons, a
 * power-ups bar, an animated result banner, an interstitial ad and a rewarded second-chance video.
 * The presenter is created in onCreateView from the serialized Game argument, and onViewCreated
 * sets up both ad spaces and the answer buttons before handing the game to the presenter. After
 * that, the presenter calls the view methods here, while answer clicks, power-up clicks, dialog
 * callbacks and ad events are passed back to it. onResume and onPause publish lifecycle events
 * into a replaying subject, so work such as dismissing a closed interstitial can wait until the
 * fragment is resumed.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.view

import android.app.Dialog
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
import com.drabenex.ads.utils.status
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.triviathon.R
import com.drabenex.preguntados.triviathon.gameplay.core.analytics.SingleModeAnalyticsTracker
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game
import com.drabenex.preguntados.triviathon.gameplay.core.domain.MediaType
import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp
import com.drabenex.preguntados.triviathon.gameplay.core.domain.QuestionSharedElements
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.analytics.AnalyticsProvider
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.analytics.VideoValidation
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.factory.SingleModeWithImagesFactory
import com.drabenex.preguntados.triviathon.gameplay.presentation.animation.PreguntadosAnimations
import com.drabenex.preguntados.triviathon.gameplay.presentation.header.view.HeaderRightAnswersView
import com.drabenex.preguntados.triviathon.gameplay.presentation.main.SingleModeWithImagesMainContract
import com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view.PowerUpButton
import com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view.PowerUpsBar
import com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view.models.PowerUpButtonViewModel
import com.drabenex.preguntados.triviathon.gameplay.presentation.question.SingleModeQuestionWithImageFragmentContract
import com.drabenex.preguntados.triviathon.gameplay.presentation.secondchance.SecondChanceDialogFragment
import com.drabenex.preguntados.triviathon.shop.MiniShopDelegate
import com.drabenex.preguntados.triviathon.utils.appversion.IsProVersion
import com.drabenex.preguntados.triviathon.utils.preferences.LocalPreferencesImpl
import com.drabenex.preguntados.triviathon.utils.sound.SoundPlayer
import com.drabenex.preguntados.widgets.OutlineTextView
import com.drabenex.preguntados.widgets.loading.createLoadingAlert
import com.drabenex.tools.staticconfiguration.StaticConfiguration
import io.reactivex.subjects.ReplaySubject
import io.reactivex.disposables.CompositeDisposable

class SingleModeQuestionWithImageFragment : Fragment(),
    SingleModeQuestionWithImageFragmentContract.View, SecondChanceDialogFragment.Callbacks {

    /**
     * Only one of the two question views is visible at a time; showTextQuestionView and
     * showImageQuestionView switch between them.
     */
    private val questionImageView by bind<QuestionImageView>(R.id.question_with_image_view)
    private val questionTextView by bind<QuestionTextView>(R.id.question_without_image)

    /**
     * One banner serves time-up, correct and incorrect results; showResultText sets its text,
     * colour and size again each time.
     */
    private val outlineText by bind<OutlineTextView>(R.id.question_result_text_view)
    private val headerRightAnswersView by bind<HeaderRightAnswersView>(R.id.header_score)
    private val firstAnswerButton by bind<AnswerOptionButton>(R.id.answer_button_1)
    private val secondAnswerButton by bind<AnswerOptionButton>(R.id.answer_button_2)
    private val thirdAnswerButton by bind<AnswerOptionButton>(R.id.answer_button_3)
    private val fourthAnswerButton by bind<AnswerOptionButton>(R.id.answer_button_4)

    private val powerUpsBar by bind<PowerUpsBar>(R.id.powerups_bar)
    /**
     * Assigned in onCreateView; reading it earlier, for example from an ad callback, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: SingleModeQuestionWithImageFragmentContract.Presenter
    /**
     * Built in onViewCreated from the four buttons, first to fourth, so any answer method called
     * before that throws.
     */
    private lateinit var answerOptions: AnswerOptions

    private val analytics: SingleModeAnalyticsTracker by lazy {
        AnalyticsProvider.INSTANCE.provideSingleModeAnalytics(requireContext())
    }
    private val soundPlayer by lazy { SoundPlayer(requireContext()) }
    /**
     * Built when the fragment is constructed, not lazily, because it needs no context;
     * trackSecondChance calls it as a function.
     */
    private val isProVersion: IsProVersion = SingleModeWithImagesFactory.INSTANCE.createIsProVersion()
    /**
     * The provider object is the lazy initializer, so the delegate is fetched from
     * TriviathonModule on the first mini-shop request.
     */
    private val miniShopDelegate: MiniShopDelegate by lazy(MiniShopDelegateProvider)
    /**
     * Lazy because it needs a context; calling hideLoading first creates the dialog and then
     * dismisses it.
     */
    private val loadingDialog: Dialog by lazy { requireContext().createLoadingAlert() }

    /**
     * Holds the runOnResume subscriptions until onDestroyView disposes them.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * A buffer of one keeps only the latest event and replays it to each new subscriber. A
     * runOnResume call made while resumed therefore fires at once, and one made while paused waits
     * for the next RESUMED.
     */
    private var lifecycleObserver: ReplaySubject<LifecycleEvent> = ReplaySubject.createWithSize(1)

    /**
     * The current question, set by showQuestion and replaced by its backup in showBackupQuestion;
     * showQuestionImage reads its text.
     */
    private lateinit var question: QuestionSharedElements

    /**
     * Kept so that dismissSecondChanceDialog can close it; it stays null until
     * showSecondChanceDialog creates one.
     */
    private var secondChanceFragment: SecondChanceDialogFragment? = null
    /**
     * The host activity, cast in onAttach; a host that does not implement the contract makes that
     * cast throw ClassCastException.
     */
    private lateinit var viewMain: SingleModeWithImagesMainContract.View
    /**
     * Rewarded second-chance video space, created and preloaded in loadVideo.
     */
    private var videoSpace: AdSpace? = null
    private var interstitialSpace: AdSpace? = null
    /**
     * Captured while the interstitial is configured, so showInterstitial can push the score into
     * it before showing.
     */
    private var interstitialTrackingProperties: SingleModeTrackingProperties? = null

    /**
     * Published by onResume and onPause into lifecycleObserver.
     */
    enum class LifecycleEvent {
        RESUMED, PAUSED
    }

    /**
     * The three video outcomes map to tracking values: completed and failed both continue the game
     * through onVideoFinished, while a dismissed video ends it.
     */
    private fun onVideoCompleted() {
        handleVideoFinished(VideoValidation.VIDEO)
    }

    private fun onVideoDismissed() {
        handleVideoDismissed(VideoValidation.DISMISS)
    }

    private fun onVideoFailed() {
        handleVideoFinished(VideoValidation.ERROR)
    }

    /**
     * Turns a lambda into an AnimationListener that reacts only to the end of the animation.
     */
    private fun outLineAnimationListener(listener: () -> Unit) =
        object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                listener()
            }

            override fun onAnimationRepeat(animation: Animation?) {
                // nothing to do
            }

            override fun onAnimationStart(animation: Animation?) {
                // nothing to do
            }
        }

    /**
     * Only BOMB has a sound here; handlePowerUpClicked still forwards every other type to the
     * presenter without one.
     */
    private fun playPowerUpSound(type: PowerUp.Type) {
        when (type) {
            PowerUp.Type.BOMB -> soundPlayer.playBombPowerUp()
            else -> {
                //nothing to do
            }
        }
    }

    companion object {
        /**
         * Bundle key under which newFragment stores the Game as a Serializable.
         */
        private val gameArgument = "single_mode_game_argument"

        private fun containsGameArgument(bundle: Bundle) = bundle.containsKey(gameArgument)

        /**
         * The cast throws if the key is missing or holds another type; onCreateView checks
         * containsGameArgument before the game is read.
         */
        private fun getGameArgument(bundle: Bundle) = bundle.getSerializable(gameArgument) as Game

        private fun putGameArgument(bundle: Bundle, game: Game) = bundle.apply {
            this.putSerializable(gameArgument, game)
        }

        /**
         * Builds the fragment with its required Game argument; a fragment created without it makes
         * onCreateView throw.
         */
        fun newFragment(game: Game): Fragment {
            val fragment = SingleModeQuestionWithImageFragment()
            fragment.arguments = putGameArgument(Bundle(), game)
            return fragment
        }
    }

    /**
     * The clicked view's tag must be an Int, or the cast throws; the value goes to the presenter
     * unchanged.
     */
    private fun onAnswerViewClicked(view: View) {
        val tag = view.tag as Int
        presenter.onAnswerClicked(tag)
    }

    /**
     * Fills the buttons from the current question, enables clicks, then animates them in; the
     * presenter is told only when the in-animation ends.
     */
    private fun showAnswers() {
        answerOptions.initAnswers(question)
        answerOptions.enableAnswersListeners(::onAnswerViewClicked)
        answerOptions.startAnswersInAnimation { presenter.onShowAnswerOptionsFinished() }
    }

    /**
     * Runs after the result banner's animation ends, then tells the presenter that the answer
     * message has finished.
     */
    private fun showAnswersAnimation() {
        answerOptions.startAnswersOutAnimation { presenter.onShowAnswerMessageFinished() }
    }

    /**
     * Marks the right answer in advance only when isAnswersCheatEnabled allows it.
     */
    private fun markCorrectAnswerIfCheating(question: QuestionSharedElements) {
        if (isAnswersCheatEnabled()) {
            answerOptions.markCorrectAnswer(question.correctAnswer)
        }
    }

    /**
     * The listener is attached before the animation starts so its end callback is delivered.
     */
    private fun animateResultText(listener: Animation.AnimationListener) {
        val questionResultAnimation = PreguntadosAnimations.INSTANCE.getQuestionResultAnimation()
        questionResultAnimation.setAnimationListener(listener)
        outlineText.startAnimation(questionResultAnimation)
    }

    /**
     * Each call restyles and shows the shared banner and then animates it; the listener decides
     * what happens next (finish the game, or animate the answers out).
     */
    private fun showResultText(
        @StringRes stringRes: Int,
        @ColorRes colorRes: Int,
        @DimenRes dimenRes: Int,
        listener: Animation.AnimationListener
    ) {
        // context!! throws if the fragment is detached when a result arrives.
        outlineText.text = context!!.getString(stringRes)
        outlineText.setTextColor(ContextCompat.getColor(context!!, colorRes))
        // TextView.textSize is read as sp, so the dimension is converted from pixels first.
        outlineText.textSize = dimensionToDp(dimenRes).toFloat()

        outlineText.visibility = View.VISIBLE
        animateResultText(listener)
    }

    /**
     * IMAGE questions are handed to the presenter, and their elements are shown only in
     * showQuestionImage or showBackupQuestion; NORMAL questions are shown at once as text.
     */
    private fun showQuestionByMediaType(question: QuestionSharedElements) {
        when (question.questionMediaType) {
            MediaType.IMAGE -> presenter.prepareToShowImageQuestion(question)
            MediaType.NORMAL -> showTextQuestionElements(question)
        }
    }

    private fun showTextQuestionElements(question: QuestionSharedElements) {
        questionTextView.setQuestionText(question.questionText)
        showTextQuestionView()
        showAnswers()
        markCorrectAnswerIfCheating(question)
    }

    /**
     * Yellow time-up banner; the game ends when its animation finishes, not when the time runs
     * out.
     */
    private fun showTimeUp() {
        showResultText(
            R.string.time_up,
            R.color.yellow_crown,
            R.dimen.question_time_up_text,
            outLineAnimationListener { this.presenter.finishGame() }
        )
    }

    /**
     * Sends the pro-version flag together with the video outcome.
     */
    private fun trackSecondChance(@VideoValidation validation: String) {
        analytics.trackMonetizationSecondChance(isProVersion(), validation)
    }

    /**
     * Turns a dimension into whole density-independent units by dividing its pixel size by the
     * display density and truncating. For example, 51 px at density 2.0 gives 25.
     */
    private fun dimensionToDp(@DimenRes dimenRes: Int): Int {
        val resources = this.resources
        val px = resources.getDimension(dimenRes)
        val densityDpi = resources.displayMetrics.density
        return (px / densityDpi).toInt()
    }

    /**
     * Runs the listener once, on a RESUMED event. take(1) completes the subscription after the
     * first match, and because of the replay, a call made while already resumed fires at once.
     */
    internal fun runOnResume(listener: () -> Unit) {
        subscriptions.add(
            lifecycleObserver
                .filter(LifecycleResumedFilter)
                .take(1)
                .subscribe(LifecycleEventCallbackConsumer(listener))
        )
    }

    /**
     * Creates the rewarded space with the second-chance placement, attaches the observer and
     * preloads it; this happens on every onViewCreated.
     */
    private fun loadVideo() {
        videoSpace = fullscreenAdSpace("rewarded_general", SecondChancePlacementConfigurator)
        videoSpace?.addObserver(createAdObserver())
        videoSpace?.preload()
    }

    /**
     * Passes only COMPLETED, CANCELED and FAILED_SHOW on to the video handlers; every other event
     * type is ignored.
     */
    private fun createAdObserver() = object : Observer<AdSpaceEvent> {
        override fun notify(event: AdSpaceEvent) {
            when (event.type) {
                AdSpaceEventType.COMPLETED -> onVideoCompleted()
                AdSpaceEventType.CANCELED -> onVideoDismissed()
                AdSpaceEventType.FAILED_SHOW -> onVideoFailed()
                else -> {
                    //nothing to do
                }
            }
        }
    }

    private fun showTextQuestionView() {
        questionImageView.visibility = View.GONE
        questionTextView.visibility = View.VISIBLE
    }

    private fun showImageQuestionView() {
        questionTextView.visibility = View.GONE
        questionImageView.visibility = View.VISIBLE
    }

    /**
     * The also block stores the tracking properties while configuring the space, so
     * showInterstitial can update the score later.
     */
    private fun initInterstitial() {
        interstitialSpace = fullscreenAdSpace("interstitial_single_mode") {
            customTrackingProperties = InterstitialTrackingProperties.single().also { interstitialTrackingProperties = it }
        }
        interstitialSpace?.addObserver(object : Observer<AdSpaceEvent> {
            override fun notify(event: AdSpaceEvent) {
                // A shown interstitial is reported to the presenter right away, while the
                // dismissal after close waits for a resume.
                if (event.has(AdSpaceEventType.SHOW)) {
                    presenter.onOpenedAd()
                }

                // the ad is closed: dismiss it once the fragment is resumed again
                if (event.hasAnyTypeOf(
                        AdSpaceEventType.COMPLETED,
                        AdSpaceEventType.FAILED_SHOW,
                        AdSpaceEventType.CANCELED
                    )
                ) {
                    // The dismiss is delayed until the fragment is resumed, and runs only once
                    // for that resume.
                    runOnResume { presenter.onDismissAd() }
                }
            }
        })
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun disableAnswer(answerIndex: Int) {
        answerOptions.disableAnswer(answerIndex)
    }

    override fun disableAnswerButtons() {
        answerOptions.disableAnswerListeners()
    }

    /**
     * Intentionally empty in the view; presenter.finishGame is called directly wherever the game
     * must end.
     */
    override fun finishGame() = Unit

    /**
     * Use this method for cheat debugging questions in debug builds.
     */
    private fun isAnswersCheatEnabled(): Boolean {
        // Returns false without a context. Otherwise it is true only in debug builds, and the
        // ANSWERS_CHEAT preference defaults to true when unset.
        return if (context != null) {
            val preferences =
                LocalPreferencesImpl(context!!, "trivia_crack_debug_settings")
            StaticConfiguration.isDebug() && preferences.getBooleanPreference("ANSWERS_CHEAT", true)
        } else false
    }

    /**
     * False when the space is null, because the safe call yields null, which never equals
     * AVAILABLE.
     */
    override fun canShowInterstitial(): Boolean {
        return interstitialSpace?.status() == AdStatus.AVAILABLE
    }

    /**
     * Finishes the host activity if attached; it does nothing when activity is null.
     */
    override fun close() {
        activity?.finish()
    }

    override fun disablePowerUp(powerUp: PowerUp.Type) {
        powerUpsBar.disable(powerUp)
    }

    override fun disablePowerUps() {
        powerUpsBar.disableAll()
    }

    override fun dismissSecondChanceDialog() {
        secondChanceFragment?.dismiss()
    }

    override fun enablePowerUps() {
        powerUpsBar.enableAll()
    }

    override fun enableRightAnswerPowerUp() {
        powerUpsBar.showRightAnswerBalance()
    }

    /**
     * status() is called on the nullable space without a safe call, so it must be an extension
     * that accepts null.
     */
    override fun getVideoRewardStatus(): AdStatus {
        return videoSpace.status()
    }

    /**
     * Clicks are disabled before the banner appears, so no answer is accepted during the time-up
     * animation.
     */
    override fun notifyTimeout() {
        answerOptions.disableAnswerListeners()
        showTimeUp()
        soundPlayer.playTimeout()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewMain = context as SingleModeWithImagesMainContract.View
    }

    override fun onBuySecondChanceWithCoins() {
        presenter.onBuySecondChanceClicked()
    }

    /**
     * Fails fast with IllegalArgumentException when the Game argument is missing. The presenter is
     * created here because onViewCreated calls it next; activity!! requires the fragment to be
     * attached.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val arguments = arguments
        if (arguments != null && containsGameArgument(arguments)) {
            presenter = SingleModeWithImagesFactory.INSTANCE.createQuestionWithImageFragmentPresenter(
                this,
                viewMain,
                activity!!
            )
            return inflater.inflate(
                R.layout.sin_fragment_single_mode_question_with_image,
                container,
                false
            )
        } else {
            throw IllegalArgumentException("invalid game parameter")
        }
    }

    /**
     * Disposes the pending resume callbacks and removes the interstitial's observers, so later ad
     * events no longer reach the presenter; then it notifies the presenter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscriptions.dispose()
        interstitialSpace?.clearObservers()
        presenter.onDestroyView()
    }

    /**
     * PAUSED is published before super.onPause, and RESUMED only after super.onResume, so resume
     * callbacks run on a fully resumed fragment.
     */
    override fun onPause() {
        lifecycleObserver.onNext(LifecycleEvent.PAUSED)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleObserver.onNext(LifecycleEvent.RESUMED)
    }

    override fun onSecondChanceDialogDismiss() {
        presenter.finishGame()
    }

    override fun onSecondChancePopupShowed() {
        presenter.onSecondChancePopupShowed()
    }

    /**
     * Order matters: the ad spaces and answerOptions must exist before presenter.onViewCreated,
     * which may call back into showQuestion or the ad methods.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initInterstitial()
        loadVideo()

        answerOptions =
            AnswerOptions(arrayOf(firstAnswerButton, secondAnswerButton, thirdAnswerButton, fourthAnswerButton))

        presenter.onViewCreated(getGameArgument(arguments!!))
        presenter.useContext(context!!)
    }

    override fun onWatchVideoClicked() {
        presenter.onWatchVideoClicked()
    }

    override fun preloadAd() {
        interstitialSpace?.preload()
    }

    override fun setRemainingTime(time: Int) {
        headerRightAnswersView.setRemainingTime(time)
    }

    /**
     * Requires a non-null questionBackup, or !! throws. The presenter is switched to the backup
     * first, then the field, and the backup is always shown as text.
     */
    override fun showBackupQuestion() {
        hideLoading()
        presenter.onImageFailSetBackupQuestionAsCurrentQuestion(question.questionBackup!!)
        question = question.questionBackup!!
        showTextQuestionElements(question)
        soundPlayer.playNewQuestion()
        markCorrectAnswerIfCheating(question)
    }

    override fun showCoinsBalance(balance: Long) {
        powerUpsBar.setCoinsBalance(balance)
    }

    override fun showCoinsShop() {
        miniShopDelegate.showCoinsMiniShop(requireActivity())
    }

    override fun showCorrectMessage() {
        soundPlayer.playCorrect()
        showResultText(
            QuestionResultText.INSTANCE.getForResult(QuestionResultText.QuestionResult.CORRECT),
            R.color.greenLight,
            R.dimen.single_mode_question_correct_text,
            outLineAnimationListener { this.showAnswersAnimation() }
        )
    }

    override fun showIncorrectMessage() {
        soundPlayer.playIncorrect()
        showResultText(
            QuestionResultText.INSTANCE.getForResult(QuestionResultText.QuestionResult.INCORRECT),
            R.color.redLight,
            R.dimen.single_mode_question_incorrect_text,
            outLineAnimationListener { this.showAnswersAnimation() }
        )
    }

    /**
     * The score is written into the tracking properties before showing. When interstitialSpace is
     * null, the elvis branch calls presenter.onDismissAd so the flow still continues.
     */
    override fun showInterstitial(score: Int) {
        interstitialTrackingProperties?.updateScore(score)
        interstitialSpace?.show() ?: presenter.onDismissAd()
    }

    /**
     * Reuses the video-finished path: it tracks a second-chance VIDEO outcome and calls
     * presenter.onVideoFinished.
     */
    override fun showNextQuestion() {
        handleVideoFinished(VideoValidation.VIDEO)
    }

    override fun showNotEnoughCoins() {
        Toast.makeText(context, getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show()
    }

    override fun showNotEnoughRightAnswers() {
        Toast.makeText(context, getString(R.string.powerup_answer_toast), Toast.LENGTH_SHORT).show()
    }

    /**
     * The click listener is set before the buttons are added. Each view model becomes a
     * PowerUpButton, which needs an attached context, and the bar is then made visible and slid
     * up.
     */
    override fun showPowerUpsBar(powerUpButtonsViewModel: List<PowerUpButtonViewModel>) {
        powerUpsBar.setOnClickLister(object : PowerUpButton.OnClickListener {
            override fun onClicked(powerUp: PowerUp.Type) {
                handlePowerUpClicked(powerUp)
            }
        })
        powerUpsBar.addPowerUps(powerUpButtonsViewModel.map { PowerUpButton(context!!, it) })
        powerUpsBar.visibility = View.VISIBLE
        PreguntadosAnimations.INSTANCE.getSlideUpFromBottomAnimation(powerUpsBar)
    }

    /**
     * Stores the question for later image and backup handling, tints the header by category, and
     * plays the new-question sound even before an image has loaded.
     */
    override fun showQuestion(question: QuestionSharedElements) {
        this.question = question

        headerRightAnswersView.setBackgroundFromCategory(question.questionCategory)
        showQuestionByMediaType(question)
        soundPlayer.playNewQuestion()
    }

    /**
     * Called once the image is ready; it takes the text from the stored question, so showQuestion
     * must have run first.
     */
    override fun showQuestionImage(questionImage: Bitmap) {
        questionImageView.setQuestionImage(questionImage)
        questionImageView.setQuestionText(question.questionText)

        showImageQuestionView()

        showAnswers()
        markCorrectAnswerIfCheating(question)
    }

    override fun showRightAnswerBalance(balance: Long) {
        powerUpsBar.setRightAnswerBalance(balance)
    }

    override fun showRightAnswerMiniShop() {
        miniShopDelegate.showRightAnswersMiniShop(requireActivity())
    }

    override fun showScore(score: Int) {
        headerRightAnswersView.setNumberRightAnswers(score)
    }

    /**
     * Showing a dialog after the state is saved would throw IllegalStateException, so the game is
     * finished instead. The dialog cannot be cancelled, so only its own callbacks close it.
     */
    override fun showSecondChanceDialog(gamePrice: Long) {
        if (!childFragmentManager.isStateSaved) {
            secondChanceFragment = SecondChanceDialogFragment.newSingleModeInstance(gamePrice)
            secondChanceFragment?.setCallbacks(this)
            secondChanceFragment?.isCancelable = false
            secondChanceFragment?.show(childFragmentManager, "second_chance_dialog")
        } else {
            presenter.finishGame()
        }
    }

    override fun showUnknownError() {
        Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    /**
     * Does nothing if loadVideo has not created the space; the outcome arrives through
     * createAdObserver.
     */
    override fun showVideo() {
        videoSpace?.show()
    }

    /**
     * Lets the presenter skip view calls once the fragment is no longer added to its activity.
     */
    override fun isActive(): Boolean = isAdded

    override fun markCorrectAnswer(index: Int) {
        answerOptions.markCorrectAnswer(index)
    }

    override fun markIncorrectAnswer(index: Int) {
        answerOptions.markIncorrectAnswer(index)
    }

    /**
     * Tracks the outcome before letting the presenter continue after a completed or failed video.
     */
    private fun handleVideoFinished(@VideoValidation validation: String) {
        trackSecondChance(validation)
        presenter.onVideoFinished()
    }

    /**
     * Tracks the dismissal, then ends the game.
     */
    private fun handleVideoDismissed(@VideoValidation validation: String) {
        trackSecondChance(validation)
        presenter.finishGame()
    }

    /**
     * Plays the power-up's sound, if it has one, before the presenter handles the click.
     */
    private fun handlePowerUpClicked(powerUp: PowerUp.Type) {
        playPowerUpSound(powerUp)
        presenter.onPowerUpClicked(powerUp)
    }
}
