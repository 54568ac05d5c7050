/*
 * A suspending call that reports the friend with this id as invited.
 */
package com.drabenex.dashboard.domain.service

interface FriendInvitedService {
    suspend fun friendInvited(friendId: Long)
}
