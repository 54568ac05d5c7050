/*
 * Records a follow under the id "follow"; it carries no parameters.
 */
package com.drabenex.gamescommon.analyticsevent;

public class FollowEvent extends CommonBaseEvent {

    public FollowEvent() {
        setEventId("follow");
    }
}
