/*
 * Checks the notification token actions over a repository backed by the application context.
 * Generating registers only when the repository holds no token. Storing keeps the existing token
 * when given an empty string and fails on null. The register counts each call, so the tests can
 * see whether a registration happened.
 */
package com.drabenex.gamescommon.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drabenex.gamescommon.notification.core.StoreNotificationToken;
import com.drabenex.gamescommon.notification.core.action.GenerateNotificationToken;
import com.drabenex.gamescommon.notification.infrastructure.LocalTokenRepository;

import io.reactivex.rxjava3.core.Single;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class NotificationTokenTest {

    private final AtomicInteger registrations = new AtomicInteger();
    /**
     * Each subscription increments the counter and yields fresh-1, fresh-2 and so on.
     */
    private final INotificationRegister register = () -> Single.fromCallable(() -> "fresh-" + registrations.incrementAndGet());

    @Test
    public void generateRegistersOnlyWhenNoTokenIsStored() {
        LocalTokenRepository repository = new LocalTokenRepository(RuntimeEnvironment.getApplication());
        GenerateNotificationToken generate = new GenerateNotificationToken(register, repository);

        // Empty repository: registration runs once and its token is emitted.
        generate.execute().test().awaitDone(5, TimeUnit.SECONDS).assertValue("fresh-1");

        new StoreNotificationToken(repository).execute("stored").test().assertComplete();
        // With a token present, generate completes without a value and without registering, so the
        // counter stays at 1.
        generate.execute().test().awaitDone(5, TimeUnit.SECONDS).assertNoValues().assertComplete();
        assertEquals(1, registrations.get());
    }

    @Test
    public void storeKeepsTheTokenOnEmptyInputAndFailsOnNull() {
        LocalTokenRepository repository = new LocalTokenRepository(RuntimeEnvironment.getApplication());
        // Robolectric gives each test a fresh application, so nothing stored by the other test is
        // seen.
        assertTrue(repository.isEmpty());
        StoreNotificationToken store = new StoreNotificationToken(repository);

        store.execute("first").test().assertComplete();
        // An empty token completes but does not replace first.
        store.execute("").test().assertComplete();
        assertEquals("first", repository.getToken().get());

        // Null comes back as an error of the Completable rather than being thrown from execute.
        store.execute(null).test().assertError(NullPointerException.class);
        repository.removeToken();
        // After removeToken, getToken holds no value.
        assertFalse(repository.getToken().isPresent());
    }
}
