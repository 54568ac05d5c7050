/*
 * Displays a horizontal strip of reward counters: a title plus six TextViews, one per known reward
 * type, inflated from view_rewards into this LinearLayout. bindTo first hides every counter and
 * sets a singular or plural title. It then reveals and fills only the counters whose type matches
 * a reward in the list. As a result, a view reused for a different event never shows counts left
 * over from the earlier one.
 */
package com.drabenex.preguntados.events.presentation.adapter.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.drabenex.preguntados.events.R
import com.drabenex.preguntados.events.presentation.model.UiReward

import java.util.Locale

class RewardsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :

    LinearLayout(context, attrs, defStyle) {

    private val title: TextView
    private val coins: TextView
    private val gems: TextView
    private val tickets: TextView
    private val correctAnswers: TextView
    private val heart: TextView
    private val chest: TextView

    init {
        // Inflating with this view as the root attaches the layout's children directly to it,
        // which is why the findViewById lookups below work.
        View.inflate(context, R.layout.view_rewards, this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setHorizontalPadding(context.resources.getDimensionPixelSize(R.dimen.dashboard_rewards_padding))
        setBackgroundResource(R.drawable.bg_dashboard_events_rewards)

        // The !! makes a missing id in view_rewards fail with a NullPointerException at
        // construction rather than at bind time.
        title = findViewById(R.id.title)!!
        coins = findViewById(R.id.coins)!!
        gems = findViewById(R.id.gems)!!
        tickets = findViewById(R.id.tickets)!!
        correctAnswers = findViewById(R.id.correctAnswers)!!
        heart = findViewById(R.id.heart)!!
        chest = findViewById(R.id.chest)!!
    }

    fun bindTo(items: List<UiReward>) {
        hideRewardViews()
        // The plural title is used only for two or more rewards; an empty list shows the singular
        // title and no counters.
        title.text = resources.getString(if (items.size > 1) R.string.reward_plural else R.string.reward)
        items.forEach { bindReward(it) }
    }

    private fun hideRewardViews() {
        listOf(coins, gems, tickets, correctAnswers, heart, chest).forEach { it.visibility = View.GONE }
    }

    private fun bindReward(reward: UiReward) {
        // Matching ignores case, so "COINS" becomes "coins"; Locale.ENGLISH avoids locale-specific
        // lowercase mappings.
        val rewardType = reward.type.lowercase(Locale.ENGLISH)
        // Unknown types give null and are skipped silently; if two rewards share a type, the later
        // quantity overwrites the earlier one.
        findRewardView(rewardType)?.apply {
            visibility = View.VISIBLE
            text = reward.quantity.toString()
        }
    }

    /**
     * The "credits" type maps to the tickets view and "lives" to the heart view.
     */
    private fun findRewardView(type: String): TextView? =
        when (type) {
            "coins" -> coins
            "gems" -> gems
            "credits" -> tickets
            "lives" -> heart
            "right_answers" -> correctAnswers
            "chest" -> chest
            else -> null
        }

    private fun setHorizontalPadding(padding: Int) {
        setPadding(padding, 0, padding, 0)
    }
}
