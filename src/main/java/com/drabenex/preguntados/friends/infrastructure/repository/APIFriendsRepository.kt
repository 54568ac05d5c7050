/*
 * Implements the friend repository over the Retrofit client, passing userId on as a path value and
 * wrapping friendId in FriendId for the request body.
 */
package com.drabenex.preguntados.friends.infrastructure.repository

import com.drabenex.preguntados.friends.domain.repository.FriendsRepository
import com.drabenex.preguntados.friends.infrastructure.FriendId
import io.reactivex.rxjava3.core.Completable

class APIFriendsRepository(private val retrofitFriendsClient: RetrofitFriendsClient) : FriendsRepository {

    override fun addFriend(userId: Long, friendId: Long): Completable =
        retrofitFriendsClient.addFriend(userId, FriendId(friendId))

}
