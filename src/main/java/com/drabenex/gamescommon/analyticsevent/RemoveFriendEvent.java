/*
 * Records removing a friend as "remove_friend", with the screen it started from stored as "from".
 */
package com.drabenex.gamescommon.analyticsevent;

public class RemoveFriendEvent extends CommonBaseEvent {

    public RemoveFriendEvent() {
        setEventId("remove_friend");
    }

    public void setFrom(String from) {
        setParameter("from", from);
    }
}
