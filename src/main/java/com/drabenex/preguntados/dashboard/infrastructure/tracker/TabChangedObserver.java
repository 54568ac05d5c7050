/*
 * Broadcasts dashboard tab selections two ways. notifyTabChanged first pushes the index to a
 * BehaviorSubject for in-app subscribers, then posts a "tab_changed" event carrying the tab's name
 * to the shared event bus.
 */
package com.drabenex.preguntados.dashboard.infrastructure.tracker;

import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public final class TabChangedObserver {
    /**
     * A BehaviorSubject replays the latest index to each new subscriber; before the first notify,
     * subscribers receive nothing.
     */
    private final BehaviorSubject<Integer> observer;
    private final EventBus eventBus;

    public final Observable<Integer> getObservable() {
        return observer;
    }

    // No-op.
    private final void checkTabIndex(int tabIndex) {
    }

    private final String tabName(int index) {
        switch (index) {
            case 0:
                return "dashboard";
            case 1:
                return "game_modes";
            case 2:
                return "shop";
            case 3:
                return "ranking";
            case 4:
                return "chat";
        }
        // Indexes outside 0 to 4 map to an empty name, and the event is still sent with it.
        return "";
    }

    public final void notifyTabChanged(int tabIndex) {
        checkTabIndex(tabIndex);
        observer.onNext(tabIndex);
        // notifyTabChanged(2) emits 2, then posts tab_changed with tab_name "shop".
        eventBus.notify(createTabChangedEvent(tabName(tabIndex)));
    }

    private final EventBusEvent createTabChangedEvent(String tabName) {
        EventBusPayload payload = new EventBusPayload();
        payload.put("tab_name", tabName);
        return new EventBusEvent("tab_changed", payload);
    }

    public TabChangedObserver() {
        BehaviorSubject<Integer> create = BehaviorSubject.create();
        observer = create;
        eventBus = EventBusModule.getEventBus();
    }
}
