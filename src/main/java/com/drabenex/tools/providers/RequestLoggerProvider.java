/*
 * Gives lazy, double-checked access to one RequestLogger created from the common application
 * context.
 */
package com.drabenex.tools.providers;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.tools.api.datasource.RequestLogger;
import com.drabenex.tools.api.datasource.RequestLogger_;

public class RequestLoggerProvider {

	private static volatile RequestLogger instance;
	
	public static RequestLogger getInstance() {
		if (null == instance) {
			synchronized (RequestLogger.class) {
				// A second check inside the lock stops two threads from both creating the
				// instance.
				if (null == instance) {
					instance = RequestLogger_.getInstance_(
							CommonModule.provideApplicationContext());
				}
			}
		}
		return instance;
	}
}
