/*
 * Lets the user pick a friend from a friends list and then opens a chat with that friend, closing
 * this screen. A friend without a user id but with a Facebook id is looked up first, and the chat
 * opens once the user is found.
 */
package com.drabenex.preguntados.ui.dashboard.tabs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.analyticsevent.ChatEvent;
import com.drabenex.gamescommon.findfriend.FriendsListFragment;
import com.drabenex.gamescommon.findfriend.FriendsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.factory.FriendsManagerFactory;
import com.drabenex.preguntados.ui.chat.ChatActivity;

public class NewConversationActivity extends BaseNewConversationActivity implements FriendsListFragment.Callbacks {

    private FriendsManager mFriendsManager;

    public static Intent getIntent(Context context) {
        return new Intent(context, NewConversationActivity.class);
    }

    @Override
    protected Fragment createContentFragment() {
        return FriendsListFragment.getNewFragment(false, false);
    }

    /**
     * Chat and play actions from the list are ignored here; only onFriendSelected opens a chat.
     */
    @Override
    public void onChat(UserDTO user) {
    }

    @Override
    public void onPlay(UserDTO user) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFriendsManager = FriendsManagerFactory.create();
    }

    @Override
    public void onFriendSelected(final UserDTO user) {
        // finish only schedules this activity to close, so startActivity still launches the chat
        // from it.
        if (user.getId() != null) {
            finish();
            startActivity(ChatActivity.getIntent(this, user.getId().longValue(), user.getName(), true, ChatEvent.ChatEventFrom.FRIEND_LIST));
        } else if (!TextUtils.isEmpty(user.getFacebook_id())) {
            // A friend with neither an id nor a Facebook id is ignored, and the screen stays open.
            // The lookup callback opens the chat using the id of the user it found.
            mFriendsManager.getUserFromFacebook(this, user.getFacebook_id(), new FriendsManager.ISearchFacebook() {
                @Override
                public void onUserFound(FragmentActivity activity, UserDTO user) {
                    finish();
                    Intent intent = ChatActivity.getIntent(activity, user.getId().longValue(), user.getName(), true, ChatEvent.ChatEventFrom.FRIEND_LIST);
                    startActivity(intent);
                }

            });
        }

    }

}
