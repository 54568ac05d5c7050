/*
 * Tells RecyclerView's diffing how to compare events. Items match when their ids are equal, which
 * areEqual also treats as true when both ids are null. Contents match when the two UiEvent objects
 * are equal under equals. A single shared instance is exposed, and the constructor is private.
 */
package com.drabenex.preguntados.events.presentation.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.drabenex.preguntados.events.presentation.model.UiEvent;

import kotlin.jvm.internal.Intrinsics;

public final class EventsDiffUtil extends DiffUtil.ItemCallback<UiEvent> {
    public static final EventsDiffUtil INSTANCE = new EventsDiffUtil();

    private EventsDiffUtil() {
    }

    @Override
    public boolean areItemsTheSame(UiEvent oldEvent, UiEvent newEvent) {
        Intrinsics.checkParameterIsNotNull(oldEvent, "oldEvent");
        Intrinsics.checkParameterIsNotNull(newEvent, "newEvent");
        return Intrinsics.areEqual((Object) oldEvent.getId(), (Object) newEvent.getId());
    }

    @Override
    public boolean areContentsTheSame(UiEvent oldEvent, UiEvent newEvent) {
        Intrinsics.checkParameterIsNotNull(oldEvent, "oldEvent");
        Intrinsics.checkParameterIsNotNull(newEvent, "newEvent");
        return Intrinsics.areEqual(oldEvent, newEvent);
    }
}
