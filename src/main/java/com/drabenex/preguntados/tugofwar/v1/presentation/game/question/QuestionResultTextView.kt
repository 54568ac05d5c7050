/*
 * Plays a correct or incorrect result banner. showCorrect or showIncorrect picks the matching
 * styleguide TextView and a string resource from QuestionResultText, and showResult makes the view
 * visible, sets the text and starts GameAnimations.resultAnimation(). A callback stored through
 * setAnimationLister runs when that animation ends, so the caller can continue once the banner has
 * played. It must be set before showResult is called for any callback to be attached to that
 * animation.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.game.question

import com.drabenex.preguntados.tugofwar.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.styleguide.text.TextView
import com.drabenex.preguntados.tugofwar.v1.presentation.views.GameAnimations

class QuestionResultTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val correctTextView: TextView by lazy { findViewById<TextView>(R.id.correct_text_view)!! }
    private val incorrectTextView: TextView by lazy { findViewById<TextView>(R.id.incorrect_text_view)!! }
    private var listener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_tug_of_war_question_result, this, true)
    }

    /**
     * resultText is a string resource id, passed to setText(Int); nothing here hides the view
     * again after the animation.
     */
    fun showResult(view: android.widget.TextView, resultText: Int) {
        view.visibility = View.VISIBLE
        view.setText(resultText)
        // The animation is fetched on each call; when no listener is stored, listener?.let below
        // yields null and the animation runs with no end callback.
        val animation = GameAnimations.resultAnimation()
        // The listener is read again when the animation ends, so the latest one set is called
        animation.setAnimationListener(listener?.let {
            object : Animation.AnimationListener {

                override fun onAnimationRepeat(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    listener!!.invoke()
                }

                override fun onAnimationStart(animation: Animation?) {

                }
            }
        })
        view.startAnimation(animation)
    }

    /**
     * Stores the end-of-animation callback used by later showResult calls; a newer value replaces
     * the old one.
     */
    fun setAnimationLister(listener: () -> Unit) {
        this.listener = listener
    }

    fun showCorrect() {
        showResult(correctTextView, QuestionResultText.INSTANCE.getForResult(QuestionResultText.QuestionResult.CORRECT))
    }

    fun showIncorrect() {
        showResult(incorrectTextView, QuestionResultText.INSTANCE.getForResult(QuestionResultText.QuestionResult.INCORRECT))
    }
}
