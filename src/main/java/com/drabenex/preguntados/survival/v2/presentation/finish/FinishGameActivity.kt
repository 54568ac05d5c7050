/*
 * Shows the end of a survival match: the player's avatar and result, the score, and a three-column
 * grid of opponents. All of it is driven by LiveData from ResultViewModel, which is observed in
 * onCreate. User actions go back to the view model, and the view model in turn triggers the
 * booster dialogs, the collect button, a delayed Lottie animation, an error dialog or the final
 * ad. The close button, the back press and both booster dismissals all lead into
 * showInterstitialAd. That method shows a fullscreen ad behind a loading alert and goes to the
 * lobby once the ad is dismissed, or at once when no ad space exists.
 */
package com.drabenex.preguntados.survival.v2.presentation.finish

import android.animation.Animator
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.tracker.InterstitialTrackingProperties
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.ads.utils.onDismiss
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.androidextensions.enableRestrictiveEdgeToEdge
import com.drabenex.preguntados.styleguide.button.CircularButton
import com.drabenex.preguntados.styleguide.button.TextButton
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.preguntados.styleguide.loading.createLoadingAlert
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.Navigation
import com.drabenex.preguntados.survival.v2.miniShops
import com.drabenex.preguntados.survival.v2.sessionConfiguration
import com.drabenex.preguntados.survival.v2.booster.presentation.PointBoosterDialogFragment
import com.drabenex.preguntados.survival.v2.booster.presentation.PointBoosterDialogFragmentV2
import com.drabenex.preguntados.survival.v2.infrastructure.Factory
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.preguntados.survival.v2.infrastructure.tracking.SurvivalGameAnalytics
import com.drabenex.preguntados.survival.v2.presentation.game.result.PlayerViewData
import com.drabenex.preguntados.survival.v2.presentation.game.result.PlayersViewData
import com.drabenex.preguntados.survival.v2.presentation.game.result.ResultViewModel
import com.drabenex.preguntados.survival.v2.presentation.game.result.ResultViewModelFactory
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentGridItemDecorator
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentViewAdapter
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentViewData
import com.drabenex.preguntados.survival.v2.presentation.widgets.CurrentPlayerView
import com.drabenex.preguntados.survival.v2.presentation.widgets.RewardView
import com.drabenex.preguntados.survival.v2.presentation.widgets.ScoreViewData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class FinishGameActivity : AppCompatActivity() {

    /**
     * Holds the delayed extra-animation subscription. It is disposed in onDestroy so the delayed
     * callback cannot reach views of a destroyed activity.
     */
    private val compositeDisposable = CompositeDisposable()
    private lateinit var tracker: SurvivalGameAnalytics
    private val currentPlayerView: CurrentPlayerView by bind(R.id.current_player_view)
    private val closeButton: CircularButton by bind(R.id.finish_game_button_close_container)
    private val opponentRecyclerView: RecyclerView by bind(R.id.opponents)
    private val rewardView: RewardView by bind(R.id.reward_view)
    private val resultTitleLabel: TextView by bind(R.id.result_title_label)
    private val resultSubtitleLabel: TextView by bind(R.id.result_subtitle_label)
    private val wonImages: View by bind(R.id.won_images)
    private val collectButton: TextButton by bind(R.id.finish_survival_game_collect_button)
    private val extraAnimation: LottieAnimationView by bind(R.id.extra_animation)
    private val lostLayout: ConstraintLayout by bind(R.id.finish_layout_lost)
    private val wonLayout: ConstraintLayout by bind(R.id.finish_layout_won)

    private var loadingAlert: Dialog? = null
    private var interstitialSpace: AdSpace? = null

    /**
     * ViewModelProvider returns the same ResultViewModel for this activity across configuration
     * changes. The first access happens at the first onChange call in onCreate.
     */
    private val viewModel by lazy {
        val factory = ResultViewModelFactory(sessionConfiguration(), applicationContext)
        ViewModelProvider(this, factory).get(ResultViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableRestrictiveEdgeToEdge()
        setContentView(R.layout.activity_finish_game_v2)

        tracker = Factory.createAnalytics(this)

        closeButton.setOnClickListener {
            onExitRequested()
        }

        collectButton.setOnClickListener {
            viewModel.onCollect()
        }

        opponentRecyclerView.layoutManager = GridLayoutManager(this, 3)
        opponentRecyclerView.addItemDecoration(OpponentGridItemDecorator())
        keepScreenOn()

        // Player, opponents, error and animation name are force-unwrapped. The other observers
        // ignore the value and react only to the event.
        onChange(viewModel.player) { showPlayer(it!!) }
        onChange(viewModel.allPlayers) { showOpponents(it!!) }
        onChange(viewModel.gameError) { showGameError(it!!) }
        onChange(viewModel.pointBooster) { showPointBooster() }
        onChange(viewModel.pointBoosterV2) { showPointBoosterV2() }
        onChange(viewModel.finalAd) { showInterstitialAd() }
        onChange(viewModel.collectVisible) { showCollectButton() }
        onChange(viewModel.extraAnimation) { playExtraAnimationWithDelay(it!!) }

        // The loading alert must exist before any exit path runs, because showInterstitialAd shows
        // it while the ad is up.
        loadingAlert = createLoadingAlert(this)
        createInterstitial()

        val rightAnswerMinishopScheduler = Factory.rightAnswerMinishopScheduler
        // The scheduler is cleaned right after showing, so the right-answers minishop is not
        // offered again on the next check.
        if (rightAnswerMinishopScheduler.shouldShowMinishop()) {
            tracker.trackShowMiniShopRAGameFinish()
            miniShops().showRightAnswersMinishop(this)
            rightAnswerMinishopScheduler.clean()
        }
    }

    /**
     * Dismissing the loading alert here keeps a dialog from outliving its window. Clearing the ad
     * observers stops the onDismiss callback from navigating from a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
        dismissLoadingAlert()
        loadingAlert = null
        interstitialSpace?.clearObservers()
        hideCollectButtonBounce()
    }

    /**
     * Remaining opponents come first in the grid, followed by eliminated ones, each group keeping
     * its incoming order.
     */
    private fun showOpponents(data: PlayersViewData) {
        val opponents = ArrayList<OpponentViewData>()
        opponents.addAll(data.remaining)
        opponents.addAll(data.eliminated)
        opponentRecyclerView.adapter = OpponentViewAdapter(opponents)
    }

    /**
     * The win or lose sound plays every time the player LiveData emits. The matching layout is
     * made visible and the other is hidden.
     */
    private fun showPlayer(data: PlayerViewData) {
        currentPlayerView.showAvatar(data.id, data.name, data.facebookId, data.photoUrl)
        showResult(data)
        showScore(data.score)
        updateCloseButtonVisibility(data.score)
        if (data.isDefeated) {
            Factory.soundProvider.playSound(R.raw.survival_lose)
            wonLayout.visibility = View.GONE
            lostLayout.visibility = View.VISIBLE
        } else {
            Factory.soundProvider.playSound(R.raw.survival_win)
            wonLayout.visibility = View.VISIBLE
            lostLayout.visibility = View.GONE
        }
    }

    private fun showResult(data: PlayerViewData) {
        if (data.isDefeated) {
            resultTitleLabel.text = resources.getString(com.drabenex.preguntados.resources.R.string.survival_status_lose_title)
            // A defeated player with a score gets the round-2 subtitle. A defeated player without
            // one gets the round-1 subtitle.
            resultSubtitleLabel.text = when (data.hasScore()) {
                true -> resources.getString(com.drabenex.preguntados.resources.R.string.survival_status_lose_round_2_subtitle)
                else -> resources.getString(com.drabenex.preguntados.resources.R.string.survival_status_lose_round_1_subtitle)
            }
            currentPlayerView.showDefeated()
        } else {
            resultTitleLabel.text = resources.getString(com.drabenex.preguntados.resources.R.string.survival_status_win_title)
            wonImages.visibility = View.VISIBLE
        }
    }

    /**
     * With a null score the reward view is left untouched.
     */
    private fun showScore(score: Int?) = score?.let { rewardView.show(ScoreViewData(score)) }

    private fun updateCloseButtonVisibility(score: Int?) {
        // The close button shows only when there is no score, for example score 120 gives GONE and
        // null gives VISIBLE.
        closeButton.visibility = if (score != null) View.GONE else View.VISIBLE
    }

    private fun showCollectButton() {
        collectButton.visibility = View.VISIBLE
        // The bounce is stopped again in onDestroy through hideCollectButtonBounce.
        collectButton.showBounce()
    }

    private fun hideCollectButtonBounce() {
        collectButton.hideBounce()
    }

    /**
     * Dismissing the booster dialog runs the same exit flow as the close button: ad, then lobby.
     */
    private fun showPointBooster() =
        PointBoosterDialogFragment.instance.apply {
            onDismissListener = { onExitRequested() }
        }.show(supportFragmentManager, BOOSTER_REWARD_DIALOG_TAG)

    private fun showPointBoosterV2() =
        PointBoosterDialogFragmentV2.instance.apply {
            onDismissListener = { onExitRequested() }
        }.show(supportFragmentManager, BOOSTER_REWARD_DIALOG_TAG)

    private fun playExtraAnimationWithDelay(animationName: String) {
        // Waits AUTO_DISMISS_TIME_IN_MILLIS (3500 ms) off the main thread, then plays the
        // animation on the main thread. Disposing the composite before then cancels it.
        Completable.complete()
            .delay(AUTO_DISMISS_TIME_IN_MILLIS, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onComplete = {
                playExtraAnimation(animationName)
            }).addTo(compositeDisposable)
    }

    private fun playExtraAnimation(animationName: String) {
        with(extraAnimation) {
            setAnimation(animationName)
            visibility = View.VISIBLE
            // A new listener is attached on each call. Only the end event matters here, telling
            // the view model the animation finished.
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    viewModel.onExtraAnimationEnd()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}

            })
            playAnimation()
        }
    }

    private fun showGameError(errorData: GameErrorHandler.GameErrorData) {
        this.createErrorDialog(errorData)
            .show()
    }

    /**
     * Back does not simply finish the activity. It goes through the ad-then-lobby exit.
     */
    override fun onBackPressed() {
        onExitRequested()
    }

    private fun onExitRequested() {
        showInterstitialAd()
    }

    /**
     * The message is the localized "code" label, a colon and the error code. For a code of 500 it
     * reads "<label>: 500".
     */
    private fun createErrorDialog(data: GameErrorHandler.GameErrorData): Dialog {
        val dialog = AlertDialogBuilder(this)
            .withTitle(getString(com.drabenex.preguntados.resources.R.string.unknown_error))
            .withMessage("${getString(com.drabenex.preguntados.resources.R.string.code)}: ${data.code}")
            .withPositiveButton { goToLobby() }
            .create()
        // Not cancelable, so the positive button, which goes to the lobby, is the only way out.
        dialog.setCancelable(false)
        return dialog
    }

    private fun goToLobby() {
        // If navigation throws, the activity's state is sent to analytics instead of crashing, and
        // finish still runs either way.
        try {
            Navigation.goToLobbyFrom(this)
        } catch (exception: Exception) {
            tracker.trackNavigationError(
                mapOf(
                    "activity" to this.toString(),
                    "is_finishing" to isFinishing.toString(),
                    "is_destroyed" to isDestroyed.toString(),
                    "task_id" to taskId.toString()
                )
            )
        }
        finish()
    }

    private fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun createInterstitial() {
        // Preloading right after creation gives the ad time to load before any exit request calls
        // show.
        interstitialSpace = fullscreenAdSpace("interstitial_v2") {
            customTrackingProperties = InterstitialTrackingProperties.survival()
        }

        interstitialSpace?.preload()
    }

    private fun showInterstitialAd() {
        // The opportunity is tracked before the null check. When no space exists, the user goes to
        // the lobby with no ad.
        interstitialSpace?.trackOpportunity()
        interstitialSpace?.let {
            // The loading alert is skipped once the activity is finishing, since its window is
            // going away.
            if (!isFinishing) loadingAlert?.show()
            // The lobby is reached only after the ad is dismissed, which also closes the loading
            // alert.
            it.onDismiss {
                dismissAndExit()
            }
            it.show()
        } ?: goToLobby()
    }

    private fun dismissAndExit() {
        dismissLoadingAlert()
        goToLobby()
    }

    private fun dismissLoadingAlert() {
        // Dismisses only a showing alert, so repeated calls from dismissAndExit and onDestroy do
        // nothing extra.
        if (loadingAlert?.isShowing == true) {
            loadingAlert?.dismiss()
        }
    }

    companion object {
        @Deprecated("We need to be able to determine the animation time dynamically")
        private const val AUTO_DISMISS_TIME_IN_MILLIS = 3500L
        /**
         * Both booster dialog versions share this tag.
         */
        private const val BOOSTER_REWARD_DIALOG_TAG = "survival_point_booster_dialog_fragment"
    }
}
