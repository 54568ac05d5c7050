/*
 * Renders one reward as an icon and a numeric amount. Construction inflates the reward layout into
 * this view, which supplies the icon and amount children the bindings look up. blind then picks a
 * drawable for the reward type and writes the amount as text.
 */
package com.drabenex.preguntados.ranking.v1.presentation.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.ranking.R

class RewardView : ConstraintLayout {

    private val iconImageView by bind<ImageView>(R.id.icon)
    private val amountTextView by bind<TextView>(R.id.amount)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Attaching the layout to this view puts the icon and amount children inside it, where the
        // bindings find them.
        LayoutInflater.from(context).inflate(R.layout.view_new_ranking_reward_v1, this, true)
    }

    /**
     * The when covers every RewardType, so a new type without a branch fails to compile.
     */
    private fun getRewardIcon(type: RewardType): Int = when (type) {
        RewardType.COINS -> R.drawable.ic_coin
        RewardType.LIVES -> R.drawable.ic_live
        RewardType.GEMS -> R.drawable.ic_gem
        RewardType.CREDITS -> R.drawable.ic_credits_rotated
        RewardType.RIGHT_ANSWERS -> R.drawable.ic_right_answer
    }

    fun blind(data: Data) {
        iconImageView.setImageResource(getRewardIcon(data.rewardType))
        amountTextView.text = data.amount.toString()
    }

    enum class RewardType {
        COINS,
        LIVES,
        GEMS,
        CREDITS,
        RIGHT_ANSWERS
    }

    data class Data(val rewardType: RewardType, val amount: Int)
}
