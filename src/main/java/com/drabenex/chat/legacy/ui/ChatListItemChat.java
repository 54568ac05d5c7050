/*
 * Builds the conversation-list row for one chat header. getView reuses or creates a
 * ChatListItemChatView and fills it from the header plus a last-activity label. It can also route
 * an avatar tap to a callback. The label comes from DateUtils and the header's last activity, and
 * is computed only on the first getView call; later calls reuse the cached text.
 */
package com.drabenex.chat.legacy.ui;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.chat.util.DateUtils;
import com.drabenex.gamescommon.datasource.dto.ChatHeaderDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItemChat;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ChatListItemChat extends FriendsPanelItemChat {
    Set<Locale> endianBStyle = new HashSet<Locale>(Arrays.asList(Locale.CHINA, Locale.CHINESE, Locale.TRADITIONAL_CHINESE, Locale.JAPAN, Locale.JAPANESE, Locale.KOREA, Locale.KOREAN, Locale.TAIWAN));
    private OnClickAvatar onClickAvatar;

    /**
     * Stays null until the first getView call, then holds the formatted last-activity text. Later
     * rebindings of this item never recompute it.
     */
    private String mLastSeenMessage = null;

    public ChatListItemChat(FriendsPanelSection section, ChatHeaderDTO chatHeader) {
        super(section, chatHeader);
    }

    /**
     * With the one-argument-shorter constructor the callback stays null, so getView never attaches
     * an avatar click listener.
     */
    public ChatListItemChat(FriendsPanelSection section, ChatHeaderDTO chatHeader, OnClickAvatar onClickAvatar) {
        super(section, chatHeader);
        this.onClickAvatar = onClickAvatar;
    }


    @Override
    public View getView(Context context, View convertView, BaseAdapter adapter) {
        final ChatListItemChatView chatView;
        if (convertView == null) {
            chatView = new ChatListItemChatView(context);
        } else {
            // A recycled view is assumed to be one this item type created; any other view class
            // makes the cast throw ClassCastException.
            chatView = (ChatListItemChatView) convertView;
        }

        if (null == mLastSeenMessage) {
            mLastSeenMessage = DateUtils.getLastSeenMessage(context, chatHeader.getLastActivity());
        }

        chatView.loadData(chatHeader, mLastSeenMessage);

        // A listener is attached only when a callback exists and the header has a user to pass to
        // it.
        if (onClickAvatar != null && chatHeader.getUser() != null) {
            chatView.getUserIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickAvatar.onClick(chatHeader.getUser());
                }
            });
        }
        return chatView;
    }

    public interface OnClickAvatar {
        void onClick(UserDTO user);

    }

}
