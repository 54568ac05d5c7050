/*
 * Shows a horizontal strip of reward counters: a title followed by one text view per reward kind,
 * of which only the kinds present in the bound list are visible. Each bind first hides every
 * counter, then matches each reward to its view by lowercased type name and shows its quantity.
 */
package com.drabenex.preguntados.dashboard.presentation.events.adapter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.drabenex.preguntados.dashboard.R
import com.drabenex.preguntados.features.core.domain.Reward
import java.util.Locale

class RewardsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var title: TextView
    private lateinit var coins: TextView
    private lateinit var gems: TextView
    private lateinit var tickets: TextView
    private lateinit var correctAnswers: TextView
    private lateinit var heart: TextView
    private lateinit var chest: TextView

    /**
     * The layout must be inflated into this view before bindViews, since the lookups search its
     * children.
     */
    init {
        inflate(context, R.layout.view_rewards, this)
        orientation = HORIZONTAL
        bindViews()
        context.resources.getDimensionPixelSize(R.dimen.dashboard_rewards_padding).let { setHorizontalPadding(it) }
        setBackgroundResource(R.drawable.bg_dashboard_events_rewards)
    }

    private fun showReward(reward: Reward) {
        // Lowercasing with Locale.ENGLISH makes the match case-insensitive, e.g. "COINS" reaches
        // the coins view; an unknown type finds no view and is ignored.
        val type = reward.type.lowercase(Locale.ENGLISH)
        findRewardView(type)?.apply {
            visibility = View.VISIBLE
            text = reward.quantity.toString()
        }
    }

    private fun bindViews() {
        title = findViewById(R.id.title)!!
        coins = findViewById(R.id.coins)!!
        gems = findViewById(R.id.gems)!!
        tickets = findViewById(R.id.tickets)!!
        correctAnswers = findViewById(R.id.correctAnswers)!!
        heart = findViewById(R.id.heart)!!
        chest = findViewById(R.id.chest)!!
    }

    private fun setHorizontalPadding(padding: Int) {
        setPadding(padding, 0, padding, 0)
    }

    fun bindTo(items: List<Reward>) {
        // Hiding first clears counters left visible by an earlier bind; the title is not hidden.
        // An empty list shows the singular title and no counters, and two rewards of the same type
        // leave the last quantity shown.
        hideAllRewards()
        title.text = resources.getString(if (items.size > 1) R.string.reward_plural else R.string.reward)
        items.forEach { showReward(it) }
    }

    private fun hideAllRewards() {
        listOf(coins, gems, tickets, correctAnswers, heart, chest).forEach { it.visibility = View.GONE }
    }

    /**
     * Reward types map to views by name: "credits" shows in tickets, "right_answers" in
     * correctAnswers, "lives" in heart and "chest" in chest.
     */
    private fun findRewardView(type: String): TextView? = when (type) {
        "coins" -> coins
        "gems" -> gems
        "credits" -> tickets
        "right_answers" -> correctAnswers
        "lives" -> heart
        "chest" -> chest
        else -> null
    }
}
