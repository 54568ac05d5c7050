/*
 * Base for analytics events: an id, a string parameter map, and the logger types the event is sent
 * to, which AnalyticsLogger.tagEvent reads.
 */
package com.drabenex.tools.logging.event;

import com.drabenex.tools.logging.AnalyticsLogger;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAnalyticsEvent {

	/**
	 * Both arrays hold only Flurry, so either one sends the event to the Flurry logger alone.
	 */
	protected AnalyticsLogger.Type[] ANALYTICS_ALL = {AnalyticsLogger.Type.Flurry};
	protected AnalyticsLogger.Type[] ANALYTICS_FLURRY = {AnalyticsLogger.Type.Flurry};

	private String EVENT_ID;
	private Map<String, String> parameters;

	public BaseAnalyticsEvent() {
		this.parameters = new HashMap<>();
	}

	public String getEventId() {
		return EVENT_ID;
	}

	public Map<String, String> getParameters() {
		return parameters;
	}

	public void setEventId(String eventId) {
		EVENT_ID = eventId;
	}

	public void setParameter(String key, String value) {
		parameters.put(key, value);
	}

	public abstract AnalyticsLogger.Type[] getAnalyticsTypes();
}
