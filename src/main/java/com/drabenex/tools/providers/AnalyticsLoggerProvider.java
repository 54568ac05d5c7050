/*
 * Lazily caches the logger from AnalyticsLogger.getInstance in a volatile field, using
 * double-checked locking on the AnalyticsLogger class.
 */
package com.drabenex.tools.providers;

import com.drabenex.tools.logging.AnalyticsLogger;

public class AnalyticsLoggerProvider {
	
	private static volatile AnalyticsLogger instance;
	
	public static AnalyticsLogger getInstance(){
		if(instance == null){
			synchronized (AnalyticsLogger.class) {
				if(instance == null){
					instance = AnalyticsLogger.getInstance();
				}
			}			
		}
		return instance;
	}

}
