package app.net

import app.session.AuthUser
import app.session.UnreadCount

/** Receives the unread counts and user events that the session controller gets from the socket. */
interface StatsCallback {
    fun onStatsBatch(totalCount: Int, totalCountByCustomType: Map<String, Int>)

    fun onEventsBatch(users: List<AuthUser>)

    fun onStatsResult(unreadMessageCount: UnreadCount)
}
