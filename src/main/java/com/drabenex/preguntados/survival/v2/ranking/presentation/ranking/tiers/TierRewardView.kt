/*
 * Shows one ranking tier as a medal icon plus three reward slots. bind picks the medal drawable
 * for the tier's name through getMedalDrawable. It then fills each of the three RewardViews with
 * the reward at the same position, after toRewardData converts the domain reward type into the
 * RewardView type. The view inflates its own layout in init, so the bound ids must come from that
 * layout.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.ranking.tiers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.core.domain.Reward
import com.drabenex.preguntados.survival.v2.core.domain.RewardType
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Tier
import com.drabenex.preguntados.survival.v2.ranking.core.domain.TierReward

class TierRewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val iconImageView: ImageView by bind(R.id.icon)
    private val rewardViews: List<RewardView> by bind(
        R.id.first_reward,
        R.id.second_reward,
        R.id.third_reward
    )

    init {
        LayoutInflater.from(context).inflate(R.layout.view_ranking_tier_reward, this, true)
        // Adds right padding in raw pixels, not dp.
        setPadding(0, 0, 4, 0)
    }

    /**
     * The mapping is one to one, and the when has no else branch, so a new domain RewardType will
     * not compile until it is mapped here.
     */
    fun toRewardData(reward: Reward) = RewardView.Data(
        when (reward.type) {
            RewardType.COINS -> RewardView.RewardType.COINS
            RewardType.RIGHT_ANSWERS -> RewardView.RewardType.RIGHT_ANSWERS
            RewardType.CREDITS -> RewardView.RewardType.CREDITS
            RewardType.GEMS -> RewardView.RewardType.GEMS
            RewardType.LIVES -> RewardView.RewardType.LIVES
        },
        reward.amount.toInt()
    )

    fun bind(tierReward: TierReward) {
        iconImageView.setImageResource(getMedalDrawable(tierReward.name))

        // Slot i shows tierReward.rewards[i]. Fewer than three rewards throws
        // IndexOutOfBoundsException, and any reward after the third is not shown.
        rewardViews.forEachIndexed { index, rewardView ->
            rewardView.blind(toRewardData(tierReward.rewards[index]))
        }
    }

    fun getMedalDrawable(tier: Tier) = when (tier) {
        Tier.STONE -> R.drawable.survival_stone_medal
        Tier.BRONZE -> R.drawable.survival_bronze_medal
        Tier.SILVER -> R.drawable.survival_silver_medal
        Tier.GOLD -> R.drawable.survival_gold_medal
    }

}
