/*
 * Shows the points a player earned toward a league, optionally with booster points, then closes
 * itself. show(points, league, boostedPoints) takes one of two paths. Without a boost, it keeps
 * the view's current Lottie animation and closes after 3 s. With a boost, it loads the booster
 * animation, fills the extra text and closes after 5 s. In both, the content slides in, Lottie
 * starts 500 ms later and a sound plays when the slide ends. Lottie images come from a delegate
 * that renders the points text views and the league drawable into bitmaps.
 */
package com.drabenex.preguntados.ranking.v4.presentation.dialog.points

import io.reactivex.rxjava3.kotlin.addTo
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieImageAsset
import com.drabenex.errortracker.ErrorTracker
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveAlertDialog
import com.drabenex.preguntados.ranking.R
import com.drabenex.preguntados.ranking.v4.core.domain.league.LeagueName
import com.drabenex.preguntados.ranking.v4.presentation.animation.getDrawnBitmap
import com.drabenex.preguntados.ranking.v4.presentation.animation.scaleFor
import com.drabenex.preguntados.ranking.v4.presentation.animation.scaleKeepingAspectRatioFor
import com.drabenex.preguntados.ranking.v4.presentation.league.LeagueAssetsResolver
import com.drabenex.preguntados.sounds.SoundsModule

import java.util.concurrent.TimeUnit

@Suppress("DEPRECATION")
class RankingPointsDialog(context: Context, themeResId: Int) : ImmersiveAlertDialog(context, themeResId) {

    private val pointsTextView: TextView by lazy(LazyThreadSafetyMode.NONE) { findPointsTextView() }
    private val boostedPointsTextView: TextView by lazy(LazyThreadSafetyMode.NONE) { findBoostedPointsView() }
    private val animationLayout: ConstraintLayout by lazy(LazyThreadSafetyMode.NONE) { findAnimatedLayout() }
    private val lottieAnimation: LottieAnimationView by lazy(LazyThreadSafetyMode.NONE) { findLottieAnimation() }
    private val subscriptions = io.reactivex.rxjava3.disposables.CompositeDisposable()

    init {
        setContentView(R.layout.dialog_ranking_points_v4)
        window?.attributes?.windowAnimations = R.style.RankingDialogAnim
    }

    /**
     * Falls back to zero points and the first apprentice league. showPoints skips zero, so the
     * points text is left as it was.
     */
    override fun show() {
        show(NO_POINTS, LeagueName.APPRENTICE_1)
    }

    fun show(points: Int, leagueName: LeagueName, boostedPoints: Int? = null) {
        super.show()
        // The entrance only schedules delayed work, so the animation and image delegate set below
        // are in place before Lottie starts playing.
        playEntranceAnimation()
        showPoints(points)
        if (boostedPoints == null) {
            setupLeagueAnimation(leagueName)
            scheduleAutoDismiss(AUTO_DISMISS_TIME_IN_MILLIS)
        } else {
            showBoostedPoints(boostedPoints)
            setupBoostedAnimation(leagueName)
            scheduleAutoDismiss(BOOSTED_AUTO_DISMISS_TIME_IN_MILLIS)
        }
    }

    private fun findPointsTextView() = findViewById<View>(R.id.ranking_dialog_points) as TextView

    /**
     * Mapping for the booster animation: image_0 is the boosted text, image_1 the points and
     * image_2 the league. Unknown ids yield null, leaving that asset without a bitmap.
     */
    private fun resolveDialogImageAsset(leagueName: LeagueName, asset: LottieImageAsset): Bitmap? {
        return when (asset.id) {
            BOOSTER_BOOSTED_POINTS_IMAGE_ID -> scaleBoostedPointsImage(asset)
            BOOSTER_POINTS_IMAGE_ID -> scalePointsImage(asset)
            BOOSTER_LEAGUE_IMAGE_ID -> scaleDrawableImage(asset, LeagueAssetsResolver.resolveImageResId(leagueName))
            else -> null
        }
    }

    private fun playEntranceAnimation() {
        val animation = createEntranceAnimation()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
                //Unused
            }

            // Fires once the slide ends, 800 ms after start (500 ms offset plus 300 ms duration).
            override fun onAnimationEnd(animation: Animation) {
                playPointsSound()
            }

