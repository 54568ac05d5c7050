package com.drabenex.preguntados.friends.infrastructure.repository

import com.drabenex.preguntados.friends.domain.repository.FriendsRepository
import ht.Completable

class APIFriendsRepository(private val retrofitFriendsClient: RetrofitFriendsClient) : FriendsRepository {

    override fun addFriend(userId: Long, friendId: Long): Completable =
        retrofitFriendsClient.addFriend(userId, FriendId(friendId))

}
