/*
 * Shows the result screen at the end of a private survival game. It observes FinishGameViewModel's
 * player, allPlayers, gameError and exitAdType values and draws the win or loss state, the
 * opponent grid and error dialogs. The close and play-again buttons only notify the view model.
 * The exit type it sends back is handled by showing a preloaded interstitial, if one exists, and
 * navigating when that ad is dismissed; otherwise the activity navigates at once. Sounds and ad
 * observers are released in onDestroy, and the back button is disabled.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.game.finish

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.tracker.InterstitialTrackingProperties
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.ads.utils.onDismiss
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.Navigation
import com.drabenex.preguntados.survival.v2.SurvivalModule
import com.drabenex.preguntados.survival.v2.infrastructure.Factory
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler.GameErrorData
import com.drabenex.preguntados.survival.v2.infrastructure.sound.SoundProvider
import com.drabenex.preguntados.survival.v2.miniShops
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentGridItemDecorator
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentViewAdapter
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentViewData
import com.drabenex.preguntados.survival.v2.presentation.widgets.CurrentPlayerView
import com.drabenex.preguntados.survival.v2.sessionConfiguration
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.design.red.CloseButton
import com.drabenex.preguntados.widgets.loading.createLoadingAlert
import com.drabenex.preguntados.widgets.styleguide.StyleGuideTextButton

class FinishGameActivity : AppCompatActivity() {

    private lateinit var loadingAlert: Dialog
    private val mainViewDelegate = bind<View>(R.id.main_view)
    private val currentPlayerViewDelegate = bind<CurrentPlayerView>(R.id.current_player_view)
    private val opponentRecyclerViewDelegate = bind<RecyclerView>(R.id.opponents)
    private val resultTitleLabelDelegate = bind<TextView>(R.id.result_title_label)
    private val resultSubtitleLabelDelegate = bind<TextView>(R.id.result_subtitle_label)
    private val cannibalsLostWithoutRewardImagesDelegate =
        bind<View>(R.id.cannibal_start_lost_without_reward)
    private val cannibalsWonImagesDelegate = bind<View>(R.id.cannibals_won_images)
    private val continueButtonDelegate = bind<StyleGuideTextButton>(R.id.play_again_button)
    private val closeButtonDelegate = bind<CloseButton>(R.id.close_button)

    /**
     * The sound provider and both sounds are lazy, so a sound is created on its first use.
     * releaseSounds reads both sounds, so any not yet created is created then.
     */
    private val soundProviderDelegate = lazy { SoundProvider(sessionConfiguration()) }
    private val looseSoundDelegate = lazy { soundProvider.getSoundEffect(this, R.raw.survival_loose) }
    private val winSoundDelegate = lazy { soundProvider.getSoundEffect(this, R.raw.survival_win) }

    private val viewModelDelegate =
        lazy {
            // The ViewModelProviders lookup returns the same FinishGameViewModel across
            // configuration changes. The factory runs only when no instance exists yet.
            val factory = FinishGameViewModelFactory(sessionConfiguration(), applicationContext)
            ViewModelProviders.of(this, factory)[FinishGameViewModel::class.java]
        }

    private val looseSound by looseSoundDelegate
    private val winSound by winSoundDelegate
    private val soundProvider by soundProviderDelegate
    private val viewModel by viewModelDelegate
    private val mainView by mainViewDelegate
    private val currentPlayerView by currentPlayerViewDelegate
    private val opponentRecyclerView by opponentRecyclerViewDelegate
    private val resultTitleLabel by resultTitleLabelDelegate
    private val resultSubtitleLabel by resultSubtitleLabelDelegate
    private val cannibalsLostWithoutRewardImages by cannibalsLostWithoutRewardImagesDelegate
    private val cannibalsWonImages by cannibalsWonImagesDelegate
    private val continueButton by continueButtonDelegate
    private val closeButton by closeButtonDelegate
    /**
     * Stays null when fullscreenAdSpace returns null. In that case exits skip the ad and navigate
     * directly.
     */
    private var interstitialSpace: AdSpace? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survival_private_finish_game)
        // The buttons do not navigate. The view model answers through exitAdType, which decides
        // where the screen goes.
        closeButton.setOnClickListener { viewModel.onClose() }
        continueButton.setOnClickListener { viewModel.onPlayAgain() }
        opponentRecyclerView.layoutManager =
            GridLayoutManager(this, 3)
        opponentRecyclerView.addItemDecoration(OpponentGridItemDecorator())
        keepScreenOn()
        onChange(viewModel.player) {
            updatePlayer(it)
        }
        onChange(viewModel.allPlayers) {
            showOpponents(it)
        }
        onChange(viewModel.gameError) {
            showError(it)
        }
        onChange(viewModel.exitAdType) {
            showInterstitialThenExit(it)
        }
        // loadingAlert is lateinit, so it must be assigned before dismissLoadingAlert or
        // showInterstitialThenExit reads it.
        loadingAlert = createLoadingAlert(this)
        preloadInterstitial()

        val rightAnswerMinishopScheduler = Factory.rightAnswerMinishopScheduler

        // The right-answers minishop opens only when the game variant enables it and the scheduler
        // agrees. clean() is then called on the scheduler after the shop is shown.
        if (SurvivalModule.gameVariants.isRightAnswersMiniShopEnabled() && rightAnswerMinishopScheduler.shouldShowMinishop()) {
            val analytics = Factory.createAnalytics(this)
            analytics.trackShowMiniShopRAGameFinish()
            miniShops().showRightAnswersMinishop(this)
            rightAnswerMinishopScheduler.clean()
        }
    }

    /**
     * Empty on purpose: leaving this screen is possible only through the close or play-again
     * buttons.
     */
    override fun onBackPressed() {}

    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingAlert()
        // Clearing observers stops the ad's onDismiss callback from navigating from an activity
        // that is already destroyed.
        interstitialSpace?.clearObservers()
        releaseSounds()
    }

    /**
     * The dialog cannot be cancelled, so its positive button, which goes to the lobby, is the only
     * way out. With code 7, the message is the "code" string followed by ": 7".
     */
    private fun createErrorDialog(data: GameErrorData): Dialog =
        AlertDialogBuilder(this)
            .withTitle(getString(R.string.unknown_error))
            .withMessage(getString(R.string.code) + ": " + data.code)
            .withPositiveButton { goToLobby() }
            .create()
            .apply { setCancelable(false) }

    private fun dismissLoadingAlert() {
        // Calling dismiss only while the alert is showing makes this method safe to call from both
        // onDestroy and the ad-dismiss path.
        if (loadingAlert.isShowing)
            loadingAlert.dismiss()
    }

    private fun handleExit(type: ExitType) {
        when (type) {
            // Any exit type other than PLAY_AGAIN or CLOSE does nothing, and the activity stays
            // open.
            ExitType.PLAY_AGAIN -> goToPrivateGame()
            ExitType.CLOSE -> goToChooseGameMode()
            else -> {
            }
        }
    }

    private fun showPlayerStatus(data: PlayerViewData) {
        if (data.isDefeated) {
            resultTitleLabel.text = resources.getString(R.string.survival_status_lose_title)
            // Each branch makes only its own image group visible and never hides the other. It
            // relies on the layout's starting visibility.
            resultSubtitleLabel.text = resources.getString(R.string.survival_status_lose_round_2_subtitle)
            cannibalsLostWithoutRewardImages.visibility = View.VISIBLE
            currentPlayerView.showDefeated()
        } else {
            resultTitleLabel.text = resources.getString(R.string.survival_status_win_title)
            resultSubtitleLabel.text = resources.getString(R.string.play_again)
            cannibalsWonImages.visibility = View.VISIBLE
        }
    }

    private fun showOpponents(data: PlayersViewData) {
        val items = mutableListOf<OpponentViewData>()
        // Remaining players come first, then eliminated ones. With 2 remaining and 4 eliminated,
        // the first row holds both remaining players and the first eliminated one.
        items.addAll(data.remaining)
        items.addAll(data.eliminated)
        // A new adapter replaces the old one on every update, instead of changing the existing
        // list.
        opponentRecyclerView.adapter = OpponentViewAdapter(items)
    }

    private fun dismissAndHandleExit(type: ExitType) {
        dismissLoadingAlert()
        handleExit(type)
    }

    private fun updatePlayer(data: PlayerViewData) {
        currentPlayerView.showAvatar(data.name, data.facebookId)
        showPlayerStatus(data)
        if (data.isDefeated) {
            // The sound is nullable, so the visual update still happens even when no sound effect
            // was created.
            looseSound?.start()
            mainView.setBackgroundResource(R.drawable.survival_lost_background)
        } else {
            winSound?.start()
            mainView.setBackgroundResource(R.drawable.survival_room_bg)
        }
    }

    private fun showError(data: GameErrorData) {
        createErrorDialog(data).show()
    }

    private fun showInterstitialThenExit(type: ExitType) {
        interstitialSpace?.let {
            // The loading alert covers the screen while the ad shows. The exit runs from
            // onDismiss, after the ad closes, and dismisses the alert first.
            loadingAlert.show()
            it.onDismiss {
                dismissAndHandleExit(type)
            }
            it.show()
        } ?: handleExit(type)
    }

    private fun goToLobby() {
        Navigation.goToLobbyFrom(this)
        finish()
    }

    private fun goToChooseGameMode() {
        Navigation.goToChooseGameModeFrom(this)
        finish()
    }

    private fun goToPrivateGame() {
        Navigation.goToPrivateGameActivity(this)
        finish()
    }

    private fun preloadInterstitial() {
        // The "interstitial_v2" space is tagged with survival-friends tracking and preloaded. This
        // lets it show without delay when an exit is requested.
        interstitialSpace = fullscreenAdSpace("interstitial_v2") {
            customTrackingProperties = InterstitialTrackingProperties.survivalFriends()
        }?.also(AdSpace::preload)
    }

    private fun keepScreenOn() {
        // The flag applies only while this activity's window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun releaseSounds() {
        // Each sound is stopped before it is released. The calls are null-safe, so a sound that
        // was never created is skipped.
        looseSound?.stop()
        looseSound?.release()
        winSound?.stop()
        winSound?.release()
    }
}
