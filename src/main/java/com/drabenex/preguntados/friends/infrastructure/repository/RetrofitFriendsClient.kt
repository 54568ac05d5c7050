/*
 * Retrofit interface for adding a friend: userId fills the {user_id} path segment and FriendId is
 * serialized as the POST body.
 */
package com.drabenex.preguntados.friends.infrastructure.repository

import com.drabenex.preguntados.friends.infrastructure.FriendId
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitFriendsClient {

    @POST("users/{user_id}/favorites")
    fun addFriend(@Path("user_id") userId: Long, @Body friendId: FriendId): Completable

}
