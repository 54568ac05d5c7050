/*
 * Shows a single reward as an icon and an amount. bind turns the domain reward into a local Data
 * value, mapping each domain type to the local RewardType of the same name and converting the
 * amount with toInt(). It then sets the drawable for that type and the amount text.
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
import com.drabenex.preguntados.ranking.v2.core.domain.reward.Reward
import com.drabenex.preguntados.ranking.v2.core.domain.reward.RewardType as DomainRewardType

internal class RewardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val iconImageView: ImageView by bind(R.id.icon)
    private val amountTextView: TextView by bind(R.id.amount)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_new_ranking_reward_v2, this, true)
    }

    /**
     * This when has no else branch, so a new domain reward type will not compile until it is
     * mapped here.
     */
    private fun toRewardData(reward: Reward) = Data(
        rewardType = when (reward.type) {
            DomainRewardType.COINS -> RewardType.COINS
            DomainRewardType.RIGHT_ANSWERS -> RewardType.RIGHT_ANSWERS
            DomainRewardType.CREDITS -> RewardType.CREDITS
            DomainRewardType.GEMS -> RewardType.GEMS
            DomainRewardType.LIVES -> RewardType.LIVES
        }, amount = reward.amount.toInt()
    )

    /**
     * Each of the five local types maps to its own drawable, and this when is also exhaustive
     * without an else branch.
     */
    private fun getIconResource(type: RewardType) = when (type) {
        RewardType.COINS -> R.drawable.ic_coin
        RewardType.LIVES -> R.drawable.ic_live
        RewardType.GEMS -> R.drawable.ic_gem
        RewardType.CREDITS -> R.drawable.ic_credits_rotated
        RewardType.RIGHT_ANSWERS -> R.drawable.ic_right_answer
    }

    fun bind(reward: Reward) {
        toRewardData(reward).run {
            iconImageView.setImageResource(getIconResource(rewardType))
            // The amount is shown as a plain decimal string, so 150 displays as "150".
            amountTextView.text = amount.toString()
        }
    }

    data class Data(val rewardType: RewardType, val amount: Int)

    enum class RewardType {
        COINS, LIVES, GEMS, CREDITS, RIGHT_ANSWERS
    }
}
