/*
 * Exercises the preference-backed silent notification store under Robolectric. Entries are kept
 * per user, with the id read through a supplier on each call. They stay in insertion order, and
 * flush clears only the current user's list. A second test seeds the raw preference with a value
 * that is not an array. It checks that this reads as an empty history and that the next add
 * replaces it.
 */
package com.drabenex.preguntados.inbox.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DefaultSilentNotificationsRepositoryTest {

    /**
     * A notification with only an id, so list equality in the assertions compares these
     * JsonObjects by that one property.
     */
    private static JsonObject notification(String id) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        return json;
    }

    @Test
    public void theHistoryIsKeptPerUserInOrderAndFlushRemovesOnlyTheCurrentUsers() {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda see later changes, since lambdas capture only
        // effectively final locals; the repository picks up the switch on its next call.
        String[] user = {"42"};
        Function0<String> userId = () -> user[0];
        DefaultSilentNotificationsRepository repository = new DefaultSilentNotificationsRepository(context, userId);

        repository.add(notification("a"));
        repository.add(notification("b"));
        user[0] = "43";
        repository.add(notification("c"));

        // User 43 sees only c, and back on 42 the list is a then b, which shows both separation
        // and order.
        assertEquals(List.of(notification("c")), repository.findAll());
        user[0] = "42";
        assertEquals(List.of(notification("a"), notification("b")), repository.findAll());

        // Flushed while 42 is current; user 43's single entry must survive it.
        repository.flush();
        assertTrue(repository.findAll().isEmpty());
        user[0] = "43";
        assertEquals(1, repository.findAll().size());
    }

    @Test
    public void aStoredValueThatIsNotAJsonArrayCountsAsAnEmptyHistory() {
        Context context = RuntimeEnvironment.getApplication();
        // File name and key must match what the repository reads for user "1", or the test would
        // pass without ever hitting the bad-value path.
        context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("flutter.SILENT_NOTIFICATIONS1", "not json").commit();
        DefaultSilentNotificationsRepository repository = new DefaultSilentNotificationsRepository(context, () -> "1");

        assertTrue(repository.findAll().isEmpty());
        // The add after a bad value starts a fresh list instead of failing or keeping the text.
        repository.add(notification("a"));
        assertEquals(List.of(notification("a")), repository.findAll());
    }
}
