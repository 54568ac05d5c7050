/*
 * Holds process-wide static settings: init stores the debug flag and passes it to Logger, and god
 * mode counts as on whenever a non-null password is set.
 */
package com.drabenex.tools.staticconfiguration;

import com.drabenex.utils.Logger;

public class StaticConfiguration {
	private static boolean isDebug;
	private static String godModePassword;

	public static String getGodModePassword() {
		return godModePassword;
	}

	public static void init(boolean isDebug) {
		StaticConfiguration.isDebug = isDebug;
		Logger.setDebug(isDebug);
	}

	public static boolean isDebug() {
		return isDebug;
	}

	public static boolean isGodModeOn() {
		return godModePassword != null;
	}

	public static void setGodModePassword(String godModePassword) {
		StaticConfiguration.godModePassword = godModePassword;
	}
}
