package com.drabenex.preguntados.events.presentation.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.drabenex.preguntados.events.presentation.model.UiEvent;

import l.f0.d.Intrinsics;

public final class EventsDiffUtil extends DiffUtil.ItemCallback<UiEvent> {
    public static final EventsDiffUtil INSTANCE = new EventsDiffUtil();

    private EventsDiffUtil() {
    }

    @Override
    public boolean areItemsTheSame(UiEvent oldEvent, UiEvent newEvent) {
        Intrinsics.b(oldEvent, "oldEvent");
        Intrinsics.b(newEvent, "newEvent");
        return Intrinsics.areEqual((Object) oldEvent.getId(), (Object) newEvent.getId());
    }

    @Override
    public boolean areContentsTheSame(UiEvent oldEvent, UiEvent newEvent) {
        Intrinsics.b(oldEvent, "oldEvent");
        Intrinsics.b(newEvent, "newEvent");
        return Intrinsics.areEqual(oldEvent, newEvent);
    }
}
