/*
 * Records blocking a friend under the id "block_friend", with the screen it came from stored as
 * "from".
 */
package com.drabenex.gamescommon.analyticsevent;

public class BlockFriendEvent extends CommonBaseEvent {

    public BlockFriendEvent() {
        setEventId("block_friend");
    }

    public void setFrom(String from) {
        setParameter("from", from);
    }
}
