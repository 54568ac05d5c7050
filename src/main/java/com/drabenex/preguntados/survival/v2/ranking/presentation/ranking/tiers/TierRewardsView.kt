/*
 * Stacks three tier rows and fills them from a TierRewards. show binds the data before making the
 * view visible. hide only collapses the view and leaves the bound content in place.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.ranking.tiers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.ranking.core.domain.TierRewards

class TierRewardsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val tiers: List<TierRewardView> by bind(
        R.id.first_tier,
        R.id.second_tier,
        R.id.third_tier
    )

    init {
        LayoutInflater.from(context).inflate(R.layout.view_ranking_tier_rewards, this, true)
        // Full width, with a height that wraps its three rows.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun bindRewards(rewards: TierRewards) {
        // Row i binds rewards.tierRewards[i], so the list needs at least three entries or this
        // throws IndexOutOfBoundsException.
        tiers.forEachIndexed { index, tier ->
            tier.bind(rewards.tierRewards[index])
        }
    }

    fun hide() {
        visibility = View.GONE
    }

    fun show(tierRewards: TierRewards) {
        bindRewards(tierRewards)
        visibility = View.VISIBLE
    }

}
