package com.drabenex.preguntados.ui.chat;

import android.os.Handler;
import android.os.Looper;

import com.drabenex.chat.data.ChatDataSource;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.data.ChatMessageStatus;

import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the chat screen's text messages to the game server. A message stays SENDING until the
 * server answers: then it is SENT_UNREAD, or SENDING_ERROR when the server refuses it or cannot be
 * reached (the chat then offers to retry or delete it). The chat is refreshed on the main thread.
 */
public class ServerChatProvider implements ChatDataSource.ChatProvider {

    private final ChatMessagesClient client;
    private final long userId;
    private final long opponentId;
    private final ChatDataSource dataSource;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ServerChatProvider(ChatMessagesClient client, long userId, long opponentId, ChatDataSource dataSource) {
        this.client = client;
        this.userId = userId;
        this.opponentId = opponentId;
        this.dataSource = dataSource;
    }

    @Override
    public void sendTextChat(ChatMessage textMessage) {
        client.sendMessage(userId, opponentId, Collections.singletonMap("message", textMessage.getTextMessage()))
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        onSent(textMessage, response.isSuccessful());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        onSent(textMessage, false);
                    }
                });
    }

    private void onSent(ChatMessage message, boolean sent) {
        mainHandler.post(() -> {
            message.setChatMessageStatus(sent ? ChatMessageStatus.SENT_UNREAD : ChatMessageStatus.SENDING_ERROR);
            dataSource.refreshMessages();
        });
    }
}
