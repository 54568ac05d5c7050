/*
 * Shows the dashboard events as a horizontal, snapping carousel that looks endless and moves on by
 * one card every five seconds while idle. updateEvents hands the list to EventsAdapter, then jumps
 * either to the card remembered at the last pause or tab switch or to a block start near the
 * middle. Adapter positions map back to events modulo the list size. Lifecycle callbacks and tab
 * selection start and stop both the auto-scroll timer and the adapter's countdown timer. A scroll
 * listener records where a drag began, keeps the auto-scroll direction in line with the last
 * scroll, and reports carousel shows, scrolls and clicks to the analytics tracker.
 */
package com.drabenex.preguntados.dashboard.presentation.events;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.dashboard.infrastructure.analytics.AmplitudeAnalyticsTracker;
import com.drabenex.preguntados.dashboard.infrastructure.analytics.AmplitudeAnalyticsTrackerFactory;
import com.drabenex.preguntados.dashboard.presentation.events.adapter.EventsAdapter;
import com.drabenex.preguntados.dashboard.presentation.events.model.Event;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class EventsView extends RecyclerView implements LifecycleObserver {
    /**
     * Connection returned by timerObservable.connect(); disposing it stops the five-second ticks.
     */
    private Disposable timerSubscription;
    /**
     * Scroll state seen at the end of the previous onScrollStateChanged call, read by
     * isUserScrolling.
     */
    private int lastScrollState;
    /**
     * Set when onCreate runs before any events have arrived, so that the first updateEvents
     * reports the snapped card once it is laid out.
     */
    private boolean pendingInitialScroll;
    /**
     * Key of the card snapped at the last pause or tab deselection. While it is null, updateEvents
     * starts at the middle block instead.
     */
    private String snappedEventKey;
    private HashMap _$_findViewCache;
    private final AmplitudeAnalyticsTracker analyticsTracker = AmplitudeAnalyticsTrackerFactory.Companion.create();
    final EventsAdapter adapter = new EventsAdapter();
    private final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
    final SoundManager soundManager = SoundManager.getInstance();
    private final LinearLayoutManager layoutManager;
    /**
     * Direction for auto-scroll, following the sign of the last horizontal scroll.
     */
    private boolean autoScrollToRight;
    private List<Event> events;
    /**
     * Adapter position snapped when the last drag began; -1 until the first drag.
     */
    private int positionWhenStartedScrolling;
    /**
     * Shared five-second tick; nothing runs until startTimer connects it.
     */
    private final ConnectableObservable<Long> timerObservable;

    private final boolean hasBadge(Event event) {
        return event.getBadgeNumber() > 0;
    }

    /**
     * With the starting value -1 and 4 events, -1 % 4 is -1 in Java, so this returns false and no
     * scroll is tracked.
     */
    private final boolean isCurrentPositionValid() {
        int size = this.events.size();
        int index = this.positionWhenStartedScrolling % this.events.size();
        return index >= 0 && size > index;
    }

    private final boolean isUserScrolling() {
        // State 1 is SCROLL_STATE_DRAGGING, so this is true exactly when the previous callback saw
        // a drag and the current state is no longer dragging, that is, the finger has just lifted.
        return this.lastScrollState == 1 && this.getScrollState() != 1;
    }

    private final void scrollToEvent(List<Event> eventList, String eventKey) {
        // First item of the block nearest to the middle of the endless list
        int position = 1073741823 - 1073741823 % eventList.size();
        // Linear search for the first event with the key. When nothing matches, index ends at -1
        // and the block start is used unchanged.
        Iterator<Event> iterator = eventList.iterator();
        int index = 0;

        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }

            if (Intrinsics.areEqual(iterator.next().getKey(), eventKey)) {
                break;
            }

            ++index;
        }

        if (index != -1) {
            // With 4 events, 1073741823 % 4 is 3, so the block starts at 1073741820, and a key at
            // index 2 gives 1073741822.
            position += index;
        }

        int itemOffset = this.adapter.calculateItemOffset(this.getContext());
        // The offset leaves a margin on the left, so the card sits centred between its neighbours,
        // matching the width set in onCreateViewHolder.
        this.layoutManager.scrollToPositionWithOffset(position, itemOffset);
    }

    private final void scrollToInitialPosition(int eventsCount) {
        // First item of the block nearest to the middle of the endless list
        int position = 1073741823 - 1073741823 % eventsCount;
        // With 3 events, 1073741823 is a multiple of 3, so the position is 1073741823 itself.
        this.layoutManager.scrollToPositionWithOffset(position, this.adapter.calculateItemOffset(this.getContext()));
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * Lookups by id are memoized in a lazily created map. A view that is not found is stored as
     * null and is searched for again on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        // The key is saved before the timers stop, so the next updateEvents can restore the same
        // card.
        this.saveSnappedEventKey();
        this.disposeTimers();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // When events are present, the snapped card can be reported right away; otherwise
        // reporting waits for the first updateEvents.
        if (!this.events.isEmpty()) {
            this.trackSnappedEvent();
        } else {
            this.pendingInitialScroll = true;
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        this.startTimer();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // Keeps an enclosing scrolling parent from taking over a gesture that began on the
        // carousel.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return handled;
    }

    public final void observeTabSelection(Observable<Boolean> tabSelectionObservable) {
        // Uses the same stop path as onPause and the same start path as onResume, so switching
        // tabs keeps the remembered card.
        tabSelectionObservable.subscribe(isSelected -> {
            if (isSelected) {
                this.startTimer();
            } else {
                this.saveSnappedEventKey();
                this.disposeTimers();
            }
        });
    }

    public final void setOnEventClickListener(Function1<? super Event, Unit> listener) {
        this.adapter.setOnEventClickListener(event -> {
            // The click is tracked before the caller's listener runs, and the listener's Unit
            // result is passed back.
            this.trackEventClick(event);
            return listener.invoke(event);
        });
    }

    public final void updateEvents(List<Event> events) {
        // events must be set before scrolling, because saveSnappedEventKey and the tracking
        // methods index into it.
        this.events = events;
        this.adapter.submitList(events);
        String snappedEventKey = this.snappedEventKey;
        if (snappedEventKey == null) {
            this.scrollToInitialPosition(events.size());
        } else {
            this.scrollToEvent(events, snappedEventKey);
        }

        if (this.pendingInitialScroll) {
            this.pendingInitialScroll = false;
            // Posted so that it runs after the pending scroll has been laid out and a snap view
            // exists.
            this.post(this::trackSnappedEvent);
        }

    }

    final void disposeTimers() {
        // Also stops the adapter's per-second countdown, so bound cards stop updating.
        this.adapter.disposeTimer();
        Disposable subscription = this.timerSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

    }

    final void startTimer() {
        // Subscribes before connect so the first tick reaches this observer. The tick is skipped
        // again if a scroll started after the upstream idle check.
        this.timerObservable.subscribe(tick -> {
            if (EventsView.this.getScrollState() == 0) {
                EventsView.this.scrollByItemWidth();
            }
        });
        // connect starts the interval on a new thread, and ticks are delivered on the main thread.
        this.timerSubscription = this.timerObservable.connect();
    }

    final void saveSnappedEventKey() {
        View snapView = this.pagerSnapHelper.findSnapView(this.getLayoutManager());
        if (snapView != null) {
            int position = this.layoutManager.getPosition(snapView);
            // With 4 events, adapter position 1073741825 maps to index 1.
            this.snappedEventKey = this.events.get(position % this.events.size()).getKey();
        }

    }

    final void scrollByItemWidth() {
        int itemOffset = this.adapter.calculateItemOffset(this.getContext());
        // This is the same width onCreateViewHolder gives each card, so one call moves exactly one
        // card. For example, a 1080 px view with a 60 px offset scrolls 960 px.
        int itemWidth = this.getMeasuredWidth() - itemOffset * 2;
        int direction;
        if (this.autoScrollToRight) {
            direction = 1;
        } else {
            direction = -1;
        }

        this.smoothScrollBy(itemWidth * direction, 0);
    }

    final void trackEventClick(Event event) {
        this.analyticsTracker.trackClick(event.getKey(), this.hasBadge(event));
    }

    final void trackSnappedEvent() {
        View snapView = this.pagerSnapHelper.findSnapView(this.getLayoutManager());
        if (snapView != null) {
            // The adapter position is taken modulo the list size, as in saveSnappedEventKey.
            Event event = this.events.get(this.layoutManager.getPosition(snapView) % this.events.size());
            this.analyticsTracker.trackShowCarousel(event.getKey());
        }

    }

    private final void trackCarouselScroll() {
        if (this.isCurrentPositionValid()) {
            View snapView = this.pagerSnapHelper.findSnapView(this.getLayoutManager());
            if (snapView != null) {
                int position = this.layoutManager.getPosition(snapView);
                Event previousEvent = this.events.get(this.positionWhenStartedScrolling % this.events.size());
                Event currentEvent = this.events.get(position % this.events.size());
                // Events are compared by equality, so a drag that ends back on the same card is
                // not reported.
                if (!Intrinsics.areEqual(previousEvent, currentEvent)) {
                    this.analyticsTracker.trackScrollCarousel(previousEvent.getKey(), currentEvent.getKey(), this.hasBadge(currentEvent));
                }
            }
        }
    }

    public EventsView(Context context) {
        this(context, null, 0);
    }

    public EventsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Orientation 0 is horizontal, and the layout is not reversed.
        this.layoutManager = new LinearLayoutManager(context, 0, false);
        this.autoScrollToRight = true;
        this.events = kotlin.collections.CollectionsKt.emptyList();
        // -1 marks that no drag has started yet; isCurrentPositionValid rejects it.
        this.positionWhenStartedScrolling = -1;
        this.setAdapter(this.adapter);
        this.setLayoutManager(this.layoutManager);
        // Snapping makes each fling stop with one card aligned, which findSnapView relies on.
        this.pagerSnapHelper.attachToRecyclerView(this);
        this.setBackgroundResource(R.color.carousel_background_color);
        // Recycled holders stop their countdown subscription, so cards that have left the screen
        // stop updating.
        this.setRecyclerListener(holder -> this.adapter.disposeTimerFrom(holder));
        // Every 5 seconds a tick passes only while the list is idle (state 0). The value emitted
        // is always 5, and the subscriber ignores it.
        this.timerObservable = Observable.interval(5L, TimeUnit.SECONDS)
                .map(tick -> EventsView.this.getScrollState() == 0)
                .filter(isIdle -> isIdle)
                .map(isIdle -> 5L)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .publish();
        this.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When a drag starts the snapped position is recorded. lastScrollState is
                // updated last, so isUserScrolling still sees the previous state.
                if (EventsView.this.getScrollState() == 1) {
                    View snapView = EventsView.this.pagerSnapHelper.findSnapView(EventsView.this.getLayoutManager());
                    if (snapView == null) {
                        return;
                    }

                    EventsView.this.positionWhenStartedScrolling = EventsView.this.layoutManager.getPosition(snapView);
                }

                if (EventsView.this.isUserScrolling()) {
                    EventsView.this.trackCarouselScroll();
                }

                EventsView.this.lastScrollState = EventsView.this.getScrollState();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dx > 0) {
                    // A dx of 0 leaves the direction unchanged. Auto-scroll's own movement also
                    // feeds this, so it keeps going the way it last moved.
                    EventsView.this.autoScrollToRight = true;
                } else if (dx < 0) {
                    EventsView.this.autoScrollToRight = false;
                }

            }
        });
        this.autoScrollToRight = true;
    }
}
