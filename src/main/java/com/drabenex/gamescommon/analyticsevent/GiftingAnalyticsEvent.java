package com.drabenex.gamescommon.analyticsevent;

/**
 * An event of the gifting (tickets) screens; each one names itself through getEventId.
 */
public abstract class GiftingAnalyticsEvent extends CommonBaseEvent {

    @Override
    public abstract String getEventId();
}
