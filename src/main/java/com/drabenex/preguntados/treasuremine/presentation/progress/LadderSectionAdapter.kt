package com.drabenex.preguntados.treasuremine.presentation.progress

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

/**
 * Items are diffed by LadderSectionDiffCallback, and only changed rows are rebound after submitList.
 */
class LadderSectionAdapter : ListAdapter<LadderSection, LadderSectionViewHolder>(LadderSectionDiffCallback()) {

    override fun onBindViewHolder(holder: LadderSectionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LadderSectionViewHolder =
        LadderSectionViewHolder(parent.context)
}
