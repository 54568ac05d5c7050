/*
 * Stores a per-user flag recording whether the push token migration is done, as a boolean in a
 * private SharedPreferences file. Reads and writes are wrapped in RxJava sources, so preferences
 * are touched only on subscription.
 */
package com.drabenex.preguntados.dashboard.infrastructure.repository

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.dashboard.core.repository.MigrationTokenRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class FCMMigrationTokenRepository(
        context: Context,
        private val userProvider: () -> Long) : MigrationTokenRepository {

    companion object {
        private const val FCM_TOKEN_MIGRATION_KEY = "is_token_migrated"
        private const val FCM_PREFERENCES = "fcm_preferences"
    }

    private val preferences: SharedPreferences =
            context.getSharedPreferences(FCM_PREFERENCES, Context.MODE_PRIVATE)

    override fun isMigrated(): Single<Boolean> = Single.fromCallable { readMigrationFlag() }

    override fun setAsMigrated(): Completable = Completable.fromCallable { writeMigrationFlag() }

    /**
     * A missing key reads as false, so a user who was never marked counts as not migrated.
     */
    private fun readMigrationFlag() = preferences.getBoolean(getMigrationPreferenceKey(), false)

    /**
     * apply() writes to disk in the background, so the Completable finishes once the edit is
     * queued.
     */
    private fun writeMigrationFlag() =
            preferences.edit().putBoolean(getMigrationPreferenceKey(), true).apply()

    /**
     * The key holds the current user id: user 42 gives is_token_migrated_42, so each account on
     * the device has its own flag.
     */
    private fun getMigrationPreferenceKey() =
            "${FCM_TOKEN_MIGRATION_KEY}_${userProvider()}"

}
