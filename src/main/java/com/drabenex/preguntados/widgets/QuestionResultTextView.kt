/*
 * Shows one of three result labels (correct, incorrect, time out) with a pop-in and fade-out
 * animation. The labels come from a layout inflated into this view. An optional listener is stored
 * first and attached to each animation as it starts. clearAnimationListener detaches that listener
 * and stops all three labels.
 */
package com.drabenex.preguntados.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.styleguide.R

class QuestionResultTextView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up lazily because the children exist only after init inflates the layout.
     */
    private val timeOutTextView: View by lazy { findViewById<View>(R.id.time_out_text_view) }
    private val correctTextView: View by lazy { findViewById<View>(R.id.correct_text_view) }
    private val incorrectTextView: View by lazy { findViewById<View>(R.id.incorrect_text_view) }
    private var animationListener: Animation.AnimationListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the layout's children become children of this view and
        // findViewById can reach them.
        inflater.inflate(R.layout.layout_text_question_result, this, true)
    }

    private fun createFadeAnimation(startOffset: Long, duration: Long): AlphaAnimation {
        val fadeAnimation = AlphaAnimation(1f, 0f)
        fadeAnimation.startOffset = startOffset
        fadeAnimation.duration = duration

        return fadeAnimation
    }

    private fun createScaleAnimation(duration: Long): Animation {
        // Pivots of 0.5 relative to itself scale the label outward from its centre.
        val scaleR1 = ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        scaleR1.duration = duration
        scaleR1.interpolator = BounceInterpolator()
        scaleR1.fillBefore = false
        scaleR1.fillAfter = true
        return scaleR1
    }

    fun clearAnimationListener() {
        animationListener = null

        // Listeners are removed before clearAnimation, so the old listener is not called back
        // while the animations are stopped.
        timeOutTextView.animation?.setAnimationListener(null)
        correctTextView.animation?.setAnimationListener(null)
        incorrectTextView.animation?.setAnimationListener(null)

        timeOutTextView.clearAnimation()
        correctTextView.clearAnimation()
        incorrectTextView.clearAnimation()
    }

    /**
     * Timeline: the label scales from 0 to full size with a bounce over the first 500 ms, then
     * fades from 1700 to 2000 ms. AnimationSet(false) lets each child keep its own interpolator.
     * fillAfter holds alpha 0 at the end, so the label stays unseen while still VISIBLE.
     */
    internal fun createResultAnimation(): Animation {
        val scaleR1 = createScaleAnimation(duration = 500L)
        val fadeAnimation = createFadeAnimation(startOffset = 1700L, duration = 300L)

        val animSet = AnimationSet(false)
        animSet.addAnimation(scaleR1)
        animSet.addAnimation(fadeAnimation)
        animSet.fillAfter = true

        return animSet
    }

    /**
     * The listener is read when the animation starts, so setAnimationLister must come before a
     * show call to take effect. No view is hidden here, so a label shown earlier keeps VISIBLE.
     */
    internal fun playAnimation(view: View) {
        view.visibility = View.VISIBLE
        val animation = createResultAnimation()
        animation.setAnimationListener(this.animationListener)
        view.startAnimation(animation)
    }

    fun setAnimationLister(animationListener: Animation.AnimationListener) {
        this.animationListener = animationListener
    }

    fun showCorrect() {
        playAnimation(correctTextView)
    }

    fun showIncorrect() {
        playAnimation(incorrectTextView)
    }

    fun showTimeOut() {
        playAnimation(timeOutTextView)
    }
}
