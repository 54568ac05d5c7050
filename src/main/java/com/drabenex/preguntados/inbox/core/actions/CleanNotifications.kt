/*
 * Clears the current user's silent-notification history, but only while a remote toggle is on.
 * Nothing is flushed until the returned Completable is subscribed.
 */
package com.drabenex.preguntados.inbox.core.actions

import com.drabenex.gamescommon.notification.core.ToggleService
import com.drabenex.preguntados.inbox.core.repository.SilentNotificationsRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Predicate

class CleanNotifications(
    private val toggleService: ToggleService,
    private val repository: SilentNotificationsRepository
) {

    object EnabledPredicate : Predicate<Boolean> {
        override fun test(isEnabled: Boolean): Boolean = isEnabled
    }

    /**
     * filter turns a false toggle into an empty Maybe, so flatMapCompletable never runs and the
     * Completable simply completes. A true value runs flush, and an error from either step fails
     * the Completable.
     */
    operator fun invoke(): Completable =
        toggleService.isEnabled(TOGGLE_KEY)
            .filter(EnabledPredicate)
            .flatMapCompletable {
                Completable.fromCallable {
                    repository.flush()
                }
            }

    companion object {
        private const val TOGGLE_KEY = "is_flush_inbox_notifications_enabled"
    }
}
