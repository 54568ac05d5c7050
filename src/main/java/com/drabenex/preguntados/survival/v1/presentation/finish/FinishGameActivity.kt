/*
 * Shows the survival result screen after a game and leads the player back to the lobby. onCreate
 * inflates the layout, wires the buttons, observes the view model's player, all-players and error
 * streams, and starts loading an interstitial. Player updates set the title, subtitle, images,
 * background, sound and reward, and choose whether the close or the collect button is the way out.
 * Close goes straight to the lobby, while collect shows the interstitial when it is loaded, with a
 * loading alert; the listener then returns to the lobby. Small initializer classes create the
 * sounds, view model and ad provider on first access.
 */
package com.drabenex.preguntados.survival.v1.presentation.finish

import android.app.Dialog
import android.media.MediaPlayer
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.drabenex.ads.core.InterstitialAdService
import com.drabenex.ads.interstitial.InterstitialProvider
import com.drabenex.ads.interstitial.tracker.DummyInterstitialProvider
import com.drabenex.ads.interstitial.tracker.event.InterstitialShowEvent
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v1.infrastructure.service.connection.handler.GameErrorHandler.GameErrorData
import com.drabenex.preguntados.survival.v1.presentation.Navigation
import com.drabenex.preguntados.survival.v1.presentation.game.result.PlayerViewData
import com.drabenex.preguntados.survival.v1.presentation.game.result.PlayersViewData
import com.drabenex.preguntados.survival.v1.presentation.game.result.ResultViewModel
import com.drabenex.preguntados.survival.v1.presentation.game.result.ResultViewModelFactory
import com.drabenex.preguntados.survival.v1.presentation.sessionConfiguration
import com.drabenex.preguntados.survival.v1.presentation.opponent.OpponentGridItemDecorator
import com.drabenex.preguntados.survival.v1.presentation.opponent.OpponentViewAdapter
import com.drabenex.preguntados.survival.v1.presentation.opponent.OpponentViewData
import com.drabenex.preguntados.survival.v1.presentation.widgets.CurrentPlayerView
import com.drabenex.preguntados.survival.v1.presentation.widgets.RewardView
import com.drabenex.preguntados.survival.v1.presentation.widgets.RewardViewData
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.loading.createLoadingAlert

/**
 * The activity owns loadingAlert and both media players, and frees them in onDestroy.
 */
class FinishGameActivity : AppCompatActivity() {

    private val mainView by bind<View>(R.id.main_view)
    private val currentPlayerView by bind<CurrentPlayerView>(R.id.current_player_view)
    private val closeButton by bind<FrameLayout>(R.id.button_close_container)
    private val opponentRecyclerView by bind<RecyclerView>(R.id.opponents)
    private val rewardView by bind<RewardView>(R.id.reward_view)
    private val resultTitleLabel by bind<TextView>(R.id.result_title_label)
    private val resultSubtitleLabel by bind<TextView>(R.id.result_subtitle_label)
    private val cannibalsLostImages by bind<View>(R.id.cannibals_lost_images)
    private val cannibalsLostWithoutRewardImages by bind<View>(R.id.cannibals_lost_images_without_reward)
    private val cannibalsWonImages by bind<View>(R.id.cannibals_won_images)
    private val collectButton by bind<View>(R.id.survival_collect_button)
    /**
     * MediaPlayer.create returns null when it cannot build a player, so every use goes through a
     * safe call. releaseSounds touches both lazies in onDestroy, so a sound that was never played
     * is created there only to be released.
     */
    private val looseSound by lazy(LooseSoundInitializer(this))
    private val winSound by lazy(WinSoundInitializer(this))
    /**
     * The view model is first read by the onChange registrations in onCreate, after
     * setContentView, and ViewModelProvider scopes it to this activity.
     */
    private val viewModel by lazy(ViewModelInitializer(this))

