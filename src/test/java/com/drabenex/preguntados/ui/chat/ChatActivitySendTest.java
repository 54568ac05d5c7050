/*
 * Sends a chat message through a real HTTP round trip. A one-shot server socket on loopback takes
 * one request, records its request line and answers 201. Rest is pointed at that server's port
 * before the chat screen is built. The test types and sends a message, then checks the method and
 * path that reached the server. It then idles the paused main looper until the message leaves
 * SENDING, and expects SENT_UNREAD. The finally block empties InstanceCache so the Context stored
 * here does not outlive the test.
 */
package com.drabenex.preguntados.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.widget.EditText;

import com.drabenex.chat.data.ChatDataSource;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.data.ChatMessageStatus;
import com.drabenex.gamescommon.CommonModule;
import com.drabenex.gamescommon.analyticsevent.ChatEvent;
import com.drabenex.preguntados.rest.Rest;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.pro.R;
import com.drabenex.tools.ToolModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatActivitySendTest {

    @Test
    public void whatIsTypedInTheChatWithAnOpponentIsPostedToTheGameServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CommonModule.init(app);
        ToolModule.init(app);
        InstanceCache.instance(Context.class, () -> app);
        // Capacity 1 is enough because the server thread reads one request only.
        BlockingQueue<String> requestLines = new ArrayBlockingQueue<>(1);
        // Port 0 lets the system pick a free port, and the backlog is one connection.
        // try-with-resources closes the socket, which also ends a thread still blocked in accept.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The game server on this machine: takes one request and answers 201.
            Thread serverThread = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    requestLines.add(in.readLine());
                    OutputStream out = socket.getOutputStream();
                    // An empty body with Connection: close lets the client finish reading the
                    // response as soon as these headers arrive.
                    out.write("HTTP/1.1 201 Created\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (Exception ignored) {
                }
            });
            serverThread.start();
            // Must run before the activity is built, so the chat's requests go to the local
            // server.
            Rest.INSTANCE.init(() -> "http://127.0.0.1:" + server.getLocalPort());

            ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                    ChatActivity.getIntent(app, 2L, "Ana", true, ChatEvent.ChatEventFrom.FRIEND_LIST)).setup().get();
            ((EditText) activity.findViewById(R.id.input_message)).setText("hola");
            activity.findViewById(R.id.btn_right).performClick();
            // In PAUSED looper mode, main-thread tasks run only when idled, so the send started by
            // the click needs this call to proceed.
            ShadowLooper.idleMainLooper();

            String requestLine = requestLines.poll(10, TimeUnit.SECONDS);
            assertNotNull("no request reached the game server", requestLine);
            // 2 is the user id given to the chat intent, so the path must name that chat. The
            // sender's id can be any number.
            assertTrue(requestLine, requestLine.matches("POST /users/\\d+/chats/2/messages HTTP/1.1"));

            ChatMessage sent = ChatDataSource.getInstance(app).getMessages().get(1);
            assertEquals("hola", sent.getTextMessage());
            // Waits at most 250 × 20 ms, which is 5 seconds, idling the main looper on each pass
            // so the response handling posted there can update the status.
            for (int i = 0; i < 250 && sent.getChatMessageStatus() == ChatMessageStatus.SENDING; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(ChatMessageStatus.SENT_UNREAD, sent.getChatMessageStatus());
        } finally {
            InstanceCache.flush();
        }
    }
}
