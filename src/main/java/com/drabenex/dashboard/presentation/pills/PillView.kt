/*
 * A clickable ConstraintLayout pill that passes throttled taps to listeners for either a UiPill or
 * an older Pill, and reports long presses on a UiPill to its parent PillsView. The enter and idle
 * scale animations share one animator slot, so starting either one cancels whichever is running.
 * setInfo stores the UiPill and tags the view with its name. Long presses reach a parent only
 * after setParentPillsView has been called.
 */
package com.drabenex.dashboard.presentation.pills

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.dashboard.R
import com.drabenex.dashboard.domain.Pill
import com.drabenex.dashboard.domain.UiPill
import com.drabenex.dashboard.presentation.PillsView
import com.drabenex.preguntados.styleguide.extension.ThrottleOnClickListener
import java.lang.ref.WeakReference

open class PillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    var onUiPillClickListener: OnUiPillClickListener? = null
    private var animator: Animator? = null
    /**
     * Held weakly: once the parent is gone, get() yields null and long presses reach nobody.
     */
    private var parentPillsView: WeakReference<PillsView>? = null

    open var uiPill: UiPill? = null

    /**
     * The older list dashboard's pill (a Pill, not a UiPill) and its click listener.
     */
    var onPillClickListener: OnPillClickListener? = null
    var pill: Pill? = null

    interface OnUiPillClickListener {
        fun onClick(pill: UiPill)
    }

    interface OnPillClickListener {
        fun onClick(pill: Pill)
    }

    init {
        // Wrapped in ThrottleOnClickListener with 2000 ms; if both uiPill and pill are set, both
        // listeners get the same tap.
        setOnClickListener(ThrottleOnClickListener(2000L) { _ ->
            uiPill?.let {
                onUiPillClickListener?.onClick(it)
            }
            pill?.let { onPillClickListener?.onClick(it) }
        })
        setOnLongClickListener { _ ->
            var handled = false
            uiPill?.let {
                handled = true
                parentPillsView?.get()?.onPillPopped(it)
            }
            handled
        }
        setStateListAnimator(
            AnimatorInflater.loadStateListAnimator(
                context,
                R.animator.pill_state_animator
            )
        )
    }

    fun setInfo(pill: UiPill) {
        this.uiPill = pill
        this.tag = pill.name
    }

    fun setParentPillsView(pillsView: PillsView) {
        parentPillsView = WeakReference(pillsView)
    }

    fun startEnterAnimation(startDelay: Long) {
        animator?.cancel()
        // Scales from 0 to 1 linearly over 250 ms, after the given delay.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.startDelay = startDelay
            interpolator = Interpolator { it }
            duration = 250L
            addUpdateListener { applyEnterScale(it) }
            start()
        }
    }

    private fun applyEnterScale(it: ValueAnimator) {
        with(it.animatedValue as Float) {
            scaleX = this
            scaleY = this
        }
    }

    fun startIdleAnimation(startDelay: Long) {
        animator?.cancel()
        // The interpolator's output, which runs from 1 up to 1.1, becomes the scale here, so the
        // pill pulses from its normal size instead of growing from zero.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.startDelay = startDelay
            interpolator = scaleAnimatorIdleEase()
            duration = 450L
            addUpdateListener { applyIdleScale(it) }
            start()
        }
    }

    private fun applyIdleScale(it: ValueAnimator) {
        with(it.animatedValue as Float) {
            scaleX = this
            scaleY = this
        }
    }

    // Grows up to the apex scale, then shrinks back to the normal size.
    private fun scaleAnimatorIdleEase(): Interpolator =
        Interpolator {
            // Rises linearly to 1.1 at 30% of the run, then falls back to 1: at 0.15 it gives
            // 1.05, and at 1.0 t = 0.7·0.1/0.7 = 0.1, giving 1.0.
            if (it in INTERPOLATOR_GROW_INTERVAL) {
                1 + APEX_GROW_EXTRA_SCALE * it / APEX_GROW_TIME
            } else {
                val t = (it - APEX_GROW_TIME) * APEX_GROW_EXTRA_SCALE / (1 - APEX_GROW_TIME)
                1 + APEX_GROW_EXTRA_SCALE - t
            }
        }

    companion object {
        const val APEX_GROW_EXTRA_SCALE = 0.1f
        const val APEX_GROW_TIME = 0.3f
        val INTERPOLATOR_GROW_INTERVAL = 0.0f..APEX_GROW_TIME
    }
}
