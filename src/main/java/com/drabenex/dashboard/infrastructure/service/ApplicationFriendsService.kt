/*
 * Adds a friend for the current user through the static Friends.add, with the user ID read at call
 * time rather than at subscription.
 */
package com.drabenex.dashboard.infrastructure.service

import com.drabenex.dashboard.di.UserIdProvider
import com.drabenex.dashboard.domain.service.FriendsService
import com.drabenex.preguntados.friends.Friends
import io.reactivex.rxjava3.core.Completable

class ApplicationFriendsService(private val userIdProvider: UserIdProvider) : FriendsService {

    override fun addFriend(friendId: Long): Completable {
        return Friends.add(userIdProvider.getUserId(), friendId)
    }
}
