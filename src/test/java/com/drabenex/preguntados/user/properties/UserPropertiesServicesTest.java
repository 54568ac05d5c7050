/*
 * Exercises the returning-user and new-user services over a hand-made repository that returns a
 * fixed list of contexts, counts its fetches and can be made to fail a set number of times first.
 * The fetch counts show ReturningUserService keeping a successful answer and fetching again after
 * an error. The new-user cases show that the check needs the new_user property inside a context
 * named product.
 */
package com.drabenex.preguntados.user.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drabenex.preguntados.user.properties.domain.model.Context;
import com.drabenex.preguntados.user.properties.domain.model.UserProperty;
import com.drabenex.preguntados.user.properties.domain.model.UserPropertyWithContext;
import com.drabenex.preguntados.user.properties.domain.repositories.UserPropertiesRepository;
import com.drabenex.preguntados.user.properties.domain.service.NewUserService;
import com.drabenex.preguntados.user.properties.domain.service.ReturningUserService;

import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class UserPropertiesServicesTest {

    /**
     * save and delete complete at once; only get matters. Its callable runs on each subscription,
     * so gets counts every subscription, not every call to get.
     */
    private static final class FakeRepository implements UserPropertiesRepository {
        private final List<Context> contexts;
        int gets;
        /**
         * Number of upcoming fetches that throw IOException before the contexts are returned; at 0
         * none fail.
         */
        int failures;

        FakeRepository(Context... contexts) {
            this.contexts = Arrays.asList(contexts);
        }

        @Override
        public Completable save(UserProperty property, String value) {
            return Completable.complete();
        }

        @Override
        public Completable delete(UserPropertyWithContext property) {
            return Completable.complete();
        }

        @Override
        public Single<List<Context>> get() {
            return Single.fromCallable(() -> {
                gets++;
                // Post-decrement: with failures at 1, the first fetch tests 1 > 0, throws and
                // leaves 0, and the second tests 0 > 0 and returns the contexts; later values
                // below zero never fail.
                if (failures-- > 0) {
                    throw new IOException("offline");
                }
                return contexts;
            });
        }
    }

    /**
     * Each context built here holds one property whose value is "true".
     */
    private static Context context(String name, String property) {
        return new Context(name, Collections.singletonList(new UserProperty(property, "true")));
    }

    @Test
    public void returningUserCheckIsFetchedOnceAndThenAnswersTheCachedDefault() {
        FakeRepository repository = new FakeRepository(context("product", "returning_user"));
        ReturningUserService service = new ReturningUserService(repository);

        // Before any fetch, the default passed in (false) is returned even though the repository
        // holds returning_user. After one fetch the fetched true is returned, and gets stays 1.
        assertFalse(service.checkIfReturningUserOrDefault(false));
        assertTrue(service.checkIsReturningUser().blockingGet());
        assertTrue(service.checkIsReturningUser().blockingGet());
        assertTrue(service.checkIfReturningUserOrDefault(false));
        assertEquals(1, repository.gets);
    }

    @Test
    public void aFailedReturningUserCheckAsksTheRepositoryAgain() {
        FakeRepository repository = new FakeRepository(context("product", "returning_user"));
        repository.failures = 1;
        ReturningUserService service = new ReturningUserService(repository);

        // The first subscription fails with IOException and the second fetches again, reaching
        // gets = 2, so a failure is not kept as the answer.
        service.checkIsReturningUser().test().assertError(IOException.class);
        assertTrue(service.checkIsReturningUser().blockingGet());
        assertEquals(2, repository.gets);
    }

    @Test
    public void newUserNeedsTheNewUserPropertyInTheProductContext() {
        // Only new_user under product gives true; the same property under game, a different
        // property, or no contexts at all each give false.
        assertTrue(new NewUserService(new FakeRepository(context("product", "new_user"))).checkIsNewUser().blockingGet());
        assertFalse(new NewUserService(new FakeRepository(context("game", "new_user"))).checkIsNewUser().blockingGet());
        assertFalse(new NewUserService(new FakeRepository(context("product", "returning_user"))).checkIsNewUser().blockingGet());
        assertFalse(new NewUserService(new FakeRepository()).checkIsNewUser().blockingGet());
    }
}
