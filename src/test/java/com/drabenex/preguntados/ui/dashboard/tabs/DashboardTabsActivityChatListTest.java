/*
 * Checks that the dashboard activity receives the chat list's callbacks. A list attached straight
 * to the activity opens the new conversation picker, and an avatar whose user id is 0 opens
 * nothing. A tapped chat starts ChatActivity with the user's id, name, favourite flag and origin
 * as extras. The chat notification id is the one the host reports.
 */
package com.drabenex.preguntados.ui.dashboard.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drabenex.chat.legacy.ui.ChatListFragment;
import com.drabenex.gamescommon.analyticsevent.ChatEvent;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.notification.NotificationType;
import com.drabenex.preguntados.ui.chat.ChatActivity;
import com.drabenex.preguntados.ui.chat.PreguntadosChatListFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The dashboard activity hosts the chat list (its chat tab): the list's callbacks reach it. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTabsActivityChatListTest {

    /**
     * The activity is built with no lifecycle calls, which is enough because the tests only read
     * the intents it starts.
     */
    private final DashboardTabsActivity activity = Robolectric.buildActivity(DashboardTabsActivity.class).get();
    private final ShadowActivity shadow = shadowOf(activity);

    private static UserDTO user(long id) {
        // Builds the user from JSON so that Gson's field names apply: the given id, username
        // "ana", and is_favorite true.
        return new Gson().fromJson("{\"id\":" + id + ",\"username\":\"ana\",\"is_favorite\":true}", UserDTO.class);
    }

    @SuppressWarnings("deprecation")
    private ChatListFragment attachedList() {
        ChatListFragment list = (ChatListFragment) PreguntadosChatListFragment.getNewFragment();
        // NavigationFragment takes its host activity as the list's callbacks here.
        list.onAttach(activity);
        return list;
    }

    @Test
    public void theListsButtonsReachTheDashboard() {
        ChatListFragment list = attachedList();

        list.goNewConversation();
        assertEquals(NewConversationActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // An avatar of a user without id opens no profile.
        list.onClick(user(0));
        // With user(0), nothing is started, so the next started activity is null.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void aTappedChatOpensTheConversationWithItsUser() {
        // If the activity stops implementing ChatListFragment.Callbacks, this cast fails at run
        // time with a ClassCastException.
        ChatListFragment.Callbacks host = (ChatListFragment.Callbacks) (Object) activity;
        host.goToChat(user(42));

        Intent next = shadow.getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // Each extra mirrors user(42): id 42, name "ana", favourite true, and the chat list as
        // origin.
        assertEquals(42L, next.getLongExtra("chat_user_id", 0L));
        assertEquals("ana", next.getStringExtra("chat_user_name"));
        assertEquals(true, next.getBooleanExtra("chat_favourite", false));
        assertEquals(ChatEvent.ChatEventFrom.CHAT_LIST, next.getSerializableExtra("chat_from"));
        // A deleted conversation clears the chat notifications, not those of games.
        assertEquals(NotificationType.NotificationId.CHAT.getId(), host.getChatNotificationId());
    }
}
