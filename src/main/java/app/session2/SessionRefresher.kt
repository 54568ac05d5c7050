/*
 * Contract for starting a session refresh, which may return no Future, and for cancelling it.
 */
package app.session2

import java.util.concurrent.Future

internal interface SessionRefresher {

    fun refresh(
        type: Int,
        requestedAt: Long,
    ): Future<SessionRefreshResult>?

    fun cancel(immediately: Boolean)
}
