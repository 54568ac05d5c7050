/*
 * Feeds the carousel an endless list: getItemCount reports Integer.MAX_VALUE for any non-empty
 * list, and getItem wraps each position back onto the submitted events. Each submitList builds a
 * per-second timer that runs up to the longest remaining time among the events, disposes the
 * previous timer, and relays the ticks through a BehaviorSubject shared by every bound card. Card
 * widths leave a fixed offset on both sides, and EventsView reuses that offset to scroll and
 * position by exactly one card.
 */
package com.drabenex.preguntados.dashboard.presentation.events.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.dashboard.presentation.events.model.Event;

import io.reactivex.Observable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class EventsAdapter extends ListAdapter<Event, com.drabenex.preguntados.dashboard.presentation.events.adapter.EventViewHolder> {
    /**
     * The BehaviorSubject replays the latest tick, so a card bound between ticks shows the current
     * count at once.
     */
    private BehaviorSubject<Long> timerSubject;
    private io.reactivex.disposables.CompositeDisposable timerSubscription;
    private int visibleCount;
    private Function1<? super Event, Unit> clickListener;

    public EventsAdapter() {
        super(new EventItemCallback());
        BehaviorSubject<Long> subject = BehaviorSubject.create();
        this.timerSubject = subject;
        this.visibleCount = 1;
    }

    private final ConnectableObservable<Long> createTimer(List<Event> events) {
        // intervalRange uses start 0, count max+1, no initial delay and a 1 s period. For a
        // maximum of 3 it emits 0, 1, 2, 3 and then completes.
        return Observable.intervalRange(0L, this.maxRemainingTime(events) + 1L, 0L, 1L, TimeUnit.SECONDS).publish();
    }

    private final long maxRemainingTime(List<Event> events) {
        Collection<Long> remainingTimes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(events, 10));
        Iterator<Event> iterator = events.iterator();

        while (iterator.hasNext()) {
            remainingTimes.add(iterator.next().getRemainingTime());
        }

        // An empty list gives 0, so the timer emits a single 0.
        Long maxTime = CollectionsKt.maxOrNull(remainingTimes);
        long result;
        if (maxTime != null) {
            result = maxTime;
        } else {
            result = 0L;
        }

        return result;
    }

    public final void setOnEventClickListener(Function1<? super Event, Unit> listener) {
        this.clickListener = listener;
    }

    @Override
    protected Event getItem(int position) {
        // With 3 events, position 7 reads item 1.
        return super.getItem(position % this.getCurrentList().size());
    }

    // Virtually endless list; positions wrap around the submitted events
    @Override
    public int getItemCount() {
        return this.getCurrentList().isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public com.drabenex.preguntados.dashboard.presentation.events.adapter.EventViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.list_item_dashboard_event_view, container, false);
        Context context = container.getContext();
        int itemOffset = this.calculateItemOffset(context);
        // Each card is the container width minus the offset on each side, so the neighbouring
        // cards show by one offset each.
        int itemWidth = container.getMeasuredWidth() - itemOffset * 2;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = itemWidth;
        view.setLayoutParams(layoutParams);
        return new com.drabenex.preguntados.dashboard.presentation.events.adapter.EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(com.drabenex.preguntados.dashboard.presentation.events.adapter.EventViewHolder holder, int position) {
        // Both calls resolve the wrapped item. bind comes first so the holder releases its old
        // timer subscription.
        holder.bind(this.getItem(position), this.timerSubject);
        holder.setEventClickListener(this.getItem(position), this.clickListener);
    }

    @Override
    public void submitList(List<Event> list) {
        if (list == null) {
            list = new ArrayList<>();
        }

        // Records the new size; getItem wraps with the size of the list currently shown.
        this.visibleCount = list.size();
        // The new timer is built from the new list before the old one is disposed, and only the
        // new one gets connected.
        ConnectableObservable<Long> timer = this.createTimer(list);
        this.disposeTimer();
        this.timerSubscription = new io.reactivex.disposables.CompositeDisposable();
        io.reactivex.disposables.CompositeDisposable subscriptions = this.timerSubscription;
        if (subscriptions != null) {
            // Only onNext is forwarded, so the subject never completes and keeps serving later
            // timers.
            subscriptions.add(timer.subscribe(this.timerSubject::onNext));
        }

        subscriptions = this.timerSubscription;
        if (subscriptions != null) {
            // The connection goes into the same composite, so disposeTimer stops the interval
            // itself.
            subscriptions.add(timer.connect());
        }

        super.submitList(list);
    }

    public final void disposeTimer() {
        io.reactivex.disposables.CompositeDisposable subscriptions = this.timerSubscription;
        if (subscriptions != null) {
            // Once disposed, the composite stays disposed; submitList creates a fresh one.
            subscriptions.dispose();
        }

    }

    private final void disposeViewHolderTimer(com.drabenex.preguntados.dashboard.presentation.events.adapter.EventViewHolder holder) {
        holder.disposeTimerSubscription();
    }

    public final int calculateItemOffset(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.dashboard_card_horizontal_offset);
    }

    public final void disposeTimerFrom(RecyclerView.ViewHolder viewHolder) {
        // The cast requires every holder in this RecyclerView to come from this adapter.
        this.disposeViewHolderTimer((com.drabenex.preguntados.dashboard.presentation.events.adapter.EventViewHolder) viewHolder);
    }
}
