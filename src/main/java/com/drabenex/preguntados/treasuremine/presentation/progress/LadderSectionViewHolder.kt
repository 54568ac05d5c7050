/*
 * Holds one ladder row and copies a LadderSection onto its milestone view, hiding the milestone
 * when the section has no chest.
 */
package com.drabenex.preguntados.treasuremine.presentation.progress

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.drabenex.preguntados.treasuremine.R
import com.drabenex.preguntados.treasuremine.databinding.ViewLadderSectionBinding

/**
 * The row is inflated without a parent, so layout params from its root element are not applied.
 * The lint warning about this is suppressed.
 */
@SuppressLint("InflateParams")
class LadderSectionViewHolder(context: Context) : RecyclerView.ViewHolder(
    View.inflate(
        context,
        R.layout.view_ladder_section,
        null
    )
) {

    private val binding = ViewLadderSectionBinding.bind(itemView)

    fun bind(item: LadderSection) {
        with(binding.ladderSectionMilestone) {
            // Visibility is set in both branches so that a recycled row never keeps a previous
            // row's state. The text and chest are still set while the milestone is hidden.
            visibility = if (item.showChest) View.VISIBLE else View.GONE
            setTarget(item.targetScoreText)
            setChestType(item.chestType)
        }
    }
}
