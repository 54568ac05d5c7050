/*
 * Shows UI placement events in a RecyclerView, choosing a view type from each event's name and
 * building the views through factories keyed by that type. Every submitList starts one published
 * per-second tick, sized to the largest remaining time in the list. Its values are relayed into a
 * shared BehaviorSubject that each bound holder uses for its countdown. The previous tick is
 * disposed first, and holders cancel their countdown when they are recycled. Clicks are passed to
 * an optional listener along with the event that was bound.
 */
package com.drabenex.preguntados.events.presentation.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import com.drabenex.preguntados.events.di.EventsModule;
import com.drabenex.preguntados.events.presentation.EventViewFactoryMapper;
import com.drabenex.preguntados.events.presentation.adapter.view.EventView;
import com.drabenex.preguntados.events.presentation.mapper.factory.EventViewFactory;
import com.drabenex.preguntados.events.presentation.model.UiPlacementEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class PlacementsEventsAdapter extends ListAdapter<UiPlacementEvent, PlacementEventViewHolder> {
    private final EventViewFactoryMapper eventViewFactoryMapper;
    /**
     * Created once and kept across submitList calls, so holders keep the same source while the
     * timers behind it are swapped; a holder bound late still receives the latest tick.
     */
    private BehaviorSubject<Long> timerObservable;
    private CompositeDisposable timerDisposable;
    private Function1<? super UiPlacementEvent, Unit> eventClickListener;

    public PlacementsEventsAdapter() {
        super(PlacementEventDiffUtil.INSTANCE);
        eventViewFactoryMapper = new EventViewFactoryMapper();
        BehaviorSubject<Long> create = BehaviorSubject.create();
        timerObservable = create;
    }

    @Override
    public int getItemViewType(int position) {
        // Events with the same name share a view type, and onCreateViewHolder turns this id back
        // into the matching factory.
        return eventViewFactoryMapper.getUniqueId(getItem(position).getName());
    }

    @Override
    public PlacementEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EventViewFactory eventViewFactory = eventViewFactoryMapper.get(viewType);
        Context context = parent.getContext();
        EventView eventView = eventViewFactory.build(context);
        return new PlacementEventViewHolder(eventView, parent);
    }

    @Override
    public void onViewRecycled(PlacementEventViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the countdown of a holder leaving the screen, so it no longer reacts to ticks for
        // an event it no longer shows.
        holder.cancelCountdown();
    }

    @Override
    public void onBindViewHolder(PlacementEventViewHolder holder, int position) {
        UiPlacementEvent placementEvent = getItem(position);
        holder.bind(placementEvent);
        // The listener is read at click time, not bind time, so a listener set after binding still
        // takes effect; with no listener the lambda returns null.
        holder.bindClickListener(() -> {
            Function1<UiPlacementEvent, Unit> listener = getEventClickListener();
            if (listener != null) {
                listener.invoke(placementEvent);
                return Unit.INSTANCE;
            }
            return null;
        });
        holder.startCountdown(placementEvent, timerObservable);
    }

    private ConnectableObservable<Long> createCountdown(List<UiPlacementEvent> list) {
        ConnectableObservable<Long> eventObservable = Observable
                .intervalRange(0, maxRemainingSeconds(list) + 1, 0, 1, TimeUnit.SECONDS)
                .publish();
        return eventObservable;
    }

    private long maxRemainingSeconds(List<UiPlacementEvent> list) {
        // The list size is used as the starting capacity.
        Collection<Long> remainingSeconds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<UiPlacementEvent> iterator = list.iterator();
        while (iterator.hasNext()) {
            remainingSeconds.add(iterator.next().getRemainingSeconds());
        }
        Long maxRemainingSeconds = CollectionsKt.maxOrNull(remainingSeconds);
        if (maxRemainingSeconds != null) {
            return maxRemainingSeconds.longValue();
        }
        // An empty list gives 0, so the timer emits a single tick, 0.
        return 0L;
    }

    @Override
    public void submitList(List<UiPlacementEvent> list) {
        ConnectableObservable<Long> observableInterval =
                createCountdown(list != null ? list : CollectionsKt.<UiPlacementEvent>emptyList());
        // The old timer is disposed first, so only one interval feeds the subject at a time.
        disposeTimer();
        CompositeDisposable composite = new CompositeDisposable();
        timerDisposable = composite;
        if (composite != null) {
            // The subject subscribes before connect starts the interval, so the first tick, 0, is
            // not lost.
            composite.add(observableInterval.subscribe(timerObservable::onNext));
        }
        CompositeDisposable it = timerDisposable;
        if (it != null) {
            it.add(observableInterval.connect());
        }
        super.submitList(list);
    }

    /**
     * The tick stops but the subject is not completed, so a later submitList starts counting
     * again.
     */
    public final void disposeTimer() {
        CompositeDisposable it = timerDisposable;
        if (it != null) {
            it.dispose();
        }
    }

    @SuppressWarnings("unchecked")
    public final Function1<UiPlacementEvent, Unit> getEventClickListener() {
        return (Function1<UiPlacementEvent, Unit>) eventClickListener;
    }

    public final void setEventClickListener(Function1<? super UiPlacementEvent, Unit> eventClickListener) {
        this.eventClickListener = eventClickListener;
    }
}
