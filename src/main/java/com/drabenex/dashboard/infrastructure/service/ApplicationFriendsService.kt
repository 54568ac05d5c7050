package com.drabenex.dashboard.infrastructure.service

import com.drabenex.dashboard.di.UserIdProvider
import com.drabenex.dashboard.domain.service.FriendsService
import com.drabenex.preguntados.friends.Friends
import ht.b_2

class ApplicationFriendsService(private val userIdProvider: UserIdProvider) : FriendsService {

    override fun addFriend(friendId: Long): b_2 {
        // The current user comes first and the friend being added second.
        return Friends.add(userIdProvider.getUserId(), friendId)
    }
}
