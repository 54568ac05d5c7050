/*
 * Error event with one of the listed ids and an optional error_detail parameter, sent only to the
 * Flurry logger.
 */
package com.drabenex.tools.logging.event;

import com.drabenex.tools.logging.AnalyticsLogger;

public class ClientErrorEvent extends BaseAnalyticsEvent {

	public static final String ERROR_API_UNHANDLED_EVENT_ID = "error_api_unhandled";
	public static final String ERROR_API_HANDLED_EVENT_ID = "error_api_handled";
	public static final String ERROR_SERVER_500_EVENT_ID = "error_server_500";
	public static final String ERROR_CLIENT_EVENT_ID = "error_client";

	private static final String ERROR_DETAIL_ATTR = "error_detail";

	public ClientErrorEvent(String eventId){
		this.setEventId(eventId);
	}

	public ClientErrorEvent(String eventId, String errorDetail){
		this.setEventId(eventId);
		// Stored under error_detail; setErrorDetailParameter writes the same key, so a later call
		// replaces this value.
		this.setParameter(ERROR_DETAIL_ATTR, errorDetail);
	}

	@Override
	public AnalyticsLogger.Type[] getAnalyticsTypes() {
		return ANALYTICS_FLURRY;
	}

	public void setErrorDetailParameter(String errorDetail){
		this.setParameter(ERROR_DETAIL_ATTR, errorDetail);
	}

}
