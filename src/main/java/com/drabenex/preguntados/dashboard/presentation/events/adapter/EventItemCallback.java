/*
 * Tells ListAdapter's diff which events count as the same item, by comparing names with ==, and
 * whether their contents changed, by full equality.
 */
package com.drabenex.preguntados.dashboard.presentation.events.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.drabenex.preguntados.dashboard.presentation.events.model.Event;

import kotlin.jvm.internal.Intrinsics;

public final class EventItemCallback extends DiffUtil.ItemCallback<Event> {
    @Override
    public boolean areContentsTheSame(Event oldItem, Event newItem) {
        // A change in any compared field of a matched event triggers a rebind.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(Event oldItem, Event newItem) {
        boolean sameName;
        if (oldItem.getName() == newItem.getName()) {
            sameName = true;
        } else {
            sameName = false;
        }

        return sameName;
    }
}
