package com.drabenex.preguntados.events.presentation.common.adapter

import androidx.recyclerview.widget.DiffUtil
import com.drabenex.preguntados.events.presentation.common.model.UiPlacementEvent

/**
 * Items match by id; contents match by equality, so any field difference rebinds the item.
 */
object PlacementEventDiffUtil : DiffUtil.ItemCallback<UiPlacementEvent>() {

    override fun areItemsTheSame(oldItem: UiPlacementEvent, newItem: UiPlacementEvent): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: UiPlacementEvent, newItem: UiPlacementEvent): Boolean =
        oldItem == newItem
}
