/*
 * Tells RecyclerView list diffing how to compare UI placement events: two items are the same item
 * when their ids are equal, and they have the same contents when the whole objects are equal.
 */
package com.drabenex.preguntados.events.presentation.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.drabenex.preguntados.events.presentation.model.UiPlacementEvent;

import kotlin.jvm.internal.Intrinsics;

public final class PlacementEventDiffUtil extends DiffUtil.ItemCallback<UiPlacementEvent> {

    /**
     * The callback is stateless, so one shared instance is enough; the private constructor keeps
     * it the only one.
     */
    public static final PlacementEventDiffUtil INSTANCE = new PlacementEventDiffUtil();

    private PlacementEventDiffUtil() {
    }

    @Override
    public boolean areItemsTheSame(UiPlacementEvent oldItem, UiPlacementEvent newItem) {
        // areEqual is null-safe, so two items that both have null ids count as the same item.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(UiPlacementEvent oldItem,
                                      UiPlacementEvent newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

}
