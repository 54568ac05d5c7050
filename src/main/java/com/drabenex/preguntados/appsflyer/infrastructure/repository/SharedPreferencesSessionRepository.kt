/*
 * Stores one Session as three values in a private SharedPreferences file and reads it back. Every
 * operation is deferred: preferences are not touched until the returned Maybe or Completable is
 * subscribed.
 */
package com.drabenex.preguntados.appsflyer.infrastructure.repository

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.appsflyer.domain.model.Session
import com.drabenex.preguntados.appsflyer.domain.repository.SessionRepository
import com.drabenex.preguntados.time.Time
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

private const val PREFERENCES_FILE_NAME = "appsflyer_session"
private const val KEY_COUNT = "count"
private const val KEY_LAST_ACCESS_TIME = "lastAccessTime"
private const val KEY_FIRST_SESSION_TIME = "firstSessionTime"

internal class SharedPreferencesSessionRepository(context: Context) : SessionRepository {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)

    override fun find(): Maybe<Session> {
        // fromCallable yields an empty Maybe when readSession returns null, so callers see "no
        // session" rather than an error.
        return Maybe.fromCallable { readSession() }
    }

    override fun save(session: Session): Completable {
        return Completable.fromRunnable { writeSession(session) }
    }

    override fun delete(): Completable {
        return Completable.fromRunnable { clearPreferences() }
    }

    @Suppress("ApplySharedPref")
    private fun clearPreferences() {
        // Wipes the whole file, not only the three keys. apply() updates memory at once and writes
        // to disk in the background.
        sharedPreferences.edit().clear().apply()
    }

    @Suppress("ApplySharedPref")
    private fun writeSession(session: Session) {
        // Times are stored as their timeInMillis values and rebuilt with Time(millis) in
        // readSession.
        sharedPreferences.edit()
                .putInt(KEY_COUNT, session.sessionCount)
                .putLong(KEY_LAST_ACCESS_TIME, session.lastAccessTime.timeInMillis)
                .putLong(KEY_FIRST_SESSION_TIME, session.firstSessionTime.timeInMillis)
                .apply()
    }

    private fun readSession(): Session? {
        val count = sharedPreferences.getInt(KEY_COUNT, 0)
        val lastAccessTime = sharedPreferences.getLong(KEY_LAST_ACCESS_TIME, 0)
        val firstSessionTime = sharedPreferences.getLong(KEY_FIRST_SESSION_TIME, 0)
        // Missing keys read as 0, so a session is returned only when all three values are
        // positive. For example, count 3 with lastAccessTime 0 yields null and an empty find().
        return if (count > 0 && lastAccessTime > 0 && firstSessionTime > 0) {
            Session(Time(firstSessionTime), Time(lastAccessTime), count)
        } else {
            null
        }
    }
}
