/*
 * Lays out a horizontal row of RewardView cells, one per reward in list order. A left inset is
 * taken from a dimension resource.
 */
package com.drabenex.preguntados.elrerio.match.presentation.rewards

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.match.core.domain.model.Reward

internal class RewardsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    /**
     * The setter sets only the left padding and resets top, right and bottom to zero; the getter
     * reads paddingLeft.
     */
    private var horizontalPadding: Int
        get() = paddingLeft
        set(value) {
            setPadding(value, 0, 0, 0)
        }

    init {
        orientation = HORIZONTAL
        horizontalPadding =
            context.resources.getDimensionPixelSize(R.dimen.pic_duel_match_rewards_horizontal_padding)
    }

    private fun addReward(reward: Reward) {
        val rewardView = RewardView(context)
        rewardView.setReward(reward)
        addView(rewardView)
    }

    /**
     * Appends cells without clearing existing ones, so calling this twice with two rewards shows
     * four cells. An empty list adds nothing.
     */
    fun setRewards(rewards: List<Reward>) = rewards.forEach { addReward(it) }
}
