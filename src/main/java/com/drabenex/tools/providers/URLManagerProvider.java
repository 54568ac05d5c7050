/*
 * Gives lazy, double-checked access to one URLManager created from the common application context.
 */
package com.drabenex.tools.providers;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.tools.api.datasource.URLManager;
import com.drabenex.tools.api.datasource.URLManager_;

public class URLManagerProvider {

	private static volatile URLManager instance;
	
	public static URLManager getInstance() {
		if (null == instance) {
			// The lock is on the URLManager class object, shared with any other code that locks
			// it.
			synchronized (URLManager.class) {
				if (null == instance) {
					instance = URLManager_.getInstance_(
							CommonModule.provideApplicationContext());
				}
			}
		}
		return instance;
	}
}
