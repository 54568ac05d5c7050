/*
 * Stores per-user boolean flags and long values in Android SharedPreferences behind RxJava types.
 * Every read and write is deferred: get and getLong wrap the read in Single.fromCallable, and put
 * and putLong wrap an edit in Completable.fromAction, so preferences are not touched until the
 * caller subscribes. All four methods prefix the caller's key through generateKey, so the same key
 * under a different user reads and writes a separate entry.
 */
package com.drabenex.piggybank.infrastructure.repository;

import android.content.SharedPreferences;

import com.drabenex.piggybank.core.domain.configuration.Configuration;
import com.drabenex.piggybank.core.domain.minishop.UserProvider;
import com.drabenex.piggybank.core.repository.ConfigurationRepository;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;

public final class LocalConfigurationRepository implements ConfigurationRepository {

    private final SharedPreferences preferences;

    private final UserProvider getUser;

    public LocalConfigurationRepository(SharedPreferences preferences, UserProvider getUser) {
        this.preferences = preferences;
        this.getUser = getUser;
    }

    @Override
    public Single<Configuration> get(final String key) {
        Single<Configuration> single = Single.fromCallable(new Callable<Configuration>() {
            @Override
            public final Configuration call() {
                // A missing entry reads as false, so an unknown key yields a Configuration built
                // with false rather than an error.
                return new Configuration(preferences.getBoolean(generateKey(key), false));
            }
        });
        return single;
    }

    @Override
    public Completable put(final String key, final Configuration configuration) {
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously, so the Completable completes without waiting for the disk write.
                preferences.edit().putBoolean(generateKey(key), configuration.isEnabled()).apply();
            }
        });
        return completable;
    }

    @Override
    public Single<Long> getLong(final String key) {
        Single<Long> single = Single.fromCallable(new Callable<Long>() {
            public final long readLong() {
                // A missing entry reads as 0.
                return preferences.getLong(generateKey(key), 0);
            }

            @Override
            public Long call() {
                return Long.valueOf(readLong());
            }
        });
        return single;
    }

    // Preference keys are scoped to the current user.
    private final String generateKey(String key) {
        // The id is read on every call, so the prefix follows whichever user the provider reports
        // at subscription time; for example, id 42 and key "intro" give the stored key "42intro".
        return getUser.getId() + key;
    }

    @Override
    public Completable putLong(final String key, final long value) {
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                preferences.edit().putLong(generateKey(key), value).apply();
            }
        });
        return completable;
    }

}
