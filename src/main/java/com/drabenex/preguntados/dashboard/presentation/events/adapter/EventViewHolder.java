/*
 * Holds one card whose root view is an EventView, together with the Disposable that ties that card
 * to the shared countdown timer. bind replaces any earlier subscription, so a recycled holder
 * stops updating the event it showed before. disposeTimerSubscription lets EventsAdapter stop that
 * subscription when the view is recycled.
 */
package com.drabenex.preguntados.dashboard.presentation.events.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.dashboard.presentation.events.adapter.view.EventView;
import com.drabenex.preguntados.dashboard.presentation.events.model.Event;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventViewHolder extends RecyclerView.ViewHolder {
    private final EventView view;
    private Disposable timerSubscription;

    public final void setEventClickListener(Event event, Function1<? super Event, Unit> listener) {
        this.view.setOnEventClickListener(event, listener);
    }

    public EventViewHolder(View itemView) {
        super(itemView);
        // The cast fails unless the inflated layout's root is an EventView.
        this.view = (EventView) itemView;
    }

    public final void bind(Event event, Observable<Long> timer) {
        Disposable subscription = this.timerSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

        this.timerSubscription = this.view.bind(event, timer);
    }

    public final void disposeTimerSubscription() {
        Disposable subscription = this.timerSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

    }
}
