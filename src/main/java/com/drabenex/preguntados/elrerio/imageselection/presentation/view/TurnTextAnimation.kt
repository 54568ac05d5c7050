/*
 * Plays a short turn banner on one of two child views, the "me" view or the opponent view, inside
 * a custom ConstraintLayout. The constructor inflates the widget layout into this view, and the
 * two child views are looked up lazily on first use. Each show call builds a new animation set
 * that pops the view in with a bounce and later fades it out. A listener stored beforehand is
 * attached when the animation starts.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.view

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

import com.drabenex.preguntados.elrerio.R

class TurnTextAnimation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val meTurnTextView by lazy { findMeTurnTextView() }
    private val opponentTurnTextView by lazy { findOpponentTurnTextView() }
    /**
     * Null until setAnimationLister is called, and playTurnAnimation attaches whatever is stored
     * at that moment.
     */
    private var animationListener: Animation.AnimationListener? = null

    init {
        // With attachToRoot true, the inflated children are added straight into this layout.
        LayoutInflater.from(context).inflate(R.layout.view_widget_turn_text, this, true)
    }

    /**
     * If the layout lacks this id, the !! throws on first access instead of returning null.
     */
    private fun findMeTurnTextView(): View = findViewById<View>(R.id.pic_duel_me_turn_text_view)!!

    private fun findOpponentTurnTextView(): View = findViewById<View>(R.id.pic_duel_opponent_turn_text_view)!!

    fun createBounceAnimation(duration: Long): Animation {
        // Scales both axes from 0 to 1 around the view's own centre, since each pivot is 0.5
        // relative to itself.
        return ScaleAnimation(
            0f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            this.duration = duration
            interpolator = BounceInterpolator()
            fillBefore = false
            fillAfter = true
        }
    }

    fun createTurnAnimationSet(): Animation {
        // Timeline: the bounce runs from 0 to 500 ms, the view stays fully shown until 1700 ms,
        // and then it fades out over 300 ms, ending at 2000 ms.
        val bounceAnimation = createBounceAnimation(500)
        val alphaAnimation = createAlphaAnimation(1700, 300)

        // With false, each child keeps its own interpolator, so the bounce interpolator affects
        // only the scale.
        return AnimationSet(false).apply {
            addAnimation(bounceAnimation)
            addAnimation(alphaAnimation)
            // The set keeps its final faded state, so the view stays transparent even though its
            // visibility remains VISIBLE.
            fillAfter = true
        }
    }

    fun createAlphaAnimation(startOffset: Long, duration: Long): AlphaAnimation {
        return AlphaAnimation(1f, 0f).apply {
            this.startOffset = startOffset
            this.duration = duration
        }
    }

    fun playTurnAnimation(view: View) {
        // Visibility is set before starting, so a hidden view can show the animation.
        view.visibility = VISIBLE
        val animation = createTurnAnimationSet()
        animation.setAnimationListener(animationListener)
        view.startAnimation(animation)
    }

    fun setAnimationLister(animationListener: Animation.AnimationListener) {
        this.animationListener = animationListener
    }

    fun showMeTurn() = playTurnAnimation(meTurnTextView)

    fun showOpponentTurn() = playTurnAnimation(opponentTurnTextView)
}
