package com.drabenex.gamescommon.analyticsevent;

import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.logging.event.BaseAnalyticsEvent;

/**
 * Base of the games' analytics events: an id and string parameters, sent to every analytics
 * backend.
 */
public class CommonBaseEvent extends BaseAnalyticsEvent {

    @Override
    public AnalyticsLogger.Type[] getAnalyticsTypes() {
        return ANALYTICS_ALL;
    }
}
