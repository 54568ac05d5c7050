package com.drabenex.preguntados.inbox.core.actions

import com.drabenex.gamescommon.notification.core.ToggleService
import com.drabenex.preguntados.inbox.core.repository.SilentNotificationsRepository
import ht.b_2
import lt.q_2

class CleanNotifications(
    private val toggleService: ToggleService,
    private val repository: SilentNotificationsRepository
) {

    /**
     * Hands the toggle's value back unchanged, so only the toggle's own result decides whether the
     * flush goes ahead.
     */
    object EnabledPredicate : q_2<Boolean> {
        override fun test(isEnabled: Boolean): Boolean = isEnabled
    }

    operator fun invoke(): b_2 =
        toggleService.isEnabled(TOGGLE_KEY)
            .p(EnabledPredicate)
            .r {
                // Flushing is wrapped in a lambda rather than called here, so repository.flush
                // runs only when that lambda is invoked.
                b_2.B {
                    repository.flush()
                }
            }

    companion object {
        private const val TOGGLE_KEY = "is_flush_inbox_notifications_enabled"
    }
}
