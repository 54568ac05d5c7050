package com.drabenex.dashboard.presentation.cards.adapter

import androidx.recyclerview.widget.DiffUtil
import com.drabenex.dashboard.presentation.cards.model.UiCard

/**
 * The cards list's diff: two cards are the same item when they are of one type with one id, and a
 * row is rebound only when its card changed.
 */
object MatchDiffUtil : DiffUtil.ItemCallback<UiCard>() {

    override fun areItemsTheSame(oldItem: UiCard, newItem: UiCard): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: UiCard, newItem: UiCard): Boolean =
        oldItem == newItem
}
