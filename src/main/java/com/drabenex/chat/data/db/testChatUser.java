package com.drabenex.chat.data.db;

/**
 * The chat user shown for a participant of a conversation row: the user record that the chat's local
 * database (DataBaseHelper, opened by the chat screens) holds under that id.
 */
public class testChatUser extends ChatUserDBO {

    public static testChatUser getUserById(int userId) {
        ChatUserDBO stored = DataBaseHelper.getInstance(null).getUser(userId);
        testChatUser user = new testChatUser();
        user.setUserId(stored.getUserId());
        user.setDisplayName(stored.getDisplayName());
        user.setUsername(stored.getUsername());
        return user;
    }
}