            override fun onAnimationStart(animation: Animation) {
                //Unused
            }
        })

        animationLayout.startAnimation(animation)
        // Delayed by the same 500 ms as the slide's startOffset so both begin together.
        lottieAnimation.postDelayed({ playLottieAnimation() }, OFFSET_TIME_IN_MILLIS)
    }

    private fun playLottieAnimation() {
        lottieAnimation.playAnimation()
    }

    private fun resolveLeagueImageAsset(leagueName: LeagueName, asset: LottieImageAsset): Bitmap? {
        return resolveImageAssetBitmap(asset, leagueName)
    }

    private fun findAnimatedLayout() = findViewById<View>(R.id.ranking_animated_layout) as ConstraintLayout

    /**
     * Same timer as in the cap dialog: it delays on io, dismisses on the main thread, and is
     * disposed by dismiss if the dialog closes first.
     */
    private fun scheduleAutoDismiss(timeInMillis: Long) {
        val disposable = io.reactivex.rxjava3.core.Completable.complete().delay(timeInMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { dismiss() }
        disposable.addTo(subscriptions)
    }

    private fun findBoostedPointsView() = findViewById<View>(R.id.ranking_dialog_boosted_points) as TextView

    private fun createEntranceAnimation(): Animation {
        return TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f).apply {
            duration = 300
            interpolator = ReducedBounceInterpolator()
            fillAfter = true
            startOffset = OFFSET_TIME_IN_MILLIS
        }
    }

    private fun findLottieAnimation() = findViewById<View>(R.id.ranking_animation) as LottieAnimationView

    fun playPointsSound() {
        SoundsModule.Sounds.play(R.raw.ranking_points)
    }

    private fun setupBoostedAnimation(leagueName: LeagueName) {
        // Replaces the current animation with the booster one. Its image ids only make sense with
        // the booster mapping installed next.
        lottieAnimation.setAnimation("animation/popupPointsWithBooster.json")
        lottieAnimation.setImageAssetDelegate {
            resolveDialogImageAsset(leagueName, it)
        }
    }

    private fun showBoostedPoints(points: Int) {
        boostedPointsTextView.text = "+ $points"
    }

    /**
     * Only swaps the delegate. With no setAnimation call here, whatever animation the view already
     * holds is played.
     */
    private fun setupLeagueAnimation(leagueName: LeagueName) {
        lottieAnimation.setImageAssetDelegate {
            resolveLeagueImageAsset(leagueName, it)
        }
    }

    private fun showPoints(points: Int) {
        // Zero and negative values leave the text untouched.
        if (!isPositive(points)) return
        pointsTextView.text = "+ $points"
    }

    /**
     * Mapping for the plain animation: image_0 is the points text and image_1 the league drawable.
     */
    private fun resolveImageAssetBitmap(asset: LottieImageAsset, leagueName: LeagueName): Bitmap? {
        return when (asset.id) {
            POINTS_IMAGE_ID -> scalePointsImage(asset)
            LEAGUE_IMAGE_ID -> scaleDrawableImage(asset, LeagueAssetsResolver.resolveImageResId(leagueName))
            else -> null
        }
    }

    /**
     * Clearing first stops a pending timer from calling dismiss again. Platform failures go to
     * ErrorTracker.
     */
    override fun dismiss() {
        subscriptions.clear()
        runCatching {
            super.dismiss()
        }.onFailure {
            ErrorTracker.track(it)
        }
    }

    /**
     * Clears the view animations on both the Lottie view and the content layout when the window
     * goes away.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lottieAnimation.clearAnimation()
        animationLayout.clearAnimation()
    }

    /**
     * Captures the boosted text as it currently reads, e.g. "+ 20", which relies on
     * showBoostedPoints having run before the delegate is installed.
     */
    private fun scaleBoostedPointsImage(asset: LottieImageAsset): Bitmap {
        return boostedPointsTextView.getDrawnBitmap().scaleKeepingAspectRatioFor(asset)
    }

    private fun isPositive(points: Int) = points > 0

    private fun scaleDrawableImage(asset: LottieImageAsset, @DrawableRes drawableId: Int): Bitmap {
        // The !! throws if the id from LeagueAssetsResolver resolves to no drawable.
        return ContextCompat.getDrawable(context, drawableId)!!
                .toBitmap()
                .scaleFor(asset)
    }

    private fun scalePointsImage(asset: LottieImageAsset): Bitmap {
        return pointsTextView.getDrawnBitmap().scaleKeepingAspectRatioFor(asset)
    }

    private companion object {
        const val AUTO_DISMISS_TIME_IN_MILLIS = 3_000L
        const val BOOSTED_AUTO_DISMISS_TIME_IN_MILLIS = 5_000L
        const val OFFSET_TIME_IN_MILLIS = 500L

        const val NO_POINTS = 0
        /**
         * Ids overlap between the two animations, so each id only has meaning inside its own
         * delegate mapping.
         */
        const val POINTS_IMAGE_ID = "image_0"
        const val LEAGUE_IMAGE_ID = "image_1"
        const val BOOSTER_BOOSTED_POINTS_IMAGE_ID = "image_0"
        const val BOOSTER_POINTS_IMAGE_ID = "image_1"
        const val BOOSTER_LEAGUE_IMAGE_ID = "image_2"
    }
}
