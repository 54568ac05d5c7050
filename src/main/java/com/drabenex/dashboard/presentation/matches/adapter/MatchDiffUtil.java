/*
 * Tells the list diff how to match old and new matches: two rows are the same item when their ids
 * match, and unchanged when the objects are equal. A single shared instance is used because the
 * callback holds no state.
 */
package com.drabenex.dashboard.presentation.matches.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.drabenex.dashboard.presentation.matches.model.UiMatch;

import kotlin.jvm.internal.Intrinsics;

public final class MatchDiffUtil extends DiffUtil.ItemCallback<UiMatch> {

    public static final MatchDiffUtil INSTANCE = new MatchDiffUtil();

    private MatchDiffUtil() {
    }

    @Override
    public boolean areItemsTheSame(UiMatch oldItem, UiMatch newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // Only the id decides identity, so a match whose other fields change is treated as the
        // same row updated rather than as a removal plus an insertion.
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(UiMatch oldItem, UiMatch newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // Content equality depends on UiMatch's equals; a changed field makes this false, and the
        // row is then rebound.
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
