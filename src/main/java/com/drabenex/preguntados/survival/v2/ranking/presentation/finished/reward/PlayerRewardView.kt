/*
 * Displays up to three rewards, each as an amount text and a currency icon, inside a layout it
 * inflates into itself. showMultipleRewards fills the three slots in order through bindRewardAt.
 * That call reveals a slot, and the separator before it, only when the list has a reward at that
 * index. showSingleReward fills only the first slot. Both make the whole view visible and convert
 * each reward type with mapToCurrency. Nothing here ever hides a slot, so it keeps whatever
 * visibility it already had.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.finished.reward

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.styleguide.currency.CurrencyImageView
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.core.domain.Reward
import com.drabenex.preguntados.survival.v2.core.domain.RewardType

class PlayerRewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val firstRewardIcon: CurrencyImageView by bind(R.id.first_player_reward_icon)
    private val firstRewardAmount: TextView by bind(R.id.first_player_reward_text)
    /**
     * The two separators sit between slots: entry 0 precedes the second slot and entry 1 precedes
     * the third, which bindRewardAt relies on by looking up index - 1.
     */
    private val separators: List<View> by bind(R.id.first_separator, R.id.second_separator)
    private val secondRewardIcon: CurrencyImageView by bind(R.id.second_player_reward_icon)
    private val secondRewardAmount: TextView by bind(R.id.second_player_reward_text)
    private val thirdRewardIcon: CurrencyImageView by bind(R.id.third_player_reward_icon)
    private val thirdRewardAmount: TextView by bind(R.id.third_player_reward_text)

    init {
        // Attaching to this view makes the inflated children its own, so the bind lookups above
        // resolve against them.
        LayoutInflater.from(context)
            .inflate(R.layout.view_survival_ranking_reward_to_collect, this, true)
        // The view asks for the full width of its parent and only as much height as its content
        // needs.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * With two rewards, slots 0 and 1 and the first separator are shown, while slot 2 and the
     * second separator are left untouched rather than hidden.
     */
    fun showMultipleRewards(rewards: List<Reward>) {
        bindRewardAt(0, rewards, firstRewardAmount, firstRewardIcon)
        bindRewardAt(1, rewards, secondRewardAmount, secondRewardIcon)
        bindRewardAt(2, rewards, thirdRewardAmount, thirdRewardIcon)
        visibility = View.VISIBLE
    }

    /**
     * No separator or later slot is touched, and the amount text's own visibility is left as it
     * is.
     */
    fun showSingleReward(reward: Reward) {
        firstRewardAmount.text = reward.amount.toString()
        firstRewardIcon.currency = mapToCurrency(reward.type)
        visibility = View.VISIBLE
        firstRewardIcon.visibility = View.VISIBLE
    }

    fun bindRewardAt(
        index: Int,
        rewards: List<Reward>,
        amount: TextView,
        icon: CurrencyImageView
    ) {
        // getOrNull makes an index past the end a no-op, for example index 2 on a one-element
        // list; for index 0 the separator lookup at -1 also yields null.
        rewards.getOrNull(index)?.let { reward ->
            amount.text = reward.amount.toString()
            icon.currency = mapToCurrency(reward.type)
            icon.visibility = View.VISIBLE
            amount.visibility = View.VISIBLE
            // The separator before this reward, if any
            separators.getOrNull(index - 1)?.let { separator -> separator.visibility = View.VISIBLE }
        }
    }

    /**
     * This is a when expression, so it must cover every RewardType; adding a type fails
     * compilation until it is mapped here.
     */
    fun mapToCurrency(type: RewardType): CurrencyImageView.Currency {
        return when (type) {
            RewardType.COINS -> CurrencyImageView.Currency.COIN
            RewardType.LIVES -> CurrencyImageView.Currency.LIFE
            RewardType.CREDITS -> CurrencyImageView.Currency.CREDIT
            RewardType.RIGHT_ANSWERS -> CurrencyImageView.Currency.RIGHT_ANSWER
            RewardType.GEMS -> CurrencyImageView.Currency.GEM
        }
    }
}
