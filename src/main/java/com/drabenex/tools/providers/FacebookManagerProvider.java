/*
 * Gives lazy, double-checked access to one FacebookManager built from the common application
 * context.
 */
package com.drabenex.tools.providers;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.social.facebook.FacebookManager_;

public class FacebookManagerProvider {

	/**
	 * volatile lets a thread that skips the lock still see a fully published reference.
	 */
	private static volatile FacebookManager instance;

	public static FacebookManager getInstance() {
		if (null == instance) {
			synchronized (FacebookManager.class) {
				if (null == instance) {
					instance = FacebookManager_.getInstance_(CommonModule.provideApplicationContext());
				}
			}
		}
		return instance;
	}
}
