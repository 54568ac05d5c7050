/*
 * Only onFriendsDiscovered must be implemented; both total-unread overloads, one taking an
 * UnreadCount object and one raw totals, default to no-ops.
 */
package app.handler

import app.session.UnreadCount as UnreadMessageCount
import user.User2

abstract class ChannelUnreadCountHandler {
    open fun onTotalUnreadMessageCountChanged(unreadMessageCount: UnreadMessageCount) {
    }

    open fun onTotalUnreadMessageCountChanged(totalCount: Int, totalCountByCustomType: Map<String, Int>) {
    }

    abstract fun onFriendsDiscovered(list: List<User2>?)
}
