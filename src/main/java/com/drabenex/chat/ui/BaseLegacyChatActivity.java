package com.drabenex.chat.ui;

import com.drabenex.gamescommon.analyticsevent.ChatEvent;

/**
 * The legacy chat screen: what the open chat was started from and whether the other user is a
 * favourite (friend), which the chat fragments report with each chat message event.
 */
public abstract class BaseLegacyChatActivity extends BaseChatActivity {

    protected static ChatEvent.ChatEventFrom chatEventFrom = ChatEvent.ChatEventFrom.CHAT_LIST;
    protected static boolean favourite;

    public static ChatEvent.ChatEventFrom getChatEventFrom() {
        return chatEventFrom;
    }

    public static boolean isFavourite() {
        return favourite;
    }
}
