/*
 * Row view for one conversation entry. The constructor inflates the legacy conversation layout
 * into itself and caches its child views. loadData then fills them from a chat header: the user
 * name first, then the preview text with the unread badge, then the avatar, and finally the time
 * label supplied by the caller. Callers reach the avatar through getUserIcon to attach click
 * handling.
 */
package com.drabenex.chat.legacy.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.chat.R;
import com.drabenex.gamescommon.datasource.dto.ChatHeaderDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.AvatarView;

public class ChatListItemChatView extends LinearLayout {

    protected TextView lastChat;
    protected TextView unreadMessages;
    protected TextView username;
    protected AvatarView userIcon;
    protected TextView lastMessageTime;

    public ChatListItemChatView(Context context) {
        super(context);
        ChatListItemChatView.inflate(context, R.layout.list_item_conversation_legacy, this);
        lastChat = (TextView) findViewById(R.id.conversation_last_message);
        unreadMessages = (TextView) findViewById(R.id.messages_unread);
        username = (TextView) findViewById(R.id.conversation_name);
        userIcon = (AvatarView) findViewById(R.id.user_avatar);
        lastMessageTime = (TextView) findViewById(R.id.conversation_last_message_hour);
    }

    public AvatarView getUserIcon() {
        return userIcon;
    }

    /**
     * lastMessage is preformatted time text for the time field, not the message body.
     * dto.getUser() must be non-null because its name is read directly.
     */
    public void loadData(ChatHeaderDTO dto, String lastMessage) {
        UserDTO user = dto.getUser();
        username.setText(user.getName());
        loadLastMessage(dto);
        loadAvatar(user);
        lastMessageTime.setText(lastMessage);
    }

    private void loadLastMessage(ChatHeaderDTO dto){
        // A null or empty last text hides the preview line instead of showing an empty one.
        if (TextUtils.isEmpty(dto.getLastText())) {
            lastChat.setVisibility(View.GONE);
        } else {
            lastChat.setVisibility(View.VISIBLE);
            lastChat.setText(dto.getLastText());
        }

        // Any positive count shows the badge and switches the preview to the unread colour; for
        // example, a count of 3 displays "3". A count of zero or less hides the badge and uses the
        // read colour.
        if (dto.getUnreadCount() > 0) {
            unreadMessages.setVisibility(View.VISIBLE);
            lastChat.setTextColor(getResources().getColor(R.color.tabMessagesUnreadColor));
            unreadMessages.setText(Integer.toString(dto.getUnreadCount()));
        } else {
            lastChat.setTextColor(getResources().getColor(R.color.tabMessagesReadColor));
            unreadMessages.setVisibility(View.GONE);
        }
    }

    private void loadAvatar(UserDTO user){
        userIcon.displayIconImage(user);
    }

}
