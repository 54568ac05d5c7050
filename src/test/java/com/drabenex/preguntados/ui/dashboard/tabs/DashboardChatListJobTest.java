package com.drabenex.preguntados.ui.dashboard.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextMenu;
import android.widget.AdapterView;

import com.drabenex.chat.R;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.ui.chat.PreguntadosChatListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The chat list in the dashboard, from the application's start: its new conversation button opens the friend
 * picker, which shows the friends list. Lands with h8a's start joins (needs.txt) and the NewConversationActivity
 * manifest entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class DashboardChatListJobTest {

    @Test
    public void theNewConversationButtonOpensTheFriendPicker() {
        DashboardTabsActivity dashboard = Robolectric.buildActivity(DashboardTabsActivity.class).setup().get();
        PreguntadosChatListFragment list = (PreguntadosChatListFragment) PreguntadosChatListFragment.getNewFragment();
        dashboard.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list, "chats").commitNow();

        // Delete picked on the loading row (position 1, after the list's header) deletes nothing.
        RoboMenuItem delete = new RoboMenuItem(R.id.delete) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 1, 1);
            }
        };
        assertFalse(list.onMenuItemClick(delete));
        shadowOf(Looper.getMainLooper()).idle();

        list.requireView().findViewById(R.id.new_conversation_button).performClick();

        android.content.Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(NewConversationActivity.class.getName(), next.getComponent().getClassName());
        NewConversationActivity picker = Robolectric.buildActivity(NewConversationActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.drabenex.gamescommon.findfriend.FriendsListFragment.class, picker.getCurrentFragment().getClass());
    }
}
