/*
 * Answers whether the app may post notifications by asking NotificationManagerCompat, built from
 * the stored Context, each time the check runs.
 */
package com.drabenex.preguntados.analytics.user.properties;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class CompatPushNotificationInfo implements PushNotificationsInfo {
	private final Context context;
	
	public CompatPushNotificationInfo(Context context) {
		this.context = context;
	}
	
	@Override
	public boolean areNotificationsEnabled() {
		return NotificationManagerCompat.from(this.context).areNotificationsEnabled();
	}
}
