/*
 * Stores per-user settings in SharedPreferences behind Rx types: booleans wrapped as
 * Configuration, and raw longs. Each value sits under the user id joined with the caller's key.
 * Nothing touches the preferences until the returned Single or Completable is subscribed, and each
 * subscription reads or writes again. Writes use apply(), so a Completable completes once the
 * in-memory edit is made while the disk write continues in the background.
 */
package com.drabenex.piggybank.v1.infrastructure.repository;

import android.content.SharedPreferences;

import com.drabenex.piggybank.v1.core.domain.configuration.Configuration;
import com.drabenex.piggybank.v1.core.domain.minishop.UserProvider;
import com.drabenex.piggybank.v1.core.repository.ConfigurationRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class LocalConfigurationRepository implements ConfigurationRepository {
    private final SharedPreferences preferences;
    /**
     * The id is asked for each time a key is built, so if the user behind this provider changes,
     * later reads and writes move to that user's keys.
     */
    private final UserProvider getUser;

    public LocalConfigurationRepository(SharedPreferences preferences, UserProvider getUser) {
        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        Intrinsics.checkParameterIsNotNull(getUser, "getUser");
        this.preferences = preferences;
        this.getUser = getUser;
    }

    // Preference keys are scoped per user
    private final String generateKey(String key) {
        // Plain concatenation with no separator: user 42 and key "enabled" give "42enabled".
        return getUser.getId() + key;
    }

    @Override
    public Single<Configuration> get(final String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Single<Configuration> single = Single.fromCallable(new Callable<Configuration>() {
        @Override
        public final Configuration call() {
            // A key that was never written reads as a disabled Configuration.
            return new Configuration(LocalConfigurationRepository.this.preferences.getBoolean(LocalConfigurationRepository.this.generateKey(key), false));
        }
    });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable {\n  …y(key), false))\n        }");
        return single;
    }

    @Override
    public Single<Long> getLong(final String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Single<Long> single = Single.fromCallable(new Callable<Long>() {
        @Override
        public final Long call() {
            return readLong();
        }

        public final long readLong() {
            // A key that was never written reads as 0, which is then boxed into the Long the
            // Single emits.
            return LocalConfigurationRepository.this.preferences.getLong(LocalConfigurationRepository.this.generateKey(key), 0L);
        }
    });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable { pr…ng(generateKey(key), 0) }");
        return single;
    }

    @Override
    public Completable put(final String key, final Configuration configuration) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        Completable completableFromAction = Completable.fromAction(new Action() {
        @Override
        public final void run() {
            // Only the enabled flag is saved, so get rebuilds a Configuration from that flag
            // alone.
            LocalConfigurationRepository.this.preferences.edit()
                    .putBoolean(LocalConfigurationRepository.this.generateKey(key), configuration.isEnabled())
                    .apply();
        }
    });
        Intrinsics.checkExpressionValueIsNotNull(completableFromAction, "Completable.fromAction {…tion.isEnabled).apply() }");
        return completableFromAction;
    }

    @Override
    public Completable putLong(final String key, final long value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Completable completableFromAction = Completable.fromAction(new Action() {
        @Override
        public final void run() {
            // The value is written as-is under the same per-user key scheme that getLong reads.
            LocalConfigurationRepository.this.preferences.edit()
                    .putLong(LocalConfigurationRepository.this.generateKey(key), value)
                    .apply();
        }
    });
        Intrinsics.checkExpressionValueIsNotNull(completableFromAction, "Completable.fromAction {…ey(key), value).apply() }");
        return completableFromAction;
    }
}
