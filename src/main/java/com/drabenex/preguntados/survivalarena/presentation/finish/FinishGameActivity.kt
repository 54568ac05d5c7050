/*
 * Shows the end screen of a survival arena match. Player avatar and position are bound, and
 * rewards are revealed, as the view model's playerInfo and playerRewards emit. An interstitial ad
 * space is preloaded at creation and reused when the player leaves through the continue button or
 * back press. Leaving waits for the ad's dismiss callback or finishes at once, depending on a
 * toggle. Error subscription is held only between onResume and onPause.
 */
package com.drabenex.preguntados.survivalarena.presentation.finish

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.tracker.InterstitialTrackingProperties
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.ads.utils.isFullscreenAdCloseObservedEnabled
import com.drabenex.ads.utils.onDismiss
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.survivalarena.databinding.ActivityArenaFinishGameBinding
import com.drabenex.preguntados.survivalarena.infrastructure.error.removeSubscriptionForErrors
import com.drabenex.preguntados.survivalarena.presentation.finish.FinishViewModel.PlayerPositionInfoViewData
import com.drabenex.preguntados.survivalarena.presentation.finish.FinishViewModel.RewardsViewData
import com.drabenex.preguntados.survivalarena.infrastructure.error.subscribeForErrors
import com.drabenex.preguntados.survivalarena.presentation.initializeModule
import com.drabenex.preguntados.survivalarena.sessionConfiguration
import com.drabenex.preguntados.toggles.TogglesModule
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FinishGameActivity : AppCompatActivity() {

    /**
     * Created lazily on first access, which happens in onCreate after initializeModule has run.
     */
    val viewModel: FinishViewModel by viewModels {
        FinishViewModelFactory(sessionConfiguration(), applicationContext)
    }

    internal lateinit var bindings: ActivityArenaFinishGameBinding

    private var loadingAlert: Dialog? = null
    private var interstitialSpace: AdSpace? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initializeModule()
        bindings = ActivityArenaFinishGameBinding.inflate(layoutInflater)
        setContentView(bindings.root)

        // Preloading at creation gives the ad time to be ready before the player asks to leave.
        loadInterstitialAd()

        bindings.continueButton.setOnClickListener {
            onCloseRequested()
        }

        onChange(viewModel.playerInfo) { bindPlayerInfo(it) }
        onChange(viewModel.playerRewards) { revealRewards(it) }
    }

    override fun onBackPressed() {
        onCloseRequested()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingAlert = null
        hideLoadingAlert()
        interstitialSpace?.clearObservers()
    }

    override fun onPause() {
        super.onPause()
        removeSubscriptionForErrors()
    }

    override fun onResume() {
        super.onResume()
        subscribeForErrors()
    }

    /**
     * The currency's string form is passed as the source, the same value revealRewards later uses
     * for the animated reward.
     */
    fun addRewardSilhouettes(rewardsList: List<RewardsViewData>) {
        rewardsList.forEach {
            val source = it.currency.toString()
            bindings.rewardsView.addRewardSilhouette(it.currency, source)
        }
    }

    /**
     * Silhouettes appear at once. After SHOW_REWARDS_DELAY, each reward is animated in list order.
     * The coroutine belongs to lifecycleScope, so it is cancelled if the activity is destroyed
     * during the delay.
     */
    fun revealRewards(rewardsList: List<RewardsViewData>) {
        addRewardSilhouettes(rewardsList)

        lifecycleScope.launch {
            delay(SHOW_REWARDS_DELAY)
            rewardsList.forEach {
                bindings.rewardsView.addRewardWithAnimation(it.currency, it.amount, true, it.currency.toString())
            }
        }
    }

    /**
     * Only a position other than FIRST_POSITION changes the screen. Position 3 hides the win
     * title, shows the lose title and replaces the subtitle, while position 1 keeps the layout's
     * defaults.
     */
    fun showLoseState(position: PlayerPositionInfoViewData) {
        if (position.isNotFirstPosition()) {
            bindings.titleTextView.visibility = View.INVISIBLE
            bindings.titleLoseTextView.visibility = View.VISIBLE
            bindings.subtitleTextView.text = getString(R.string.survival_arena_lose_cup_txt)
        }
    }

    fun PlayerPositionInfoViewData.isNotFirstPosition() = position != FIRST_POSITION

    /**
     * With the toggle on, closing is left to the dismiss handler registered in
     * showInterstitialThenExit.
     */
    fun onCloseRequested() {
        showInterstitialThenExit()
        // When the ad close is not observed, the screen closes right away instead of on dismiss
        if(!TogglesModule.getTogglesService().isFullscreenAdCloseObservedEnabled()) {
            closeScreen()
        }
    }

    private fun hideLoadingAlert() {
        if (loadingAlert?.isShowing == true) {
            loadingAlert?.dismiss()
        }
    }

    private fun closeScreen() {
        finish()
    }

    private fun loadInterstitialAd() {
        interstitialSpace = fullscreenAdSpace("interstitial_v2") {
            customTrackingProperties = InterstitialTrackingProperties.survivalArena()
        }
        interstitialSpace?.preload()
    }

    private fun hideLoadingAndClose() {
        hideLoadingAlert()
        closeScreen()
    }

    private fun showInterstitialThenExit() {
        // The opportunity is tracked whether or not an ad space exists. Without a space, the elvis
        // branch finishes the screen with no ad.
        interstitialSpace?.trackOpportunity()
        interstitialSpace?.let { adSpace ->
            loadingAlert?.show()
            // The dismiss handler is attached before show so the screen closes once the ad is
            // dismissed.
            adSpace.onDismiss(::hideLoadingAndClose)
            adSpace.show()
        } ?: closeScreen()
    }

    private fun bindPlayerInfo(playerInfoViewData: PlayerPositionInfoViewData) {
        bindings.playerAvatarView.show(
            playerInfoViewData.userId,
            playerInfoViewData.playerName,
            playerInfoViewData.playerFacebookId,
            playerInfoViewData.photoUrl,
            playerInfoViewData.bragId
        )
        // The integer position is converted to a string before being formatted into the resource
        // text.
        bindings.positionTextView.text = getString(R.string.survival_arena_position, playerInfoViewData.position.toString())

        showLoseState(playerInfoViewData)
    }

    companion object {
        const val FIRST_POSITION = 1
        /**
         * Milliseconds, passed to delay in revealRewards.
         */
        const val SHOW_REWARDS_DELAY = 500L
    }

}
