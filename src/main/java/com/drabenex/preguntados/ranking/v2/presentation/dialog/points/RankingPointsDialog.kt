/*
 * Shows a dialog that slides its content in, plays a Lottie animation with two images supplied at
 * runtime, plays a sound when the slide ends and closes itself after three seconds. show(points,
 * leagueName) starts all of it in order: it shows the window, starts the slide and the delayed
 * Lottie playback, schedules the auto-dismiss, writes the points text and installs the image
 * delegate. The points image is a snapshot of the points TextView, so that text is set before
 * Lottie asks for the image. Any dismiss cancels the pending timer, and detaching from the window
 * clears both animations.
 */
package com.drabenex.preguntados.ranking.v2.presentation.dialog.points

import android.content.Context
import android.graphics.Bitmap
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieImageAsset
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveAlertDialog
import com.drabenex.preguntados.ranking.R
import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueName
import com.drabenex.preguntados.ranking.v2.presentation.animation.LottieBitmapKt
import com.drabenex.preguntados.ranking.v2.presentation.league.LeagueAssetsResolver
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import com.drabenex.preguntados.sounds.SoundsModule

import java.util.concurrent.TimeUnit

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class RankingPointsDialog(context: Context, themeResId: Int) : ImmersiveAlertDialog(context, themeResId) {

    /**
     * These lookups run on first access, after init has set the content view. NONE skips locking,
     * so these properties are read only from the UI thread. The !! throws if the layout lacks the
     * id.
     */
    private val pointsTextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.ranking_dialog_points)!! }
    private val animationLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<ConstraintLayout>(R.id.ranking_animated_layout)!! }
    private val lottieAnimation by lazy(LazyThreadSafetyMode.NONE) { findViewById<LottieAnimationView>(R.id.ranking_animation)!! }
    private val subscriptions = CompositeDisposable()
    /**
     * The sound is created on first use, which is the first slide end, and it uses the application
     * context rather than the dialog's.
     */
    private val rankingPointsSound by lazy { SoundsModule.createSound(context.applicationContext, R.raw.ranking_points) }

    /**
     * This completes after millis and then dismisses. Adding it to subscriptions lets dismiss
     * cancel a timer that is still pending, for example when the dialog is closed before 3000 ms.
     */
    private fun scheduleAutoDismiss(millis: Long) {
        Completable
            .complete()
            .delay(millis, TimeUnit.MILLISECONDS)
            .onDefaultSchedulers()
            .subscribe { dismiss() }
            .addTo(subscriptions)
    }

    init {
        // The content view is set here, so the lazy view lookups above can find their ids.
        setContentView(R.layout.dialog_ranking_points_v2)
        window?.attributes?.windowAnimations = R.style.RankingDialogAnim
    }

    override fun show() {
        // With 0 points, hasPoints is false, so the points text keeps its layout value.
        show(NO_POINTS, LeagueName.APPRENTICE_1)
    }

    fun show(points: Int, leagueName: LeagueName) {
        // The window is shown before any animation starts on its views.
        super.show()
        startAnimations()
        scheduleAutoDismiss(AUTO_DISMISS_TIME_IN_MILLIS)
        showPointsText(points)
        setLeagueImageDelegate(leagueName)
    }

    private fun createSlideAnimation(): Animation {
        // X stays at 0. Y moves from one own height above (-1.0) down to its resting place (0).
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        ).apply {
            duration = 300
            interpolator = ReducedBounceInterpolator()
            fillAfter = true
            // fillAfter keeps the view at its end position. The 500 ms offset matches the delayed
            // Lottie start below.
            startOffset = OFFSET_TIME_IN_MILLIS
        }
    }

    private fun startAnimations() {
        animationLayout.startAnimation(createSlideAnimation().apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    playRankingSound()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        })
        lottieAnimation.postDelayed({ lottieAnimation.playAnimation() }, OFFSET_TIME_IN_MILLIS)
    }

    private fun setLeagueImageDelegate(leagueName: LeagueName) {
        // Lottie asks this delegate for image assets. The league name is captured for the league
        // image.
        lottieAnimation.setImageAssetDelegate { asset -> resolveImageBitmap(asset, leagueName) }
    }

    private fun showPointsText(points: Int) {
        if (hasPoints(points)) {
            // For example, 25 becomes "+ 25".
            pointsTextView.text = "+ $points"
        }
    }

    /**
     * "image_0" gets the rendered points text and "image_1" gets the league drawable. Any other
     * asset id returns null.
     */
    private fun resolveImageBitmap(asset: LottieImageAsset, name: LeagueName): Bitmap? =
        when (asset.id) {

            POINTS_IMAGE_ID -> createPointsBitmap(asset)
            LEAGUE_IMAGE_ID -> createLeagueBitmap(
                asset,
                LeagueAssetsResolver.INSTANCE.resolveImageResId(name)
            )

            else -> null
        }

    private fun createLeagueBitmap(asset: LottieImageAsset, @DrawableRes imageRes: Int) =
        LottieBitmapKt.scaleFor(ContextCompat.getDrawable(context, imageRes)!!.toBitmap(), asset)

    /**
     * The bitmap is drawn from pointsTextView, so it shows whatever showPointsText wrote.
     */
    private fun createPointsBitmap(asset: LottieImageAsset): Bitmap = LottieBitmapKt.scaleKeepingAspectRatioFor(LottieBitmapKt.getDrawnBitmap(pointsTextView), asset)

    private fun hasPoints(points: Int) = points > NO_POINTS

    private fun playRankingSound() {
        // release is passed to play as its callback.
        rankingPointsSound.play { rankingPointsSound.release() }
    }

    override fun dismiss() {
        // The timer is cleared before the dialog closes. clear, unlike dispose, leaves the
        // composite able to take a new timer on a later show.
        subscriptions.clear()
        super.dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lottieAnimation.clearAnimation()
        animationLayout.clearAnimation()
    }

    private companion object {
        /**
         * These must equal the image asset ids inside the Lottie file, or resolveImageBitmap
         * returns null for them.
         */
        const val POINTS_IMAGE_ID = "image_0"
        const val LEAGUE_IMAGE_ID = "image_1"
        const val AUTO_DISMISS_TIME_IN_MILLIS = 3000L
        const val OFFSET_TIME_IN_MILLIS = 500L
        const val NO_POINTS = 0
    }
}
