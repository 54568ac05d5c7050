/*
 * Runs the single-mode info screen. onAttach takes the host activity as the main view,
 * onCreateView builds the presenter from it, and onViewCreated binds clicks before handing control
 * to the presenter. The presenter then drives the screen through the View methods, switching the
 * welcome, score, streak, timer, credits and attempts areas on and off. A reusable countdown timer
 * writes formatted ticks into the countdown text and reports its end to
 * presenter.onBonusTimeEnded. Mini shops are registered with the activity between onStart and
 * onStop, and they receive its activity results.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.info.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.preguntados.R
import com.drabenex.preguntados.attempts.AttemptsFragmentBuilder
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.factory.AppVersion
import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.singlemode.v3.core.domain.info.Info
import com.drabenex.preguntados.singlemode.v3.infrastructure.SingleModeMiniShops
import com.drabenex.preguntados.singlemode.v3.infrastructure.factory.SingleModeFactory
import com.drabenex.preguntados.singlemode.v3.presentation.MiniShops
import com.drabenex.preguntados.singlemode.v3.presentation.info.AttemptsViewData
import com.drabenex.preguntados.singlemode.v3.presentation.info.SingleModeInfoContract
import com.drabenex.preguntados.singlemode.v3.presentation.info.presenter.CountdownParser
import com.drabenex.preguntados.singlemode.v3.presentation.main.SingleModeMainContract
import com.drabenex.preguntados.singlemode.v3.presentation.rules.view.SingleModeRulesActivity
import com.drabenex.preguntados.singlemode.v3.presentation.score.view.ScoreResourcesProvider
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.utils.FragmentUtils
import com.drabenex.preguntados.utils.countdown.SingleCountdownTimer
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import com.drabenex.preguntados.widgets.inventory.InventoryItemView

class SingleModeInfoFragment : Fragment(), SingleModeInfoContract.View, SingleCountdownTimer.OnCountdownListener {
    companion object {
        fun newFragment(): Fragment = SingleModeInfoFragment()
    }

    /**
     * Set in onCreateView, so click handlers and timer callbacks rely on the view having been
     * created first.
     */
    private lateinit var presenter: SingleModeInfoContract.Presenter
    private lateinit var countdownParser: CountdownParser
    private val exceptionLogger: ExceptionLogger = ExceptionLoggerFactory.provide()
    /**
     * One timer instance serves every startTimer call, and onDetach cancels it.
     */
    private val countdownTimer = SingleCountdownTimer()
    private val soundPlayer = SoundPlayer()
    private val miniShops: MiniShops = SingleModeMiniShops()

    /**
     * Assigned in onAttach from the host context and passed to the presenter factory in
     * onCreateView, so attach must come first.
     */
    private lateinit var mainView: SingleModeMainContract.View
    private lateinit var scoreResourcesProvider: ScoreResourcesProvider

    private val rulesButton: View by bind(R.id.single_mode_rules_button)
    private val startButton: Button by bind(R.id.single_mode_start_button)
    private val countdownView: View by bind(R.id.single_mode_info_countdown)
    private val countdownText: TextView by bind(R.id.single_mode_info_countdown_text)
    private val scoreText: TextView by bind(R.id.single_mode_high_score_text)
    private val rightAnswerRewardText: TextView by bind(R.id.weekly_prize_right_answer_reward)
    private val highScoreMultiplierText: TextView by bind(R.id.weekly_prize_high_score_bonus_multiplier)
    private val welcomeTitle: TextView by bind(R.id.single_mode_welcome_message_txt)
    private val streakContainer: View by bind(R.id.single_mode_streak_container)
    private val timerContainer: View by bind(R.id.single_mode_timer)
    private val highScoreContainerFlag: View by bind(R.id.single_mode_info_high_score_container)
    private val missionView: View by bind(R.id.singlemode_mission_widget)
    private val closeButton: View by bind(R.id.single_mode_info_close_button)
    private val creditsInventoryItemView: InventoryItemView by bind(R.id.credits_inventory_item)

    /**
     * Tick interval in milliseconds passed with each timer start, slightly under one second.
     */
    private val refreshRate = 990L
        get() = field

    /**
     * Disposal in onDetach is guarded by isInitialized, so the fragment can detach without an ad
     * space.
     */
    private lateinit var adSpace: AdSpace

    /**
     * Dismisses the loading dialog before finishing the host. If the fragment has no activity,
     * only the dialog is hidden.
     */
    override fun close() {
        hideLoading()
        activity?.finish()
    }

    /**
     * Forwards every result to the mini shops so that purchase flows started from this screen can
     * complete.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        miniShops.onActivityResult(requestCode, resultCode, data)
    }

    override fun showMissions() {
        missionView.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)
    }

    override fun hideTimer() {
        timerContainer.visibility = View.INVISIBLE
    }

    override fun showPlay() {
        startButton.visibility = View.VISIBLE
    }

    /**
     * When the fragment is detached, context is null and no rules screen opens.
     */
    override fun showRules() {
        context?.let { ctx ->
            startActivity(SingleModeRulesActivity.newIntent(ctx))
        }
    }

    override fun showUnknownError() {
        Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    /**
     * The host must implement the main contract view. If the cast fails, the error is logged, a
     * toast is shown and the screen closes.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mainView = context as SingleModeMainContract.View
        } catch (cle: ClassCastException) {
            exceptionLogger.log(cle)
            showUnknownError()
            close()
        }
    }

    /**
     * Parser, provider and presenter all need a non-null context and mainView, so they are built
     * here before the layout is inflated unattached to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        countdownParser = CountdownParser(context!!)
        countdownTimer.setOnCountdownListener(this)
        scoreResourcesProvider = ScoreResourcesProvider(context!!)
        presenter = (SingleModeFactory.Companion as SingleModeFactory.Companion).createInfoPresenter(this, mainView)
        return inflater.inflate(layoutId, container, false)
    }

    private val layoutId: Int
        get() = R.layout.fragment_info_single_mode_v3_mission_v3

    /**
     * Cancelling the timer first stops any tick or finish callback from reaching the presenter
     * after it is told the view is gone.
     */
    override fun onDetach() {
        super.onDetach()
        countdownTimer.cancel()
        presenter.onDestroyView()
        if (::adSpace.isInitialized) {
            adSpace.dispose()
        }
    }

    /**
     * The mirror of showGameInfo: the title is shown and the streak area is removed, while the
     * countdown and high-score areas are shown in both.
     */
    override fun showWelcomeMessage() {
        countdownView.visibility = View.VISIBLE
        highScoreContainerFlag.visibility = View.VISIBLE
        welcomeTitle.visibility = View.VISIBLE
        streakContainer.visibility = View.GONE
    }

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }


    /**
     * The seconds are converted to a Long of milliseconds. For 90 seconds the timer gets 90000 ms
     * and fires roughly every 990 ms until it finishes. The listener is re-set so every start
     * reports to this fragment.
     */
    override fun startTimer(timeInSeconds: Int) {
        timerContainer.visibility = View.VISIBLE
        countdownTimer.setOnCountdownListener(this)
        countdownTimer.start(timeInSeconds.toMillis(), refreshRate)
    }

    override fun onStart() {
        super.onStart()
        miniShops.registerShopManager(activity as AppCompatActivity)
    }

    override fun onStop() {
        super.onStop()
        miniShops.unRegisterShopManager(activity as AppCompatActivity)
    }

    /**
     * Each tick replaces the countdown text with the parser's formatting of the remaining
     * milliseconds.
     */
    override fun onTimerTick(timeInMillis: Long) {
        countdownText.text = countdownParser.parseToTime(timeInMillis)
    }

    override fun onTimerFinished() {
        presenter.onBonusTimeEnded()
    }

    override fun onTimerCanceled() {}

    /**
     * Skipped once state is saved, so no fragment change happens after onSaveInstanceState.
     * Otherwise the start button gives way to the attempts fragment.
     */
    override fun showAttempts(attempts: AttemptsViewData) {
        if (!isStateSaved()) {
            startButton.setVisibility(View.GONE)
            showAttemptsFragment()
        }
    }

    /**
     * replace swaps out whatever already sits in the container, so repeated calls leave one
     * attempts fragment. Commit tolerates state loss.
     */
    private fun showAttemptsFragment() {
        childFragmentManager
                .beginTransaction()
                .replace(
                        R.id.single_mode_welcome_attempts_container,
                        AttemptsFragmentBuilder()
                                .backgroundResource(R.drawable.background_single_mode_credits_container)
                                .let { if (isfreeUser()) it.withPopUp() else it.withoutPopUp() }
                                .build("single_mode")
                ).commitAllowingStateLoss()
    }

    /**
     * A user counts as free when the cached AppVersion is not pro. Free users get the attempts
     * fragment with its popup.
     */
    private fun isfreeUser(): Boolean {
        return !InstanceCache.get(AppVersion::class.java).isPro
    }

    /**
     * Listeners are bound before the presenter starts, so controls it reveals respond at once.
     */
    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        presenter.onViewCreated()
    }

    override fun showCredits(value: Long) {
        creditsInventoryItemView.visibility = View.VISIBLE
        creditsInventoryItemView.displayText(value.toString())
    }

    /**
     * Reports whether the fragment is added, so the presenter can check before updating the view.
     */
    override fun isActive(): Boolean {
        return isAdded
    }

    override fun showCreditsMiniShop() {
        miniShops.showCreditsMiniShop(activity as AppCompatActivity)
    }

    private fun bindClickListeners() {
        rulesButton.setOnClickListener { presenter.onRulesClicked() }
        startButton.setOnClickListener { startNewGame() }
        closeButton.setOnClickListener { presenter.onCloseClicked() }
        creditsInventoryItemView.setOnClickListener { presenter.showMiniShop() }
    }

    /**
     * The level-up sound plays before the presenter is told about the new game.
     */
    private fun startNewGame() {
        soundPlayer.playLevelUp()
        presenter.onNewGameClicked()
    }

    /**
     * Fills the score, reward and multiplier texts, showing the streak area and hiding the welcome
     * title.
     */
    override fun showGameInfo(gameInfo: Info) {
        scoreText.text = gameInfo.highScore.toString()
        countdownView.visibility = View.VISIBLE
        highScoreContainerFlag.visibility = View.VISIBLE
        streakContainer.visibility = View.VISIBLE
        welcomeTitle.visibility = View.GONE
        rightAnswerRewardText.text = gameInfo.getRightAnswerReward().toString()
        highScoreMultiplierText.text = scoreResourcesProvider.getBonusMultiplierText(gameInfo.getHighScoreMultiplier())
    }

    /**
     * Multiplying by 1000L yields a Long, so large second counts do not overflow Int. For example,
     * 3600 becomes 3600000.
     */
    private fun Int.toMillis() = this * 1000L

}
