/*
 * Checks DefaultChatNotificationsService with a bus fake that records each notified event and a
 * repository fake backed by an ordered set. Two arrivals, one with the distinct flag true and one
 * with null, must each add their rival id and post one CHAT_NOTIFICATION_RECEIVED event, in call
 * order.
 */
package com.drabenex.preguntados.firebase.infrastructure.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.firebase.domain.repository.ChatNotificationsRepository;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class DefaultChatNotificationsServiceTest {

    /**
     * Bus fake in which notify keeps events in arrival order and observe emits nothing.
     */
    private static final class RecordingBus implements EventBus {
        final List<EventBusEvent> events = new ArrayList<>();

        @Override
        public void notify(EventBusEvent event) {
            events.add(event);
        }

        @Override
        public Observable<EventBusEvent> observe() {
            return Observable.empty();
        }
    }

    /**
     * Repository fake whose LinkedHashSet drops duplicate rival ids and keeps insertion order;
     * findAll returns the live set, and flush empties it.
     */
    private static final class SetRepository implements ChatNotificationsRepository {
        final Set<String> rivals = new LinkedHashSet<>();

        @Override
        public void add(String rivalId) {
            rivals.add(rivalId);
        }

        @Override
        public Set<String> findAll() {
            return rivals;
        }

        @Override
        public void flush() {
            rivals.clear();
        }
    }

    @Test
    public void eachChatPushRecordsItsRivalAndTellsTheBusWithTheDistinctFlagOnlyWhenGiven() {
        RecordingBus bus = new RecordingBus();
        SetRepository repository = new SetRepository();
        DefaultChatNotificationsService service = new DefaultChatNotificationsService(bus, repository);

        service.notifyChatNotificationArrived("7", true);
        // A null flag is passed as it is, not turned into false.
        service.notifyChatNotificationArrived("9", null);

        // Set.of compares by elements only, so order is checked through the bus events instead.
        assertEquals(Set.of("7", "9"), repository.findAll());
        assertEquals(2, bus.events.size());
        EventBusEvent first = bus.events.get(0);
        assertEquals("CHAT_NOTIFICATION_RECEIVED", first.getType());
        assertEquals("7", first.getPayload().getString("rivalId"));
        // A true flag reads back from the payload as Boolean.TRUE.
        assertEquals(Boolean.TRUE, first.getPayload().getBoolean("isDistinct"));
        assertEquals("9", bus.events.get(1).getPayload().getString("rivalId"));
        // For the null flag, getBoolean gives null, not false.
        assertNull(bus.events.get(1).getPayload().getBoolean("isDistinct"));
    }
}
