/*
 * Shows a floating points label over the game header. A correct or incorrect TextView from the
 * inflated layout gets a signed score, becomes visible, plays an animation from GameAnimations and
 * hides again when that animation ends. showCorrect and showIncorrect pick the label and the
 * animation, and showResultView runs the show, animate and hide steps.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.game.header

import com.drabenex.preguntados.tugofwar.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.tugofwar.v1.presentation.views.GameAnimations

class PointsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up lazily because the child views only exist once init has inflated the layout into
     * this view; the !! fails fast if the layout lacks the id.
     */
    private val correct: TextView by lazy { findViewById<TextView>(R.id.correct)!! }
    private val incorrect: TextView by lazy { findViewById<TextView>(R.id.incorrect)!! }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_tug_of_war_points, this, true)
    }

    /**
     * Negative values already carry their minus sign, so only zero and positive values get a plus:
     * -3 gives "-3", 0 gives "+0" and 5 gives "+5".
     */
    fun formatPoints(points: Int): String {
        return if (points < 0) {
            "$points"
        } else {
            "+$points"
        }
    }

    fun showResultView(resultView: TextView, text: String, animation: Animation) {
        resultView.text = text
        resultView.visibility = View.VISIBLE
        animation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // Invisible rather than gone, so the hidden label keeps its space in the layout.
                resultView.visibility = View.INVISIBLE
            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })
        resultView.startAnimation(animation)
    }

    fun showCorrect(points: Int) {
        showResultView(correct, formatPoints(points), GameAnimations.pointsAnimationRight())
    }

    fun showIncorrect(points: Int) {
        showResultView(incorrect, formatPoints(points), GameAnimations.pointsAnimationWrong())
    }
}