    private val interstitialProvider by lazy(InterstitialProviderInitializer(this))
    /**
     * This is assigned in onCreate and read by dismissLoadingAlert from onDestroy, so it must be
     * set before the activity can be destroyed.
     */
    private lateinit var loadingAlert: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finish_game)
        closeButton.setOnClickListener(CloseButtonClickListener(this))
        collectButton.setOnClickListener(CollectButtonClickListener(this))
        // Opponents are laid out three per row.
        opponentRecyclerView.layoutManager = GridLayoutManager(this, 3)
        opponentRecyclerView.addItemDecoration(OpponentGridItemDecorator())
        keepScreenOn()
        // Each emission re-runs its handler, so the views reflect the latest player, player list
        // or error.
        onChange(viewModel.player) { showPlayer(it) }
        onChange(viewModel.allPlayers) { showOtherPlayers(it) }
        onChange(viewModel.gameError) { onError(it) }
        loadingAlert = createLoadingAlert()
        // Loading starts on create so the ad may be ready by the time collect is tapped; if it is
        // not, showInterstitial goes straight to the lobby.
        loadInterstitial()
    }

    private fun showOtherPlayers(data: PlayersViewData) {
        // A fresh adapter is built on each update, with remaining players first, so survivors lead
        // the grid and eliminated players follow.
        opponentRecyclerView.adapter = OpponentViewAdapter(ArrayList<OpponentViewData>().apply {
            addAll(data.remaining)
            addAll(data.eliminated)
        })
    }

    private fun showPlayer(data: PlayerViewData) {
        currentPlayerView.showAvatar(data.name, data.facebookId)
        showPlayerResult(data)
        showReward(data.rewardViewData)
        updateCloseButton(data.rewardViewData)
        // isDefeated picks both the sound and the background, matching the branch in
        // showPlayerResult.
        if (data.isDefeated) {
            looseSound?.start()
            mainView.setBackgroundResource(R.drawable.survival_lost_background)
        } else {
            winSound?.start()
            mainView.setBackgroundResource(R.drawable.survival_room_bg)
        }
    }

    private fun showPlayerResult(data: PlayerViewData) {
        if (data.isDefeated) {
            resultTitleLabel.text = resources.getString(R.string.survival_status_lose_title)
            // A defeated player without a reward gets the round-1 subtitle and the no-reward
            // images, and one with a reward gets the round-2 subtitle and the other images.
            if (!data.hasReward()) {
                resultSubtitleLabel.text = resources.getString(R.string.survival_status_lose_round_1_subtitle)
                cannibalsLostWithoutRewardImages.visibility = View.VISIBLE
            } else {
                resultSubtitleLabel.text = resources.getString(R.string.survival_status_lose_round_2_subtitle)
                cannibalsLostImages.visibility = View.VISIBLE
            }
            currentPlayerView.showDefeated()
        } else {
            resultTitleLabel.text = resources.getString(R.string.survival_status_win_title)
            resultSubtitleLabel.text = resources.getString(R.string.survival_status_win_subtitle)
            cannibalsWonImages.visibility = View.VISIBLE
        }
    }

    private fun showReward(data: RewardViewData?) {
        // With a null reward nothing here runs, and updateCloseButton leaves the close button
        // visible instead.
        data?.let {
            rewardView.show(it)
            collectButton.visibility = View.VISIBLE
            collectButton.startAnimation(createPulseAnimation())
        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingAlert()
        stopCollectAnimation()
        releaseSounds()
    }

    private fun dismissLoadingAlert() {
        // The alert is only dismissed if it is showing.
        if (loadingAlert.isShowing) {
            loadingAlert.dismiss()
        }
    }

    private fun stopCollectAnimation() {
        // The pulse repeats forever, so it runs until it is cleared here.
        collectButton.clearAnimation()
    }

    private fun releaseSounds() {
        looseSound?.stop()
        looseSound?.release()
        winSound?.stop()
        winSound?.release()
    }


    private fun onError(data: GameErrorData) {
        createErrorDialog(data).show()
    }

    private fun createErrorDialog(data: GameErrorData): Dialog {
        val dialog = AlertDialogBuilder(this).withTitle(getString(R.string.unknown_error))
                .withMessage(getString(R.string.code) + ": " + data.code)
                .withPositiveButton { closeAndGoToLobby() }.create()
        // Without cancel, the positive button is the only way out, and it returns to the lobby.
        dialog.setCancelable(false)
        return dialog
    }

    private fun createPulseAnimation(): Animation {
        // The pivots at 0.5 relative to the view scale it around its centre, from 100% to 110% on
        // each axis.
        val animation = ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        // With REVERSE and INFINITE repeats, each swing takes 400 ms, so one grow-and-shrink cycle
        // takes 800 ms.
        animation.duration = 400
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = Animation.INFINITE
        animation.fillAfter = true
        return animation
    }

    private fun loadInterstitial() {
        // The placement name and this activity are handed to the provider; the result is checked
        // later through isLoaded.
        interstitialProvider.load("interstitial_v2", this)
    }

    private fun showInterstitial() {
        val interstitial = interstitialProvider
        // When loaded, the alert covers the screen until the listener's onClosed or onFailed calls
        // closeAndGoToLobby, which dismisses it. When not loaded, the player leaves with no ad.
        if (interstitial.isLoaded) {
            loadingAlert.show()
            // The built AdsModule has no createInterstitialListener: the listener is handed on as it is.
            interstitial.show(InterstitialListener(this), InterstitialShowEvent.survival())
        } else {
            goToLobby()
        }
    }

    private fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


    fun goToLobby() {
        // finish ends this screen after navigation, so back from the lobby cannot return to a
        // finished result.
        Navigation.INSTANCE.goToLobbyFrom(this)
        finish()
    }

    fun onCollectInterstitialRequested() {
        showInterstitial()
    }

    private fun updateCloseButton(data: RewardViewData?) {
        // With a reward, close is hidden, so collect (and through it the ad path) is the only
        // exit.
        closeButton.visibility = if (data != null) View.GONE else View.VISIBLE
    }

    fun closeAndGoToLobby() {
        // The alert is dismissed before leaving because this is also the exit from the ad
        // listener, where the alert is still up.
        dismissLoadingAlert()
        goToLobby()
    }
}

