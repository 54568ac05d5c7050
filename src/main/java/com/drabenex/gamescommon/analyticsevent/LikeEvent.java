package com.drabenex.gamescommon.analyticsevent;

/**
 * The player tapped "like" on the Facebook like popup.
 */
public class LikeEvent extends CommonBaseEvent {

    public LikeEvent() {
        setEventId("like");
    }
}
