/*
 * Stores a single session record (visit count, first session time and last access time) in a
 * private preferences file and exposes reads and writes as lazy RxJava sources that run only on
 * subscription. save writes all three keys in one editor. find rebuilds a Session only when every
 * stored value is positive. delete clears the whole file, which returns find to empty.
 */
package com.drabenex.preguntados.appsflyer.infrastructure.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.appsflyer.domain.model.Session;
import com.drabenex.preguntados.appsflyer.domain.repository.SessionRepository;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import org.joda.time.DateTime;

public final class SharedPreferencesSessionRepository implements SessionRepository {

    private final SharedPreferences sharedPreferences;

    public SharedPreferencesSessionRepository(Context context) {
        // MODE_PRIVATE limits the file to this app; the name and keys match those declared in
        // SharedPreferencesSessionRepositoryKt.
        sharedPreferences = context.getSharedPreferences("appsflyer_session", Context.MODE_PRIVATE);
    }

    @Override
    public Completable delete() {
        // apply() writes to disk asynchronously, so the Completable can finish before the clear is
        // persisted.
        return Completable.fromRunnable(() -> sharedPreferences.edit().clear().apply());
    }

    @Override
    public Maybe<Session> find() {
        return Maybe.fromCallable(() -> {
            int count = sharedPreferences.getInt("count", 0);
            long lastAccessTimeMillis = sharedPreferences.getLong("lastAccessTime", 0);
            long firstSessionTimeMillis = sharedPreferences.getLong("firstSessionTime", 0);
            Session session = null;

            // Absent keys read back as 0, so a never-saved or cleared store fails this check,
            // returns null, and the Maybe completes empty instead of emitting.
            if (count > 0 && lastAccessTimeMillis > 0 && firstSessionTimeMillis > 0) {
                session = new Session(
                        new DateTime(firstSessionTimeMillis),
                        new DateTime(lastAccessTimeMillis),
                        count
                );
            }
            return session;
        });
    }

    @Override
    public Completable save(Session session) {
        return Completable.fromRunnable(() -> {
            // The three puts share one editor, so a later find sees the count and both times
            // updated together.
            sharedPreferences.edit()
                    .putInt("count", session.getSessionCount())
                    .putLong("lastAccessTime", session.getLastAccessTime().getMillis())
                    .putLong("firstSessionTime", session.getFirstSessionTime().getMillis())
                    .apply();
        });
    }

}
