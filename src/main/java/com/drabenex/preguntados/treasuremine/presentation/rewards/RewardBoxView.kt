/*
 * Shows a list of rewards as child views of this LinearLayout. setRewards walks the list, and each
 * reward becomes a RewardItemView filled from that reward. The item is then appended as the last
 * child.
 */
package com.drabenex.preguntados.treasuremine.presentation.rewards

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.drabenex.preguntados.treasuremine.core.domain.model.Reward

class RewardBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Appends without removing existing children, so a second call shows both lists one after the
     * other. An empty list adds nothing.
     */
    fun setRewards(rewards: List<Reward>) {
        rewards.forEach { reward ->
            addReward(reward)
        }
    }

    fun addReward(reward: Reward) {
        val rewardItemView = createRewardItemView(reward)
        addRewardItem(rewardItemView)
    }

    fun createRewardItemView(reward: Reward): RewardItemView {
        return RewardItemView(context).apply {
            setReward(reward)
        }
    }

    fun addRewardItem(rewardItemView: RewardItemView) {
        addView(rewardItemView)
    }
}
