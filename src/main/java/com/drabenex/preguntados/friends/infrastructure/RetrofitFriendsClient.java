package com.drabenex.preguntados.friends.infrastructure;

import f.b.b_2;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RetrofitFriendsClient {
    /**
     * No leading slash, so this path is resolved relative to the base URL path.
     */
    @POST("users/{user_id}/favorites")
    b_2 addFriend(@Path("user_id") long userId, @Body FriendId friendId);
}
