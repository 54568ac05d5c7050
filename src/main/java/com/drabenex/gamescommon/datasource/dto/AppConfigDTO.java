package com.drabenex.gamescommon.datasource.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The app configuration that the server sends; each game extends it with its own values. The
 * friends panel reloads its friends and chats once these many seconds have passed (0 when the
 * server gave none: always reload).
 */
public class AppConfigDTO {

    @SerializedName("friends_panel_friends_ttl")
    private int friendsPanelFriendsTTL;

    @SerializedName("friends_panel_chats_ttl")
    private int friendsPanelChatsTTL;

    public int getFriendsPanelFriendsTTL() {
        return friendsPanelFriendsTTL;
    }

    public int getFriendsPanelChatsTTL() {
        return friendsPanelChatsTTL;
    }
}
