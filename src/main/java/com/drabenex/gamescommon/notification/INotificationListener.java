/*
 * Receives notification bundles; returning true marks the notification as handled by this
 * listener.
 */
package com.drabenex.gamescommon.notification;

import android.os.Bundle;

public interface INotificationListener {
	boolean onNewNotification(Bundle notification);
}
