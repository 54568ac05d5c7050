package com.drabenex.gamescommon.datasource.client;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

/**
 * The game server's chat requests that the chat list makes: deleting every message of the
 * user's chat with an opponent. The path is this build's own (no file of the tree names it).
 */
public interface ChatClient {

    @DELETE("users/{userId}/chats/{opponentId}")
    Call<Void> deleteChat(@Path("userId") long userId, @Path("opponentId") long opponentId);
}
