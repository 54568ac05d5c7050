/*
 * Fills a list of award rows, each showing a finishing position or position range next to the
 * rewards for it. onCreateViewHolder inflates a row, and its holder looks up the label and reward
 * container once. onBindViewHolder then takes the award at that index, writes its position label
 * and rebuilds its reward icons. The award list is fixed when the adapter is built, and the item
 * count follows its size.
 */
package com.drabenex.preguntados.survivalarena.presentation.lobby.rewardsinfo.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.survivalarena.R
import com.drabenex.preguntados.survivalarena.presentation.CurrencyAssetMapper
import com.drabenex.preguntados.survivalarena.presentation.lobby.rewardsinfo.AwardViewData

class RewardsInfoRecyclerViewAdapter(private val awards: List<AwardViewData>) :
    RecyclerView.Adapter<RewardsInfoRecyclerViewAdapter.RewardsInfoViewHolder>() {

    override fun onBindViewHolder(holder: RewardsInfoViewHolder, position: Int) {
        // Both binders read the same award, and each rewrites only its own view.
        awards[position].run {
            bindPosition(holder, this)
            bindRewards(holder, this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardsInfoViewHolder =
        RewardsInfoViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.survival_arena_lobby_info_dialog_list_item,
                parent,
                false
            )
        )

    fun bindRewards(viewHolder: RewardsInfoViewHolder, data: AwardViewData) {
        // A recycled row still holds its former award's rewards, so they are removed first.
        // Rewards whose currency has no asset mapping are skipped rather than shown without an
        // icon.
        viewHolder.rewardsView.removeAllViews()
        data.rewards.forEach { reward ->
            CurrencyAssetMapper.getAssetResourceFor(reward.currency)?.also { currency ->
                viewHolder.rewardsView.addReward(currency, reward.amount)
            }
        }
    }

    /**
     * For example, firstPosition 4 with thresholdPosition 10 shows "4º-10º", and a null threshold
     * shows just "4º"; the threshold goes through toInt() before printing.
     */
    fun bindPosition(viewHolder: RewardsInfoViewHolder, data: AwardViewData) {
        with(viewHolder.rewardPosition) {
            // The text is set afresh on each bind, so a recycled row never keeps its former range
            // suffix.
            text = "${data.firstPosition}º"
            data.thresholdPosition?.also { position ->
                text = "$text-${position.toInt()}º"
            }
        }
    }

    override fun getItemCount(): Int = awards.size

    class RewardsInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! throws if the row layout lacks this id, which fails at holder creation rather
         * than at bind time.
         */
        val rewardsView: RewardsInfoView =
            itemView.findViewById(R.id.survival_arena_info_dialog_rewards_view)!!
        val rewardPosition: TextView =
            itemView.findViewById(R.id.survival_arena_info_dialog_position_text)!!
    }
}
