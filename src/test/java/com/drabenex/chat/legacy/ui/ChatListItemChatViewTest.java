/*
 * Renders one chat list row under Robolectric from a ChatHeaderDTO parsed by Gson, then checks its
 * views. It covers the name, the hour string passed to loadData, an unread badge with its count
 * and the colour of the last message line, for a chat with unread messages and one without.
 */
package com.drabenex.chat.legacy.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drabenex.chat.R;
import com.drabenex.gamescommon.datasource.dto.ChatHeaderDTO;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatListItemChatViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The DTO is built from JSON, so the test uses the serialized field names. toJson quotes and
     * escapes the text, so any string can be passed in.
     */
    private ChatListItemChatView row(String lastText, int unread) {
        // User id 0 is the random avatar, which needs no image loading.
        ChatHeaderDTO dto = new Gson().fromJson(
                "{\"user\":{\"id\":0,\"username\":\"ana\"},\"last_text\":" + new Gson().toJson(lastText) + ",\"unread_count\":" + unread + "}",
                ChatHeaderDTO.class);
        ChatListItemChatView view = new ChatListItemChatView(context);
        // The hour is passed as ready-made text and shown unchanged.
        view.loadData(dto, "10:30");
        return view;
    }

    private static TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    @Test
    public void unreadMessagesShowTheirCountAndColourTheLastLine() {
        ChatListItemChatView unread = row("hola", 3);
        assertEquals("ana", text(unread, R.id.conversation_name).getText().toString());
        assertEquals("10:30", text(unread, R.id.conversation_last_message_hour).getText().toString());
        // With 3 unread messages the badge is visible with the count, and the last line takes the
        // unread colour.
        assertEquals(View.VISIBLE, text(unread, R.id.messages_unread).getVisibility());
        assertEquals("3", text(unread, R.id.messages_unread).getText().toString());
        assertEquals(context.getResources().getColor(R.color.tabMessagesUnreadColor),
                text(unread, R.id.conversation_last_message).getCurrentTextColor());

        // An empty last text and 0 unread hide both the badge and the last line, which still gets
        // the read colour.
        ChatListItemChatView read = row("", 0);
        assertEquals(View.GONE, text(read, R.id.messages_unread).getVisibility());
        assertEquals(View.GONE, text(read, R.id.conversation_last_message).getVisibility());
        assertEquals(context.getResources().getColor(R.color.tabMessagesReadColor),
                text(read, R.id.conversation_last_message).getCurrentTextColor());
    }
}