/**
 * Each initializer is a function object passed to lazy, holding the activity and running once on
 * first access.
 */
private class LooseSoundInitializer(private val activity: FinishGameActivity) : () -> MediaPlayer? {
    override fun invoke(): MediaPlayer? = MediaPlayer.create(activity, R.raw.survival_lose)
}

private class WinSoundInitializer(private val activity: FinishGameActivity) : () -> MediaPlayer? {
    override fun invoke(): MediaPlayer? = MediaPlayer.create(activity, R.raw.survival_win)
}

/** The game's result, for the session configuration of the intent. */
private class ViewModelInitializer(private val activity: FinishGameActivity) : () -> ResultViewModel {
    /**
     * The factory gets the activity's session configuration, so the result shown is the one for
     * the session that started this screen.
     */
    override fun invoke(): ResultViewModel =
        ViewModelProvider(activity, ResultViewModelFactory(activity.sessionConfiguration(), activity)).get(ResultViewModel::class.java)
}

/** The program's ads run on the dummy provider. */
private class InterstitialProviderInitializer(private val activity: FinishGameActivity) : () -> InterstitialProvider {
    override fun invoke(): InterstitialProvider = DummyInterstitialProvider()
}

/**
 * Both click listeners only forward to public activity methods, so the buttons and the ad listener
 * share the same exit paths.
 */
private class CloseButtonClickListener(private val activity: FinishGameActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.closeAndGoToLobby()
}

private class CollectButtonClickListener(private val activity: FinishGameActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.onCollectInterstitialRequested()
}

/** Leaves for the lobby once the ad is closed or fails. */
private class InterstitialListener(private val activity: FinishGameActivity) : InterstitialAdService.IInterstitialShowListener {
    /**
     * Opening the ad needs no action here; the player leaves only when the ad closes or fails.
     */
    override fun onOpened() {}
    override fun onClosed() = activity.closeAndGoToLobby()
    override fun onFailed() = activity.closeAndGoToLobby()
}
