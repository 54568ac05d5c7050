/*
 * Retrofit call that adds a friend by posting a FriendId body to the user's favorites path.
 */
package com.drabenex.preguntados.friends.infrastructure;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RetrofitFriendsClient {
    @POST("users/{user_id}/favorites")
    Completable addFriend(@Path("user_id") long userId, @Body FriendId friendId);
}
