package com.drabenex.preguntados.events.presentation.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.events.presentation.adapter.view.EventView;
import com.drabenex.preguntados.events.presentation.model.UiEvent;

import j.a.Observable;

import l.Unit;
import l.f0.c.Function0;
import l.f0.d.Intrinsics;

public final class EventViewHolder extends RecyclerView.ViewHolder {
    private final EventView view;

    public EventViewHolder(View itemView) {
        super(itemView);
        Intrinsics.b(itemView, "itemView");
        // itemView must be an EventView, otherwise construction fails with a ClassCastException.
        this.view = (EventView) itemView;
    }

    public final void bind(UiEvent event) {
        Intrinsics.b(event, "event");
        this.view.bind(event);
    }

    public final void bindClickListener(Function0<Unit> action) {
        Intrinsics.b(action, "action");
        // setOnClickListener replaces any earlier listener, so rebinding a recycled holder does
        // not stack clicks.
        this.view.setOnClickListener(new ClickListener(action));
    }

    public final void cancelCountdown() {
        this.view.cancelCountdown();
    }

    /**
     * The view receives both the event and the tick stream. Stopping it goes through
     * cancelCountdown.
     */
    public final void startCountdown(UiEvent event, Observable<Long> observable) {
        Intrinsics.b(event, "event");
        Intrinsics.b(observable, "observable");
        this.view.startCountDown(event, observable);
    }
}
