/*
 * Shows a short-lived dialog saying the player's ranking points were capped. Callers must use
 * show(cap). It opens the window, slides the content in from above after half a second, starts a
 * three-second close timer, and fills the title and a subtitle chosen by the cap type. The timer
 * lives in a CompositeDisposable that dismiss clears, so closing earlier cancels the pending
 * automatic close.
 */
package com.drabenex.preguntados.ranking.v4.presentation.dialog.cap

import io.reactivex.rxjava3.kotlin.addTo
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.errortracker.ErrorTracker
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveAlertDialog
import com.drabenex.preguntados.ranking.R
import com.drabenex.preguntados.ranking.v4.core.domain.event.CappedEvent
import com.drabenex.preguntados.ranking.v4.core.domain.event.CappedEventType
import com.drabenex.preguntados.ranking.v4.presentation.dialog.points.ReducedBounceInterpolator

import java.util.concurrent.TimeUnit

@Suppress("DEPRECATION")
class RankingPointsCapDialog(context: Context, themeResId: Int) : ImmersiveAlertDialog(context, themeResId) {

    /**
     * Views resolve on first use, after init has set the content view. The unsynchronized lazy
     * assumes main-thread access, and a missing id throws on the cast.
     */
    private val title: TextView by lazy(LazyThreadSafetyMode.NONE) { findTitleView() }
    private val subtitle: TextView by lazy(LazyThreadSafetyMode.NONE) { findSubtitleView() }
    private val animationLayout: ConstraintLayout by lazy(LazyThreadSafetyMode.NONE) { findAnimatedLayout() }
    private val subscriptions = io.reactivex.rxjava3.disposables.CompositeDisposable()

    init {
        setContentView(R.layout.dialog_ranking_points_cap_v4)
        window?.attributes?.windowAnimations = R.style.RankingDialogAnim
    }

    /**
     * Kept empty so the plain show() never opens the dialog without a cap. show(cap) reaches the
     * platform through super.show().
     */
    override fun show() {
        //Intentionally left empty
    }

    fun show(cap: CappedEvent) {
        super.show()
        startEntranceAnimation()
        // Timeline from here: the slide starts at 500 ms, ends at 800 ms, and dismiss runs at 3000
        // ms.
        scheduleAutoDismiss(AUTO_DISMISS_TIME_IN_MILLIS)
        showTitle()
        setSubtitleForCap(cap)
    }

    private fun findAnimatedLayout() = findViewById<View>(R.id.ranking_animated_layout) as ConstraintLayout

    private fun findSubtitleView() = findViewById<View>(R.id.ranking_cap_dialog_subtitle) as TextView

    private fun findTitleView() = findViewById<View>(R.id.ranking_cap_dialog_title) as TextView

    /**
     * Clears first so a timer still pending cannot call dismiss again. A failing platform dismiss
     * is reported to ErrorTracker instead of propagating.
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
     * Waits on the io scheduler, then hops to the main thread because dismiss touches the window.
     * Each call adds one more timer, and the first to fire clears the rest through dismiss.
     */
    fun scheduleAutoDismiss(timeInMillis: Long) {
        val disposable = io.reactivex.rxjava3.core.Completable.complete().delay(timeInMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { dismiss() }
        disposable.addTo(subscriptions)
    }

    fun createEntranceAnimation(): Animation {
        // Moves only vertically, from one own height above the final spot (-1) to it (0).
        // fillAfter keeps the end position once the animation stops.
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

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationLayout.clearAnimation()
    }

    fun startEntranceAnimation() {
        val animation = createEntranceAnimation()
        animationLayout.startAnimation(animation)
    }

    /**
     * The when is an expression, so it must cover every CappedEventType, and a new type fails to
     * compile until it gets a string here. The limit is passed as text, e.g. limit 5 becomes the
     * argument "5".
     */
    fun setSubtitleForCap(cap: CappedEvent) = when (cap.type) {
        CappedEventType.CLASSIC_GAME_MAX_WINS -> subtitle.setText(context.getString(com.drabenex.preguntados.resources.R.string.points_cap_classic, cap.limit.toString()))
        CappedEventType.CLASSIC_GAME_MIN_CROWNS -> subtitle.setText(context.getString(com.drabenex.preguntados.resources.R.string.points_cap_giveup, cap.limit.toString()))
    }

    fun showTitle() {
        title.text = context.getString(com.drabenex.preguntados.resources.R.string.points_cap_title)
    }

    private companion object {
        const val AUTO_DISMISS_TIME_IN_MILLIS = 3_000L
        const val OFFSET_TIME_IN_MILLIS = 500L
    }
}
