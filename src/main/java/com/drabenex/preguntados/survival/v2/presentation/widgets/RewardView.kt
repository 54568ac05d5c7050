/*
 * A frame that shows or hides a reward amount taken from ScoreViewData. The amount is written as
 * plain text, and hiding removes the frame from layout.
 */
package com.drabenex.preguntados.survival.v2.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.survival.R

class RewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val amountTextView: TextView by bind(R.id.reward_amount)

    init {
        LayoutInflater.from(context).inflate(R.layout.survival_view_reward_v2, this, true)
    }

    /**
     * Showing also makes the view visible, so no separate visibility call is needed; an amount of
     * 250 shows as "250", with no formatting or sign.
     */
    fun show(scoreViewData: ScoreViewData) {
        visibility = View.VISIBLE
        amountTextView.text = scoreViewData.amount.toString()
    }

    /**
     * GONE frees the layout space as well as hiding the view.
     */
    fun hide() {
        visibility = View.GONE
    }

}
