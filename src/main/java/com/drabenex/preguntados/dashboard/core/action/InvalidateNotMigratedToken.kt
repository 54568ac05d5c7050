/*
 * Removes both stored push tokens when the "is_firebase_push_notification_enabled" toggle is on
 * and the migration repository reports the tokens as not yet migrated, then marks them migrated.
 * Any error along the way ends the work quietly as a completed Completable.
 */
package com.drabenex.preguntados.dashboard.core.action

import com.drabenex.gamescommon.notification.core.ToggleService
import com.drabenex.gamescommon.notification.core.TokenRepository
import com.drabenex.preguntados.dashboard.core.repository.MigrationTokenRepository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class InvalidateNotMigratedToken(
    private val toggleService: ToggleService,
    private val migrationTokenRepository: MigrationTokenRepository,
    private val tokenRepository: TokenRepository,
    private val flutterTokenRepository: TokenRepository
) {

    operator fun invoke(): Completable {
        return shouldInvalidateTokens()
            .filter { it }
            .flatMapCompletable { invalidateTokens() }
            .onErrorComplete()
    }

    private fun shouldInvalidateTokens(): Single<Boolean> {
        return toggleService
            .isEnabled("is_firebase_push_notification_enabled")
            .flatMap { migrationEnabled ->
                migrationTokenRepository
                    .isMigrated()
                    .map { migrated ->
                        migrationEnabled && !migrated
                    }
            }
    }

    private fun invalidateTokens(): Completable {
        // Both removals run before setAsMigrated; if either throws, the flag is not set, so the
        // next call checks and tries again.
        return Completable.fromCallable {
            tokenRepository.removeToken()
            flutterTokenRepository.removeToken()
        }.andThen(migrationTokenRepository.setAsMigrated())
    }
}
