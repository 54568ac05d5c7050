/*
 * Keeps an append-only list of cards, each a Free or Premium set of rewards, and shows each card
 * as a horizontal LinearLayout of reward views. addData appends a card and notifies one insertion.
 * The view type is 1 for Premium and 0 for Free, and it tells the holder which reward view class
 * to build.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.container

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.dailyquestion.R
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Reward
import com.drabenex.preguntados.dailyquestion.v4.core.domain.RewardType
import com.drabenex.preguntados.dailyquestion.v4.presentation.views.FreeRewardView
import com.drabenex.preguntados.dailyquestion.v4.presentation.views.PremiumRewardView
import com.drabenex.preguntados.dailyquestion.v4.presentation.views.RewardView

/**
 * The welcome screen's cards, one per daily question (free first, then premium), each showing the
 * rewards it can give.
 */
class RewardsAdapter : RecyclerView.Adapter<RewardsAdapter.CardViewHolder>() {

    sealed class RewardsData(val rewards: List<Reward>) {
        class Free(rewards: List<Reward>) : RewardsData(rewards)
        class Premium(rewards: List<Reward>) : RewardsData(rewards)
    }

    private val cards = mutableListOf<RewardsData>()

    /**
     * Cards appear in the order they are added, and the inserted position is the last index; for
     * example, the second card goes to position 1.
     */
    fun addData(data: RewardsData) {
        cards.add(data)
        notifyItemInserted(cards.size - 1)
    }

    override fun getItemCount() = cards.size

    /**
     * For example, a list of [Free, Premium] gives view types 0 and 1.
     */
    override fun getItemViewType(position: Int) = if (cards[position] is RewardsData.Premium) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        // The card is built in code at wrap-content size, and its reward views are only added at
        // bind time.
        val card = LinearLayout(parent.context)
        card.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return CardViewHolder(card, viewType == 1)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) = holder.bind(cards[position].rewards)

    class CardViewHolder(private val card: LinearLayout, private val isPremium: Boolean) : RecyclerView.ViewHolder(card) {

        fun bind(rewards: List<Reward>) {
            // Holders are recycled, so the views from a previously bound card are dropped before
            // the new ones are added.
            card.removeAllViews()
            rewards.forEach { reward ->
                val view: RewardView = if (isPremium) PremiumRewardView(card.context) else FreeRewardView(card.context)
                view.init(iconOf(reward.type), reward.amount)
                card.addView(view)
            }
        }

        // The when expression is exhaustive over RewardType, so adding a type without an icon here
        // fails to compile.
        private fun iconOf(type: RewardType) = when (type) {
            RewardType.RIGHT_ANSWERS -> R.drawable.ic_right_answer
            RewardType.COINS -> R.drawable.ic_coin
            RewardType.GEMS -> R.drawable.ic_gem
            RewardType.CREDITS -> R.drawable.ic_credits_rotated
            RewardType.LIVES -> R.drawable.ic_live
        }
    }
}
