/*
 * Persists last-check timestamps in Android SharedPreferences, kept separate per user. Reads and
 * writes both build the key from the current user id and the tag. The time is stored as the
 * ISO-8601 string from DateTime.toString and parsed back with the DateTime string constructor, so
 * both sides must keep that format.
 */
package com.drabenex.preguntados.lastcheck.infrastructure.repository;

import android.content.SharedPreferences;

import com.drabenex.preguntados.lastcheck.core.domain.LastCheckRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class SharedLastCheckRepository implements LastCheckRepository {
    private final SharedPreferences sharedPreferences;
    /**
     * Invoked on every key build, so if the user changes between calls, later reads and writes go
     * to the new user's entries.
     */
    private final Function0<Long> userId;

    public SharedLastCheckRepository(SharedPreferences sharedPreferences, Function0<Long> userId) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        this.sharedPreferences = sharedPreferences;
        this.userId = userId;
    }

    // Prefixes the tag with the current user id so checks are stored per user
    private final String buildScopedKey(String tag) {
        // For user id 42 and tag "menu", the key is "42.menu".
        return ((Number) this.userId.invoke()).longValue() + "." + tag;
    }

    @Override // com.drabenex.preguntados.lastcheck.core.domain.LastCheckRepository
    public DateTime findBy(String tag) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        // A missing key yields null, which LastCheckService treats as expired.
        String storedValue = this.sharedPreferences.getString(buildScopedKey(tag), null);
        if (storedValue != null) {
            return new DateTime(storedValue);
        }
        return null;
    }

    @Override // com.drabenex.preguntados.lastcheck.core.domain.LastCheckRepository
    public void putCheck(String tag, DateTime dateTime) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(dateTime, "dateTime");
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // an immediate findBy already sees the new value.
        this.sharedPreferences.edit().putString(buildScopedKey(tag), dateTime.toString()).apply();
    }
}
