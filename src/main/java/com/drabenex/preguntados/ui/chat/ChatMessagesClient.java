package com.drabenex.preguntados.ui.chat;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The game server's request that the chat screen makes: sending a text message to an opponent,
 * with the body {"message": text}. The path is this build's own (no file of the tree names it).
 */
public interface ChatMessagesClient {

    @POST("users/{userId}/chats/{opponentId}/messages")
    Call<Void> sendMessage(@Path("userId") long userId, @Path("opponentId") long opponentId, @Body Map<String, String> message);
}
