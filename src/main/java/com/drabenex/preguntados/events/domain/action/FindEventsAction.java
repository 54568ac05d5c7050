/*
 * Turns each repository emission into an Events value and, as a side step, tells the notifier how
 * many pending notifications are new. A name-to-count map lives as long as the action, across
 * emissions and across calls to execute. An event is therefore reported again only when its count
 * changes, or after it drops to zero and later comes back. The Events value itself passes through
 * unchanged.
 */
package com.drabenex.preguntados.events.domain.action;

import com.drabenex.preguntados.events.domain.model.Event;
import com.drabenex.preguntados.events.domain.model.Events;
import com.drabenex.preguntados.events.domain.repository.EventsRepository;
import com.drabenex.preguntados.events.domain.service.EventsNotifier;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FindEventsAction {

    private final EventsRepository repository;
    private final EventsNotifier eventsNotifier;
    /**
     * Last notified count per event name. Events with the same name share one entry, and the last
     * one processed wins.
     */
    private final Map<String, Integer> notifiedEvents = new LinkedHashMap();

    public FindEventsAction(EventsRepository eventsRepository, EventsNotifier eventsNotifier) {
        Intrinsics.checkParameterIsNotNull(eventsRepository, "repository");
        Intrinsics.checkParameterIsNotNull(eventsNotifier, "eventsNotifier");
        this.repository = eventsRepository;
        this.eventsNotifier = eventsNotifier;
    }

    /**
     * Every emission received by every subscriber runs the notification check, and all of them
     * update the same map.
     */
    public final Observable<Events> execute() {
        Observable map = this.repository.findAll().map(EventsWrapper.INSTANCE).map(new Function<Events, Events>() {
            @Override
            public final Events apply(Events it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return sendNotificationIfApply(it);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(map, "repository.findAll()\n   …NotificationIfApply(it) }");
        return map;
    }

    /**
     * Example: first emission A=2 sends 2 and stores A:2. A=2 again sends nothing. A=3 sends 3,
     * the full count rather than the difference. A=0 removes A, so a later A=2 sends 2 again.
     */
    private final Events sendNotificationIfApply(Events events) {
        Iterable<Event> list = events.getList();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        // Stale entries are removed before filtering, so an event that returns after reaching zero
        // is treated as never notified.
        for (Event event : list) {
            if (isResolved(event)) {
                notifiedEvents.remove(event.getName());
            }
            arrayList.add(event);
        }
        Iterable<Event> iterable = (List) arrayList;
        Collection arrayList2 = new ArrayList();
        for (Event event : iterable) {
            if (shouldNotify(event)) {
                arrayList2.add(event);
            }
        }
        int i = 0;
        for (Event event : (List<Event>) arrayList2) {
            notifiedEvents.put(event.getName(), event.getNotificationsCount());
            i += event.getNotificationsCount();
        }
        // The sum covers only events whose count changed. With none, the notifier is not called at
        // all.
        if (i > 0) {
            eventsNotifier.sendPendingNotifications(i);
        }
        return events;
    }

    // Pending notifications that differ from the count already notified for this event
    private final boolean shouldNotify(Event event) {
        if (event.getNotificationsCount() > 0) {
            Integer notifiedCount = notifiedEvents.get(event.getName());
            return notifiedCount == null || event.getNotificationsCount() != notifiedCount;
        }
        return false;
    }

    // An event that was notified before and has no pending notifications anymore
    private final boolean isResolved(Event event) {
        return event.getNotificationsCount() == 0 && notifiedEvents.get(event.getName()) != null;
    }

}
