package com.drabenex.preguntados.ladder.presentation.progress

import androidx.recyclerview.widget.DiffUtil

/**
 * Sections are the same item when their ids match, and the same content when all their fields do.
 */
class LadderSectionDiffCallback : DiffUtil.ItemCallback<LadderSection>() {

    override fun areItemsTheSame(oldItem: LadderSection, newItem: LadderSection): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: LadderSection, newItem: LadderSection): Boolean =
        oldItem == newItem
}
