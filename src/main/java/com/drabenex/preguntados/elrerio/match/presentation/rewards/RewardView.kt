/*
 * Shows a compact icon and amount for one reward; RewardsView adds one of these cells per reward.
 * The icon is found by matching the reward type's name against RewardResource.
 */
package com.drabenex.preguntados.elrerio.match.presentation.rewards

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.elrerio.databinding.ViewRewardBinding
import com.drabenex.preguntados.elrerio.match.core.domain.model.Reward

internal class RewardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    private val binding: ViewRewardBinding

    init {
        binding = ViewRewardBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Returns null when the type name has no RewardResource. setImageDrawable(null) then clears
     * the icon, while the amount is still shown.
     */
    private fun getRewardIcon(type: Reward.Type): Drawable? =
        RewardResource.getResourceByName(type.name)?.let {
            ContextCompat.getDrawable(context, it.icon)
        }

    fun setReward(reward: Reward) {
        binding.rewardIcon.setImageDrawable(getRewardIcon(reward.type))
        // The amount is shown unformatted, so 1500 displays as "1500".
        binding.rewardQuantity.text = reward.amount.toString()
    }
}
