/*
 * Tells DiffUtil how to compare opponent rows: rows match by user id, contents by full equality,
 * and a selection flip yields a partial-update payload.
 */
package com.drabenex.preguntados.classic.newgame.presentation.list.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.drabenex.preguntados.classic.newgame.presentation.model.Opponent;

import kotlin.jvm.internal.Intrinsics;

public final class NewGameOpponentDiffCallback extends DiffUtil.ItemCallback<Opponent> {

    @Override
    public boolean areItemsTheSame(Opponent oldItem, Opponent newItem) {
        return oldItem.getUserId() == newItem.getUserId();
    }

    @Override
    public boolean areContentsTheSame(Opponent oldItem, Opponent newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public String getChangePayload(Opponent oldItem, Opponent newItem) {
        // Returns "selected" or "unselected" when the selection flag flipped in that direction;
        // null otherwise, which makes DiffUtil rebind the whole row.
        return !oldItem.isSelected() && newItem.isSelected() ? "selected" : (oldItem.isSelected() && !newItem.isSelected() ? "unselected" : null);
    }
}
