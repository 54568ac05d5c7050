/*
 * Forwards binding, click and countdown calls to its item view and keeps no other state. The item
 * view must be an EventView, or the constructor fails with a ClassCastException. Callers bind the
 * data, attach a click action, and start or cancel the countdown for each event through this
 * holder.
 */
package com.drabenex.preguntados.events.presentation.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.events.presentation.adapter.view.EventView;
import com.drabenex.preguntados.events.presentation.model.UiEvent;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class EventViewHolder extends RecyclerView.ViewHolder {
    private final EventView view;

    public EventViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        this.view = (EventView) itemView;
    }

    public final void bind(UiEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.view.bind(event);
    }

    /**
     * setOnClickListener replaces any earlier listener, so rebinding the same holder does not
     * stack actions.
     */
    public final void bindClickListener(Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        this.view.setOnClickListener(new ClickListener(action));
    }

    public final void cancelCountdown() {
        this.view.cancelCountdown();
    }

    public final void startCountdown(UiEvent event, Observable<Long> observable) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        Intrinsics.checkParameterIsNotNull(observable, "observable");
        this.view.startCountDown(event, observable);
    }
}
