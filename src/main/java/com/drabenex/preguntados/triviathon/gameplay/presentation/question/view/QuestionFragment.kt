/*
 * Shows a single-mode trivia question screen and passes every user action to a presenter, which
 * drives the screen back through the QuestionContract.View methods. The game comes from the
 * fragment arguments. The presenter is built in onCreate and receives the game in onViewCreated;
 * after that, presenter calls such as showQuestion, mark*, show*Message and notifyTimeout update
 * the views. Result and answer animations end by calling the presenter again, so each answer plays
 * out as a chain of animation callbacks. Two full-screen ad spaces are set up with the view: an
 * interstitial and a rewarded video offered through the second-chance dialog. Their events become
 * presenter calls and second-chance analytics.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.view

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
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
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.disallowBackBehavior
import com.drabenex.preguntados.triviathon.R
import com.drabenex.preguntados.triviathon.TriviathonModule
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game
import com.drabenex.preguntados.triviathon.gameplay.core.domain.MediaType
import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp
import com.drabenex.preguntados.triviathon.gameplay.core.domain.QuestionSharedElements
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.analytics.AnalyticsProvider
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.analytics.VideoValidation
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.factory.GamesInfrastructure
import com.drabenex.preguntados.triviathon.gameplay.presentation.animation.TriviathonAnimations
import com.drabenex.preguntados.triviathon.gameplay.presentation.header.view.HeaderRightAnswersView
import com.drabenex.preguntados.triviathon.gameplay.presentation.main.TriviathonCoordinatorExtensionsKt
import com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view.PowerUpButton
import com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view.PowerUpsBar
import com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view.models.PowerUpButtonViewModel
import com.drabenex.preguntados.triviathon.gameplay.presentation.question.QuestionContract
import com.drabenex.preguntados.triviathon.gameplay.presentation.secondchance.SecondChanceDialogFragment
import com.drabenex.preguntados.triviathon.utils.appversion.IsProVersion
import com.drabenex.preguntados.triviathon.utils.preferences.LocalPreferencesImpl
import com.drabenex.preguntados.triviathon.utils.sound.SoundPlayer
import com.drabenex.preguntados.widgets.OutlineTextView
import com.drabenex.preguntados.widgets.loading.createLoadingAlert
import com.drabenex.tools.staticconfiguration.StaticConfiguration
import io.reactivex.disposables.CompositeDisposable

class QuestionFragment : androidx.fragment.app.Fragment(R.layout.sin_fragment_question), QuestionContract.View,
    SecondChanceDialogFragment.Callbacks {

    private val questionImageView: QuestionImageView by bind(R.id.question_with_image_view)
    private val questionTextView: QuestionTextView by bind(R.id.question_without_image)
    private val outlineTextView: OutlineTextView by bind(R.id.question_result_text_view)
    private val headerRightAnswersView: HeaderRightAnswersView by bind(R.id.header_score)
    private val firstAnswerButton: AnswerOptionButton by bind(R.id.answer_button_1)
    private val secondAnswerButton: AnswerOptionButton by bind(R.id.answer_button_2)
    private val thirdAnswerButton: AnswerOptionButton by bind(R.id.answer_button_3)
    private val fourthAnswerButton: AnswerOptionButton by bind(R.id.answer_button_4)
    private val powerUpsBar: PowerUpsBar by bind(R.id.powerups_bar)
    /**
     * Lazy because requireContext() throws until the fragment is attached; it is first used when
     * the second-chance outcome is tracked.
     */
    private val analytics by lazy { AnalyticsProvider.INSTANCE.provide(requireContext()) }
    /**
     * Lazy for the same reason as analytics; one player serves every sound on this screen.
     */
    private val soundPlayer by lazy { SoundPlayer(requireContext()) }
    private val isProVersion: IsProVersion = GamesInfrastructure.INSTANCE.createIsProVersion()
    private val miniShopDelegate by lazy { TriviathonModule.provideMiniShopDelegate() }

    /**
     * Built on the first showLoading or hideLoading call and reused afterwards.
     */
    private val loadingDialog by lazy { requireContext().createLoadingAlert() }
    /**
     * Stays null until setupInterstitial runs in onViewCreated. Callers use ?. so they also work
     * before that point.
     */
    private var interstitialSpace: AdSpace? = null
    /**
     * Created and preloaded in loadVideo so a second-chance video can be shown without waiting for
     * it to load.
     */
    private var videoSpace: AdSpace? = null
    /**
     * Registered only once an interstitial ends, so the presenter hears of the dismissal when the
     * fragment is back in the foreground. It removes itself after that first resume.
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
     * Assigned in onViewCreated. Any call that reaches answerOptions before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var answerOptions: AnswerOptions

    /**
     * Kept so dismissSecondChanceDialog can close the dialog that showSecondChanceDialog opened.
     */
    private var secondChanceFragment: SecondChanceDialogFragment? = null
    /**
     * Captured inside the interstitial builder so showInterstitial can push the current score into
     * the tracking data before the ad is shown.
     */
    private var interstitialTrackingProperties: SingleModeTrackingProperties? = null
    private lateinit var presenter: QuestionContract.Presenter
    /**
     * Holds the question currently on screen. showQuestion sets it, and showBackupQuestion
     * replaces it with its backup. showQuestionImage and setupAnswers read it, so it must be set
     * before they run.
     */
    private lateinit var question: QuestionSharedElements
    private val subscriptions = CompositeDisposable()

    /**
     * Rejects a missing arguments bundle, or one without the "game" key, with
     * IllegalArgumentException. The presenter is then created here rather than in onViewCreated,
     * so it already exists when the view callbacks start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            if (hasGameArgument(it).not()) throw IllegalArgumentException("invalid game parameter")
        } ?: throw IllegalArgumentException("invalid game parameter")

        presenter = GamesInfrastructure.INSTANCE.createQuestionPresenter(
            this, requireActivity(), TriviathonCoordinatorExtensionsKt.requireCoordinator(this)
        )
    }

    /**
     * The ad spaces and answerOptions are set up before presenter.onViewCreated, so every view
     * method the presenter calls back finds them ready. disallowBackBehavior runs last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupInterstitial()
        loadVideo()

        answerOptions = AnswerOptions(
            arrayOf(firstAnswerButton, secondAnswerButton, thirdAnswerButton, fourthAnswerButton)
        )

        // The arguments were checked for the "game" key in onCreate, so getGameFromBundle only
        // needs to cast the stored value.
        presenter.onViewCreated(getGameFromBundle(requireArguments()))
        presenter.useContext(requireContext())

        disallowBackBehavior()
    }

    override fun onSecondChancePopupShowed() {
        presenter.onSecondChancePopupShowed()
    }

    /**
     * Interstitial observers are cleared so ad events no longer reach a fragment whose view is
     * gone. The presenter is told last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscriptions.dispose()
        interstitialSpace?.clearObservers()
        presenter.onDestroyView()
    }

    private fun showImageQuestionView() {
        questionTextView.visibility = View.GONE
        questionImageView.visibility = View.VISIBLE
    }

    private fun showTextQuestionView() {
        questionImageView.visibility = View.GONE
        questionTextView.visibility = View.VISIBLE
    }

    /**
     * Uses the text of the question stored by showQuestion, so that call must come first. The
     * answers are then set up exactly as for a text question.
     */
    override fun showQuestionImage(bitmap: Bitmap) {
        questionImageView.setQuestionImage(bitmap)
        questionImageView.setQuestionText(question.questionText)
        showImageQuestionView()
        setupAnswers()
        markCorrectAnswerIfCheating(question)
    }

    override fun setRemainingTime(seconds: Int) {
        headerRightAnswersView.setRemainingTime(seconds)
    }

    /**
     * Stores the question first, because later steps and any image callback read it. A NORMAL
     * question is drawn right away; an IMAGE question is handed to the presenter to prepare.
     */
    override fun showQuestion(
            question: QuestionSharedElements
    ) {
        this.question = question
        headerRightAnswersView.setBackgroundFromCategory(question.questionCategory)
        showQuestionByMediaType(question)
        soundPlayer.playNewQuestion()
    }

    /**
     * When the time-up animation ends, the game is finished directly instead of going through the
     * answer-out animation used after an answer.
     */
    private fun showTimeUpMessage() {
        showResultMessage(
            R.string.time_up, R.color.yellow_crown, R.dimen.question_time_up_text,
            createOutLineAnimationListener { presenter.finishGame() }
        )
    }

    override fun disableAnswerButtons() {
        answerOptions.disableAnswerListeners()
    }

    override fun showCoinsShop() {
        miniShopDelegate.showCoinsMiniShop(requireActivity())
    }

    override fun showCoinsBalance(balance: Long) {
        powerUpsBar.setCoinsBalance(balance)
    }

    override fun showRightAnswerBalance(balance: Long) {
        powerUpsBar.setRightAnswerBalance(balance)
    }

    override fun showNotEnoughCoins() {
        Toast.makeText(context, getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show()
    }

    override fun showNotEnoughRightAnswers() {
        Toast.makeText(context, getString(R.string.powerup_answer_toast), Toast.LENGTH_SHORT).show()
    }

    override fun showRightAnswerMiniShop() {
        miniShopDelegate.showRightAnswersMiniShop(requireActivity())
    }

    /**
     * The answer listeners are switched off before the time-up message starts, so a tap during the
     * message cannot count as an answer.
     */
    override fun notifyTimeout() {
        answerOptions.disableAnswerListeners()
        showTimeUpMessage()
        soundPlayer.playTimeout()
    }

    override fun markIncorrectAnswer(correctAnswer: Int) {
        answerOptions.markIncorrectAnswer(correctAnswer)
    }

    override fun markCorrectAnswer(correctAnswer: Int) {
        answerOptions.markCorrectAnswer(correctAnswer)
    }

    override fun disableAnswer(index: Int) {
        answerOptions.disableAnswer(index)
    }

    override fun disablePowerUps() {
        powerUpsBar.disableAll()
    }

    override fun enablePowerUps() {
        powerUpsBar.enableAll()
    }

    override fun disablePowerUp(type: PowerUp.Type) {
        powerUpsBar.disable(type)
    }

    override fun enableRightAnswerPowerUp() {
        powerUpsBar.showRightAnswerBalance()
    }

    override fun dismissSecondChanceDialog() {
        secondChanceFragment?.dismiss()
    }

    override fun onBuySecondChanceWithCoins() {
        presenter.onBuySecondChanceClicked()
    }

    override fun onSecondChanceDialogDismiss() {
        presenter.finishGame()
    }

    override fun onWatchVideoClicked() {
        presenter.onWatchVideoClicked()
    }

    override fun getVideoRewardStatus(): AdStatus = videoSpace.status()

    override fun showVideo() {
        videoSpace?.show()
    }

    /**
     * The score goes into the tracking properties before show() reads them. If no interstitial
     * space exists, the presenter gets onDismissAd at once, so the flow still moves on without an
     * ad.
     */
    override fun showInterstitial(score: Int) {
        interstitialTrackingProperties?.updateScore(score)
        interstitialSpace?.show() ?: presenter.onDismissAd()
    }

    /**
     * A missing space yields null, which never equals AVAILABLE, so the answer is false.
     */
    override fun canShowInterstitial(): Boolean {
        return interstitialSpace?.status() == AdStatus.AVAILABLE
    }

    /**
     * The click listener is attached before the buttons are added. The bar is made visible before
     * the slide-up animation so the animation has something to show.
     */
    override fun showPowerUpsBar(powerUps: List<PowerUpButtonViewModel>) {
        powerUpsBar.setOnClickLister(object : PowerUpButton.OnClickListener {
            override fun onClicked(type: PowerUp.Type) {
                this@QuestionFragment.onPowerUpSelected(type)
            }
        })

        powerUpsBar.addPowerUps(powerUps.map { PowerUpButton(requireContext(), it) })
        powerUpsBar.visibility = View.VISIBLE
        TriviathonAnimations.INSTANCE.getSlideUpFromBottomAnimation(powerUpsBar)
    }

    /**
     * Example chain: the CORRECT text fades in; its animation end starts the answers-out
     * animation; that animation's end calls presenter.onShowAnswerMessageFinished.
     */
    override fun showCorrectMessage() {
        soundPlayer.playCorrect()
        showResultMessage(
            QuestionResultText.INSTANCE.getForResult(QuestionResultText.QuestionResult.CORRECT), R.color.greenLight,
            R.dimen.single_mode_question_correct_text,
            createOutLineAnimationListener { showAnswersAnimation() }
        )
    }

    override fun preloadAd() {
        interstitialSpace?.preload()
    }

    override fun showIncorrectMessage() {
        soundPlayer.playIncorrect()
        showResultMessage(
            QuestionResultText.INSTANCE.getForResult(QuestionResultText.QuestionResult.INCORRECT), R.color.redLight,
            R.dimen.single_mode_question_incorrect_text,
            createOutLineAnimationListener { showAnswersAnimation() }
        )
    }

    override fun showNextQuestion() {
        notifyVideoFinished(VideoValidation.VIDEO)
    }

    /**
     * The presenter is told about the swap before the field is replaced, so it receives the backup
     * while question still points at the failed image question. The backup is always drawn as a
     * text question.
     */
    override fun showBackupQuestion() {
        hideLoading()
        presenter.onImageFailSetBackupQuestionAsCurrentQuestion(question.questionBackup!!)
        question = question.questionBackup!!
        showTextQuestion(question)
        soundPlayer.playNewQuestion()
        markCorrectAnswerIfCheating(question)
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun showUnknownError() {
        Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    override fun showScore(rightAnswers: Int) {
        headerRightAnswersView.setNumberRightAnswers(rightAnswers)
    }

    /**
     * After onSaveInstanceState, showing a dialog would throw IllegalStateException, so in that
     * case the game is finished instead. The dialog is not cancelable, so only its own callbacks
     * close it.
     */
    override fun showSecondChanceDialog(coins: Long) {
        if (childFragmentManager.isStateSaved.not()) {
            secondChanceFragment = SecondChanceDialogFragment.newSingleModeInstance(coins)
            secondChanceFragment?.setCallbacks(this)
            secondChanceFragment?.isCancelable = false
            secondChanceFragment?.show(childFragmentManager, "second_chance_dialog")
        } else {
            presenter.finishGame()
        }
    }

    override fun isActive(): Boolean {
        return isAdded
    }

    /**
     * SHOW tells the presenter that the ad opened. COMPLETED, FAILED_SHOW or CANCELED each end the
     * ad, and the dismissal is then reported on the next resume, not at once.
     */
    private fun setupInterstitial() {
        interstitialSpace = fullscreenAdSpace("interstitial_single_mode") {
            val trackingProperties = InterstitialTrackingProperties.single().also {
                interstitialTrackingProperties = it
            }
            customTrackingProperties = trackingProperties
        }
        interstitialSpace?.addObserver(object : Observer<AdSpaceEvent> {
            override fun notify(event: AdSpaceEvent) {
                if (event.has(AdSpaceEventType.SHOW)) presenter.onOpenedAd()
                if (event.hasAnyTypeOf(AdSpaceEventType.COMPLETED, AdSpaceEventType.FAILED_SHOW, AdSpaceEventType.CANCELED)) registerDismissAdObserver()
            }
        })
    }

    /**
     * Removing before adding keeps a single registration when several ending events arrive.
     * Because a newly added lifecycle observer is brought up to the current state, a fragment that
     * is already resumed receives ON_RESUME right away.
     */
    private fun registerDismissAdObserver() {
        lifecycle.removeObserver(notifyDismissAdOnResumeObserver)
        lifecycle.addObserver(notifyDismissAdOnResumeObserver)
    }

    /**
     * The "second-chance" placement marks this video as the one offered by the second-chance
     * dialog.
     */
    private fun loadVideo() {
        videoSpace = fullscreenAdSpace("rewarded_general") { placement = "second-chance" }
        videoSpace?.addObserver(createVideoObserver())
        videoSpace?.preload()
    }

    private fun onVideoCompleted() {
        notifyVideoFinished(VideoValidation.VIDEO)
    }

    private fun onVideoDismissed() {
        notifyDismissFinished(VideoValidation.DISMISS)
    }

    private fun onVideoError() {
        notifyVideoFinished(VideoValidation.ERROR)
    }

    /**
     * COMPLETED and FAILED_SHOW both continue through presenter.onVideoFinished and differ only in
     * the tracked reason. CANCELED finishes the game. Every other event type is ignored.
     */
    private fun createVideoObserver(): Observer<AdSpaceEvent> {
        return object : Observer<AdSpaceEvent> {
            override fun notify(event: AdSpaceEvent) {
                when (event.type) {
                    AdSpaceEventType.COMPLETED -> onVideoCompleted()
                    AdSpaceEventType.FAILED_SHOW -> onVideoError()
                    AdSpaceEventType.CANCELED -> onVideoDismissed()
                    else -> Unit
                }
            }
        }
    }

    /**
     * The analytics event is sent before the presenter acts, so it is recorded even if the
     * presenter then leaves the screen.
     */
    private fun notifyVideoFinished(@VideoValidation reason: String) {
        trackSecondChance(reason)
        presenter.onVideoFinished()
    }

    private fun notifyDismissFinished(@VideoValidation reason: String) {
        trackSecondChance(reason)
        presenter.finishGame()
    }

    /**
     * Only BOMB has a sound. For every other type, playPowerUpSound does nothing and the presenter
     * is still called.
     */
    private fun onPowerUpSelected(powerUpType: PowerUp.Type) {
        playPowerUpSound(powerUpType)
        presenter.onPowerUpClicked(powerUpType)
    }

    /**
     * text and color are resource ids, and sizeDimension is a dimen id converted by dimensionToDp.
     * The listener decides what happens after the result animation.
     */
    private fun showResultMessage(
        text: Int,
        color: Int,
        sizeDimension: Int,
        animationListener: Animation.AnimationListener
    ) {
        outlineTextView.text = requireContext().getString(text)
        outlineTextView.setTextColor(ContextCompat.getColor(requireContext(), color))
        outlineTextView.setTextSize(dimensionToDp(sizeDimension).toFloat())
        outlineTextView.visibility = View.VISIBLE
        startResultAnimation(animationListener)
    }

    private fun showQuestionByMediaType(question: QuestionSharedElements) {
        when (question.questionMediaType) {
            MediaType.IMAGE -> presenter.prepareToShowImageQuestion(question)
            MediaType.NORMAL -> showTextQuestion(question)
        }
    }

    private fun showTextQuestion(question: QuestionSharedElements) {
        questionTextView.setQuestionText(question.questionText)
        showTextQuestionView()
        setupAnswers()
        markCorrectAnswerIfCheating(question)
    }

    /**
     * Runs after setupAnswers, so the marking is applied once the answers have been filled in.
     */
    private fun markCorrectAnswerIfCheating(question: QuestionSharedElements) {
        if (isAnswerCheatEnabled())
            answerOptions.markCorrectAnswer(question.correctAnswer)
    }

    /**
     * Listeners are attached before the in-animation starts. presenter.onShowAnswerOptionsFinished
     * is called when that animation ends.
     */
    private fun setupAnswers() {
        answerOptions.initAnswers(question)
        answerOptions.enableAnswersListeners { onAnswerViewClicked(it) }
        answerOptions.startAnswersInAnimation { presenter.onShowAnswerOptionsFinished() }
    }

    private fun playPowerUpSound(powerUp: PowerUp.Type) {
        when (powerUp) {
            PowerUp.Type.BOMB -> soundPlayer.playBombPowerUp()
            else -> {}
        }
    }

    /**
     * The animation comes from TriviathonAnimations, and the listener set here decides what runs
     * when it ends.
     */
    private fun startResultAnimation(animationListener: Animation.AnimationListener) {
        val resultAnimation = TriviathonAnimations.INSTANCE.questionResultAnimation.apply {
            setAnimationListener(animationListener)
        }
        outlineTextView.startAnimation(resultAnimation)
    }

    /**
     * getDimension returns pixels, so dividing by density gives dp, and toInt truncates. Example:
     * 72px at density 3.0 gives 24, and 50px at density 3.0 gives 16.
     */
    private fun dimensionToDp(dimension: Int): Int {
        return (resources.getDimension(dimension) / resources.displayMetrics.density).toInt()
    }

    private fun showAnswersAnimation() {
        answerOptions.startAnswersOutAnimation { presenter.onShowAnswerMessageFinished() }
    }

    /**
     * Only the end of the animation matters; the start and repeat callbacks are left empty.
     */
    private fun createOutLineAnimationListener(function: () -> Unit): Animation.AnimationListener {
        return object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) = function()
            override fun onAnimationRepeat(animation: Animation) {}
        }
    }

    // Debug builds may highlight the correct answer through a local debug preference
    private fun isAnswerCheatEnabled(): Boolean {
        // Without an attached context this returns false, and the preference file is never opened.
        return context?.let {
            val imp = LocalPreferencesImpl(it, "trivia_crack_debug_settings")
            StaticConfiguration.isDebug() && imp.getBooleanPreference("ANSWERS_CHEAT", true)
        } ?: false
    }

    /**
     * Expects each answer button's tag to hold an Int. Any other tag makes the cast throw
     * ClassCastException.
     */
    private fun onAnswerViewClicked(view: View) {
        presenter.onAnswerClicked(view.tag as Int)
    }

    /**
     * Sends whether this is the pro version together with the outcome reason, such as VIDEO, ERROR
     * or DISMISS.
     */
    private fun trackSecondChance(@VideoValidation validation: String) {
        analytics.trackMonetizationSecondChance(isProVersion(), validation)
    }

    companion object {

        private const val GAME_ARGUMENT_KEY = "game"

        /**
         * Checks only that the key is present, not the type of the stored value.
         */
        private fun hasGameArgument(arguments: Bundle): Boolean {
            return arguments.containsKey(GAME_ARGUMENT_KEY)
        }

        /**
         * The cast throws if the value under "game" is not a Game.
         */
        private fun getGameFromBundle(arguments: Bundle): Game {
            return arguments.getSerializable(GAME_ARGUMENT_KEY) as Game
        }

        private fun putGameInBundle(arguments: Bundle, game: Game): Bundle {
            arguments.putSerializable(GAME_ARGUMENT_KEY, game)
            return arguments
        }

        /**
         * The only builder that stores the game under the key that onCreate checks. Game has to be
         * Serializable for putSerializable to accept it.
         */
        fun newFragment(game: Game): Fragment {
            val questionFragment = QuestionFragment()
            questionFragment.arguments = putGameInBundle(Bundle(), game)
            return questionFragment
        }
    }
}
