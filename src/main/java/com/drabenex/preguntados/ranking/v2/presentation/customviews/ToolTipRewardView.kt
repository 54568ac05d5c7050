/*
 * Displays one reward as an icon plus a number. The constructor inflates the tool-tip layout into
 * this ConstraintLayout. bind then picks a drawable from the reward type and writes the amount as
 * text. The icon and amount views come from that inflated layout, so bind relies on init having
 * run first.
 */
package com.drabenex.preguntados.ranking.v2.presentation.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.ranking.R
import com.drabenex.preguntados.ranking.v2.core.domain.reward.RewardType

class ToolTipRewardView
@JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val iconImageView by bind<ImageView>(R.id.icon)
    private val amountTextView by bind<TextView>(R.id.amount)

    init {
        inflate(context)
    }

    private fun inflate(context: Context) {
        // With attachToRoot set to true, the layout's children are added directly under this view.
        LayoutInflater.from(context).inflate(R.layout.view_ranking_reward_tool_tip, this, true)
    }

    // There is no else branch, so every RewardType value needs a drawable here for this to
    // compile.
    private fun resolveIconResource(type: RewardType): Int = when (type) {
        RewardType.COINS -> R.drawable.ic_coin
        RewardType.LIVES -> R.drawable.ic_live
        RewardType.GEMS -> R.drawable.ic_gem
        RewardType.CREDITS -> R.drawable.ic_credits_rotated
        RewardType.RIGHT_ANSWERS -> R.drawable.ic_right_answer
    }

    fun bind(data: Data) {
        iconImageView.setImageResource(resolveIconResource(data.rewardType))
        // The amount is shown as a bare decimal, for example 150 becomes "150", with no sign or
        // grouping.
        amountTextView.text = data.amount.toString()
    }

    data class Data(
        val rewardType: RewardType,
        val amount: Int
    )

}
