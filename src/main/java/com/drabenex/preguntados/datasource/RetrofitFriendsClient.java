/*
 * Retrofit calls that read a user's favorites list, either the whole list or only the entries
 * shared with another user.
 */
package com.drabenex.preguntados.datasource;

import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitFriendsClient {

    @GET("users/{userId}/favorites")
    Single<UserListDTO> getAppUserFriends(@Path("userId") long userId);

    /**
     * Same path as getAppUserFriends; the extra mutual query parameter, carrying the other user's
     * id, narrows the result.
     */
    @GET("users/{appUserId}/favorites")
    Single<UserListDTO> getMutualFriendsWithUser(@Path("appUserId") long appUserId,
                                             @Query("mutual") long otherUserId);
}
