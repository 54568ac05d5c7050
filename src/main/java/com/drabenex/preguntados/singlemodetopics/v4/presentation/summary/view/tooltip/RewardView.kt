/*
 * Custom constraint layout that inflates its own reward layout and shows one reward as an icon
 * next to a number. Callers build a Data value and pass it to bind, which maps the reward type to
 * a drawable and writes the amount as text.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.view.tooltip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.R
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward

class RewardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    private val iconImageView: ImageView by bind(R.id.icon)
    private val amountTextView: TextView by bind(R.id.amount)

    /**
     * Inflating with attachToRoot set to true makes this view the parent, so the icon and amount
     * children live inside it.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_single_mode_topics_reward, this, true)
    }

    fun bind(data: Data) {
        iconImageView.setImageResource(iconResourceFor(data.rewardType))
        amountTextView.text = data.amount.toString()
    }

    /**
     * Because it is used as an expression, this when must cover every Reward.Type, so a new type
     * needs an icon here.
     */
    private fun iconResourceFor(rewardType: Reward.Type) = when (rewardType) {
        Reward.Type.COINS -> R.drawable.ic_coin
        Reward.Type.LIVES -> R.drawable.ic_live
        Reward.Type.GEMS -> R.drawable.ic_gem
        Reward.Type.CREDITS -> R.drawable.ic_credits_rotated
        Reward.Type.RIGHT_ANSWERS -> R.drawable.ic_right_answer
    }

    data class Data(val rewardType: Reward.Type, val amount: Int)
}
