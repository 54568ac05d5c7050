/*
 * Records unblocking a friend as "unblock_friend", with its starting screen stored under "from".
 */
package com.drabenex.gamescommon.analyticsevent;

public class UnblockFriendEvent extends CommonBaseEvent {

    public UnblockFriendEvent() {
        setEventId("unblock_friend");
    }

    public void setFrom(String from) {
        setParameter("from", from);
    }
}
