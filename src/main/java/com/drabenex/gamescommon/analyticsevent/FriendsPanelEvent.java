package com.drabenex.gamescommon.analyticsevent;

/**
 * A tap in the friends panel (the chat list): the event id is given, the origin, the section and
 * the friend's online status are parameters.
 */
public class FriendsPanelEvent extends CommonBaseEvent {

    public static final String FRIENDS_PANEL_CLICK = "friends_panel_click";

    public FriendsPanelEvent(String eventId) {
        setEventId(eventId);
    }

    public void setFrom(String from) {
        setParameter("from", from);
    }

    public void setOnlineStatus(String onlineStatus) {
        setParameter("online_status", onlineStatus);
    }

    public void setSection(String section) {
        setParameter("section", section);
    }
}
