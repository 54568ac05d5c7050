/*
 * The repository's findEvents returns a PublishSubject that feeds placement lists to the action,
 * and each count passed to sendPendingNotifications is recorded in a list. updateEvents never
 * emits and the navigation callbacks do nothing. The second test maps events for the screen with
 * EventMapper, checking status names, the default feature type and an event with no feature.
 */
package com.drabenex.preguntados.events;

import com.drabenex.preguntados.events.domain.action.FindPlacementsEventsAction;
import com.drabenex.preguntados.events.domain.model.Feature;
import com.drabenex.preguntados.events.domain.model.FeatureType;
import com.drabenex.preguntados.events.domain.model.PlacementEvent;
import com.drabenex.preguntados.events.domain.model.PlacementEventStatus;
import com.drabenex.preguntados.events.domain.model.PlacementsEvents;
import com.drabenex.preguntados.events.domain.repository.PlacementEventsRepository;
import com.drabenex.preguntados.events.domain.service.EventsNotifier;
import com.drabenex.preguntados.events.presentation.common.mapper.EventMapper;
import com.drabenex.preguntados.events.presentation.common.model.UiPlacementEvent;
import com.drabenex.preguntados.events.presentation.common.model.UiPlacementEventStatus;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;

public class FindPlacementsEventsActionTest {

    /**
     * A PublishSubject passes on only what is published after subscribing, so the action is
     * subscribed before the first publish.
     */
    private final PublishSubject<PlacementsEvents> placements = PublishSubject.create();
    private final List<Integer> sentCounts = new ArrayList<>();

    private final PlacementEventsRepository repository = new PlacementEventsRepository() {
        @Override
        public Observable<PlacementsEvents> findEvents() {
            return placements;
        }

        @Override
        public Single<PlacementsEvents> updateEvents() {
            return Single.never();
        }
    };

    private final EventsNotifier notifier = new EventsNotifier() {
        @Override
        public void notifyNavigation(String eventId, int sourceBadge) {
        }

        @Override
        public void notifyPlacementNavigation(String eventName, String deeplink, int sourceBadge, boolean tracksExit) {
        }

        @Override
        public void notifyPlacementBlockedClicked() {
        }

        @Override
        public void sendPendingNotifications(int notificationCount) {
            sentCounts.add(notificationCount);
        }
    };

    /**
     * The feature's data holds notification_count and, when given, type; the status string goes
     * through fromString, so null and unknown strings are allowed.
     */
    private static PlacementEvent event(String name, int notifications, String status, String type) {
        Map<String, Object> data = new HashMap<>();
        data.put("notification_count", notifications);
        if (type != null) data.put("type", type);
        return new PlacementEvent(name, name, "title", "image", "preguntados://" + name, true, false,
                new Feature(name, data), PlacementEventStatus.Companion.fromString(status));
    }

    private void publish(PlacementEvent... events) {
        placements.onNext(new PlacementsEvents(Arrays.asList(events)));
    }

    @Test
    public void onlyNewCountsOfOpenEventsAreSentAndAClearedCountNotifiesAgain() {
        // test() subscribes, which starts the flow; the action's own emissions aren't checked.
        new FindPlacementsEventsAction(repository, notifier).execute().test();

        // The tug event is blocked and its 3 is never sent; "BLOCKED" here and "blocked" below
        // both count as blocked.
        publish(event("pet", 2, "unblocked", null), event("tug", 3, "BLOCKED", null));
        publish(event("pet", 2, "unblocked", null));
        // An empty status counts as open, so the change from 2 to 5 is sent.
        publish(event("pet", 5, "", null));
        publish(event("pet", 0, "", null));
        // A null status counts as open too, and 5 is sent again because 0 came in between.
        publish(event("pet", 5, null, null));

        // 2 (the blocked 3 is left out), nothing for the same 2, 5 for the change, nothing for
        // the cleared count, and 5 again once it comes back.
        assertEquals(Arrays.asList(2, 5, 5), sentCounts);
    }

    @Test
    public void theScreenMapsStatusByNameAndAMissingTypeToSeasonal() {
        // Event a is blocked and limited, b has an unknown status and no type, and c has neither
        // feature nor status.
        List<UiPlacementEvent> ui = new EventMapper().toUiPlacementEvents(Arrays.asList(
                event("a", 1, "blocked", "limited"),
                event("b", 0, "whatever", null),
                new PlacementEvent("c", "c", "t", "i", "u", false, false, null,
                        PlacementEventStatus.Companion.fromString(null))));

        assertEquals(UiPlacementEventStatus.BLOCKED, ui.get(0).getStatus());
        assertEquals(FeatureType.LIMITED, ui.get(0).getType());
        assertEquals(UiPlacementEventStatus.UNBLOCKED, ui.get(1).getStatus());
        assertEquals(FeatureType.SEASONAL, ui.get(1).getType());
        assertEquals(UiPlacementEventStatus.UNBLOCKED, ui.get(2).getStatus());
        assertEquals(FeatureType.SEASONAL, ui.get(2).getType());
        // With no feature, rewards are an empty list.
        assertEquals(Collections.emptyList(), ui.get(2).getRewards());
    }
}
