/*
 * Checks that CleanNotifications flushes the silent-notification history only when the toggle
 * service answers true for the flush key, and that a failing toggle lookup reaches the subscriber
 * as an error with no flush. A counting repository records the flushes, and each toggle service is
 * a lambda keyed by toggle name.
 */
package com.drabenex.preguntados.inbox.core.actions;

import static org.junit.Assert.assertEquals;

import com.drabenex.gamescommon.notification.core.ToggleService;
import com.drabenex.preguntados.inbox.core.repository.SilentNotificationsRepository;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CleanNotificationsTest {

    /**
     * Repository double that stores nothing and only counts flush calls, so a test can assert how
     * many flushes the action made.
     */
    private static final class CountingRepository implements SilentNotificationsRepository {
        int flushes;

        @Override
        public void add(JsonObject notification) {
        }

        @Override
        public List<JsonObject> findAll() {
            return Collections.emptyList();
        }

        @Override
        public void flush() {
            flushes++;
        }
    }

    private static ToggleService toggle(boolean enabled) {
        // Any other key gets the opposite answer, so reading the wrong key flips the outcome:
        // toggle(false) answers true elsewhere, and that would flush.
        return key -> "is_flush_inbox_notifications_enabled".equals(key) ? Single.just(enabled) : Single.just(!enabled);
    }

    @Test
    public void flushesTheHistoryOnlyWhenItsToggleIsOn() {
        CountingRepository repository = new CountingRepository();

        new CleanNotifications(toggle(false), repository).invoke().test().assertComplete();
        assertEquals(0, repository.flushes);

        // The repository is reused, so a count of 1 after this call also proves that the disabled
        // call added none.
        new CleanNotifications(toggle(true), repository).invoke().test().assertComplete();
        assertEquals(1, repository.flushes);
    }

    @Test
    public void aFailingToggleLookupFlushesNothingAndReportsTheError() {
        CountingRepository repository = new CountingRepository();
        ToggleService failing = key -> Single.error(new IllegalStateException("no toggles"));

        // The lookup's IllegalStateException must come out of invoke unchanged rather than be
        // swallowed, and the count must stay 0.
        new CleanNotifications(failing, repository).invoke().test().assertError(IllegalStateException.class);
        assertEquals(0, repository.flushes);
    }
}
