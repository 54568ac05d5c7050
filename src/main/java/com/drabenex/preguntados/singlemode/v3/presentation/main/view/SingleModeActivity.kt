/*
 * Hosts the single-mode flow in one container, swapping the info, question and score screens into
 * R.id.mainContent when the View callbacks ask. On creation it preloads two fullscreen ad spaces
 * and shows the info screen only on a fresh start. Between onStart and onStop it registers with
 * the shop service and listens for attempt errors. Minishop subscriptions are kept until onDestroy
 * instead. Fragment work is checked against the fragment manager's saved state, so no dialog is
 * shown after state has been saved.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.main.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.tracker.InterstitialTrackingProperties
import com.drabenex.ads.utils.fullscreenAdSpace
import com.drabenex.preguntados.R
import com.drabenex.preguntados.extensions.activities.addFragment
import com.drabenex.preguntados.extensions.activities.replaceFragment
import com.drabenex.preguntados.minishop.module.MinishopModule
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import com.drabenex.preguntados.shop.ShopProvider
import com.drabenex.preguntados.shop.ShopService
import com.drabenex.preguntados.singlemode.v3.core.domain.Game
import com.drabenex.preguntados.singlemode.v3.infrastructure.factory.SingleModeFactory
import com.drabenex.preguntados.singlemode.v3.presentation.info.view.SingleModeInfoFragment
import com.drabenex.preguntados.singlemode.v3.presentation.main.SingleModeMainContract
import com.drabenex.preguntados.singlemode.v3.presentation.question.view.SingleModeQuestionFragment
import com.drabenex.preguntados.singlemode.v3.presentation.score.view.SingleModeScoreFragment
import com.drabenex.preguntados.ui.common.BaseActivity
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory
import com.drabenex.preguntados.utils.ActivityUtils
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxjava3.kotlin.addTo

class SingleModeActivity : BaseActivity(), SingleModeMainContract.View {

    /**
     * Holds subscriptions that belong to the started period. It is cleared in onStop, so each
     * onStart subscribes to attempt errors again without stacking duplicates.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Holds minishop dialog loads and is cleared only in onDestroy, so a load started before
     * onStop can still deliver while the activity exists.
     */
    private val miniShopDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()
    private val shopService: ShopService = ShopProvider.provide()
    /**
     * The view counts as inactive as soon as finishing has begun.
     */
    override fun isActive(): Boolean = !this.isFinishing
    private var interstitialSpace: AdSpace? = null
    private var videoSpace: AdSpace? = null

    /**
     * The back key is swallowed, so the player leaves only through finish(), such as from the
     * error dialog's positive button.
     */
    override fun onBackPressed() {
        // do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadInterstitial()
        loadVideoSpace()
        // Runs only on a fresh launch. After recreation the fragment manager restores the current
        // screen, and replacing it here would throw the player back to the info screen.
        if (savedInstanceState == null) {
            ActivityUtils.replaceFragment(
                this,
                SingleModeInfoFragment.newFragment(),
                R.id.mainContent
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop, so the shop only reaches the activity while
        // it is started.
        shopService.register(this)
        observeAttemptsErrors()
    }

    override fun onStop() {
        shopService.unregister(this)
        super.onStop()
        // clear() rather than dispose() keeps the container usable for the next onStart.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        miniShopDisposable.clear()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so that purchase flows started through the shop service receive their result.
        shopService.onActivityResult(requestCode, resultCode, data)
    }

    override fun goToGameScreen(game: Game) {
        replaceFragment(SingleModeQuestionFragment.newFragment(game), R.id.mainContent)
    }

    override fun goToScoreScreen(game: Game) {
        replaceFragment(SingleModeScoreFragment.newFragment(game), R.id.mainContent)
    }

    override fun showCoinsMiniShop() {
        MiniShopFactory
            .getCoinsMiniShop()
            .let { addFragment(it, COINS_MINI_SHOP_TAG) }
    }

    override fun showRightAnswerMiniShop() {
        // Saved state is checked twice: once before the async load and again when the dialog
        // arrives, because state may be saved while waiting. Load errors are ignored, so a failure
        // shows nothing.
        runIfStateNotSaved { fragmentManager ->
            MinishopModule
                .createMinishop("RIGHT_ANSWER", "single_mode", "minishop")
                .onDefaultSchedulers()
                .subscribe({ dialog ->
                    if (!fragmentManager.isStateSaved) {
                        dialog.show(fragmentManager, "right-answer-minishop")
                    }
                }, {
                    // does nothing
                })
                .addTo(miniShopDisposable)
        }
    }

    private fun loadInterstitial() {
        interstitialSpace = fullscreenAdSpace("interstitial_single_mode") {
            customTrackingProperties = InterstitialTrackingProperties.single()
        }
        interstitialSpace?.preload()
    }

    private fun observeAttemptsErrors() {
        (SingleModeFactory.Companion as SingleModeFactory.Companion)
            .attemptsErrors
            .onDefaultSchedulers()
            .subscribe { createErrorDialog().show() }
            .addTo(compositeDisposable)
    }

    private fun runIfStateNotSaved(action: (FragmentManager) -> Unit) {
        supportFragmentManager.run {
            if (!isStateSaved) {
                action(this)
            }
        }
    }

    private fun createErrorDialog(): Dialog =
        AlertDialogBuilder(this)
            .withTitle(getString(R.string.error))
            .withMessage(getString(R.string.unknown_error))
            .withPositiveButton(getString(R.string.ok))
            .withPositiveButton { finish() }
            .create().apply {
                setCancelable(true)
            }

    private fun loadVideoSpace() {
        videoSpace = fullscreenAdSpace("rewarded_general") {
            placement = "second-chance"
        }
        videoSpace?.preload()
    }

    companion object {

        private const val RIGHT_ANSWER_MINI_SHOP_TAG = "right_answer_mini_shop_tag"
        private const val COINS_MINI_SHOP_TAG = "coins_mini_shop_tag"

        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, SingleModeActivity::class.java).apply {
            // With SINGLE_TOP, launching while this activity is already on top reuses it instead
            // of stacking another copy.
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }

}
