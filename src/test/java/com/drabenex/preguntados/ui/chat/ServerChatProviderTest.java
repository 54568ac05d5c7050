/*
 * Checks that a chat message the game server refuses ends in the sending error state, and that
 * exactly one request with the expected JSON body was made. The helper wires a ServerChatProvider
 * to a Retrofit client whose OkHttp interceptor records each request and its body, then answers
 * with a fixed status code without touching the network. The test types a message, sends it, and
 * polls its status while draining the paused main looper so status updates posted there can land.
 */
package com.drabenex.preguntados.ui.chat;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.drabenex.chat.data.ChatDataSource;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.data.ChatMessageStatus;
import com.drabenex.chat.data.ChatMessageType;
import com.drabenex.gamescommon.CommonModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * In PAUSED mode, tasks posted to the main looper run only when the test idles it, which is why
 * statusOnceAnswered calls idleMainLooper.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServerChatProviderTest {

    /**
     * These are thread-safe lists because the interceptor that fills them may run on an OkHttp
     * thread rather than the test's.
     */
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    /** The chat of user 1 with opponent 2, sending through a game server that answers every request with code. */
    private ChatDataSource chatWithServerAnswering(int code) {
        Context context = RuntimeEnvironment.getApplication();
        CommonModule.init(context);
        // The interceptor never calls chain.proceed, so no request leaves the process and every
        // call gets the given code with an empty JSON body.
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> {
            requests.add(chain.request());
            Buffer body = new Buffer();
            // The request body is copied into a buffer so the test can compare the exact JSON that
            // was sent.
            chain.request().body().writeTo(body);
            bodies.add(body.readUtf8());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("answer")
                    .body(ResponseBody.create("", MediaType.get("application/json"))).build();
        }).build();
        // The Gson converter serialises the request body, which for the text "hola" gives
        // {"message":"hola"}.
        ChatMessagesClient client = new Retrofit.Builder().baseUrl("http://localhost/").client(http)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ChatMessagesClient.class);
        ChatDataSource dataSource = ChatDataSource.getInstance(context);
        // clear() starts the shared data source empty before the provider is set.
        dataSource.clear();
        // The arguments are user 1, the sender, and opponent 2.
        dataSource.setChatProvider(new ServerChatProvider(client, 1L, 2L, dataSource));
        return dataSource;
    }

    private static ChatMessage typed(ChatDataSource dataSource, String text) {
        ChatMessage message = new ChatMessage(ChatMessageType.TEXT);
        message.setSender(dataSource.getMe());
        message.setTextMessage(text);
        return message;
    }

    private static ChatMessageStatus statusOnceAnswered(ChatMessage message) throws InterruptedException {
        // Polls up to 250 times with 20 ms pauses, about 5 s of real time, idling the main looper
        // each time. If no answer arrives, it returns SENDING.
        for (int i = 0; i < 250 && message.getChatMessageStatus() == ChatMessageStatus.SENDING; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return message.getChatMessageStatus();
    }

    @Test
    public void aMessageTheServerRefusesShowsTheSendingErrorThatOffersRetry() throws Exception {
        ChatDataSource chat = chatWithServerAnswering(500);
        ChatMessage message = typed(chat, "hola");

        chat.sendChat(message);

        assertEquals(ChatMessageStatus.SENDING_ERROR, statusOnceAnswered(message));
        // Exactly one request means a 500 answer triggers no automatic resend.
        assertEquals(1, requests.size());
        assertEquals("{\"message\":\"hola\"}", bodies.get(0));
    }
}
