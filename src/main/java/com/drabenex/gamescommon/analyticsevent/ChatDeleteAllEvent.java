/*
 * Analytics event for deleting all chats, with its id fixed in the constructor. setFrom stores the
 * origin under from, and the two constants supply candidate values.
 */
package com.drabenex.gamescommon.analyticsevent;

public class ChatDeleteAllEvent extends CommonBaseEvent {

    public static final String FROM_CHAT = "chat";
    public static final String FROM_FRIENDS_PANEL = "mp_swipe";

    public ChatDeleteAllEvent() {
        setEventId("chat_delete_all");
    }

    public void setFrom(String from) {
        setParameter("from", from);
    }
}
