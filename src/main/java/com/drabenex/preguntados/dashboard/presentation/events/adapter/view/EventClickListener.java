package com.drabenex.preguntados.dashboard.presentation.events.adapter.view;

import android.view.View;

import com.drabenex.preguntados.dashboard.presentation.events.model.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Hands the event the view was bound to over to the click listener
final class EventClickListener implements View.OnClickListener {
    private final Function1<? super Event, Unit> listener;
    private final Event event;

    EventClickListener(Function1<? super Event, Unit> listener, Event event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        listener.invoke(event);
    }
}
