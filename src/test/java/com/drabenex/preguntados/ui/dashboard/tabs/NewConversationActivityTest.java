/*
 * Checks the friend picker's onFriendSelected on an activity built without lifecycle calls. A
 * friend parsed with id 7 starts ChatActivity with that id, a true favourite flag and the friend
 * list as origin, and the picker finishes. A friend with no id starts nothing and the picker stays
 * open.
 */
package com.drabenex.preguntados.ui.dashboard.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drabenex.gamescommon.analyticsevent.ChatEvent;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.ui.chat.ChatActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The friend picker of a new conversation: a picked friend with an id opens the chat in its place. */
@RunWith(RobolectricTestRunner.class)
public class NewConversationActivityTest {

    /**
     * JUnit makes a new test instance per method, so each test gets its own picker.
     */
    private final NewConversationActivity picker = Robolectric.buildActivity(NewConversationActivity.class).get();

    @Test
    public void aFriendWithAnIdOpensTheChatAndClosesThePicker() {
        picker.onFriendSelected(new Gson().fromJson("{\"id\":7,\"username\":\"leo\"}", UserDTO.class));

        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7L, next.getLongExtra("chat_user_id", 0L));
        // The flag is expected true even though the JSON carries no favourite field.
        assertTrue(next.getBooleanExtra("chat_favourite", false));
        assertEquals(ChatEvent.ChatEventFrom.FRIEND_LIST, next.getSerializableExtra("chat_from"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aFriendWithNeitherIdNorFacebookIdOpensNothing() {
        // With no "id" key, Gson leaves the id at its default.
        picker.onFriendSelected(new Gson().fromJson("{\"username\":\"leo\"}", UserDTO.class));

        assertNull(shadowOf(picker).getNextStartedActivity());
        assertFalse(picker.isFinishing());
    }
}
