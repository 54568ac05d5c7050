/*
 * Retrofit endpoint that reports, by a suspending POST with no body, that a user invited a friend.
 */
package com.drabenex.dashboard.infrastructure.retrofit

import retrofit2.http.POST
import retrofit2.http.Path

interface FriendInvitedClient {

    @POST("users/{userId}/friend-invited")
    suspend fun friendInvited(@Path("userId") userId: Long)
}
