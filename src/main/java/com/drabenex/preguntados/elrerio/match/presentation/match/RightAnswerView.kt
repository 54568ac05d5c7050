/*
 * A power-up button that inflates right_answer_view into itself and shows its state by tinting.
 * setEnabled records the flag, then removes or applies a grey filter on the image and switches the
 * text colour. performClick then either runs normal click handling or, when disabled, only calls
 * onClickDisabled.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.elrerio.R

class RightAnswerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val rightAnswerInageView: ImageView by bind(R.id.right_answer_power_up_image)
    private val rightAnswerText: TextView by bind(R.id.right_answer_power_up_name)

    /**
     * Called instead of the click listener when the view is tapped while disabled; by default it
     * does nothing.
     */
    var onClickDisabled: () -> Unit = { }
    private var isRightAnswersEnabled: Boolean = true

    init {
        LayoutInflater.from(context).inflate(R.layout.right_answer_view, this, true)
    }

    /**
     * Setting saturation to 0 removes all colour, so the icon is drawn in grey tones.
     */
    private fun ImageView.applyGrayscale() {
        val ma = ColorMatrix().apply {
            setSaturation(0f)
        }

        setColorFilter(ColorMatrixColorFilter(ma))
    }

    private fun ImageView.clearGrayscale() {
        clearColorFilter()
    }

    override fun performClick(): Boolean {
       return if (isRightAnswersEnabled) {
            super.performClick()
        } else {
            onClickDisabled.invoke()
            false
        }
    }

    /**
     * Does not call super, so the view stays clickable; clicks still reach performClick, which
     * then routes them to onClickDisabled.
     */
    override fun setEnabled(enabled: Boolean) {
        isRightAnswersEnabled = enabled
        if (isRightAnswersEnabled) {
            rightAnswerInageView.clearGrayscale()
            rightAnswerText.setTextColor(ContextCompat.getColor(context, R.color.pic_duel_right_answer_text_enabled))
        } else {
            rightAnswerInageView.applyGrayscale()
            rightAnswerText.setTextColor(ContextCompat.getColor(context, R.color.pic_duel_right_answer_text_disabled ))
        }
    }

}
