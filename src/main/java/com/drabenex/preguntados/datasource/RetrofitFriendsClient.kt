/*
 * Both methods call the same favorites endpoint. The second adds a mutual query parameter, so
 * other user id 7 produces favorites?mutual=7.
 */
package com.drabenex.preguntados.datasource

import com.drabenex.gamescommon.login.datasource.dto.UserListDTO
import ht.d0_2
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitFriendsClient {

    @GET("users/{userId}/favorites")
    fun getAppUserFriends(@Path("userId") userId: Long): d0_2<UserListDTO>

    @GET("users/{userId}/favorites")
    fun getMutualFriendsWithUser(
        @Path("userId") userId: Long,
        @Query("mutual") otherUserId: Long
    ): d0_2<UserListDTO>
}
