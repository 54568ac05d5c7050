/*
 * Records adding a friend under the id "add_friend", with the starting screen stored as "from".
 */
package com.drabenex.gamescommon.analyticsevent;

public class AddFriendEvent extends CommonBaseEvent {

    public AddFriendEvent() {
        setEventId("add_friend");
    }

    public void setFrom(String from) {
        setParameter("from", from);
    }
}
