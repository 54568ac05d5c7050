/*
 * Three stacking states: not stacked, stacked with the same info, and stacked with multiple infos.
 */
package com.drabenex.gamescommon.notification;

public enum NotificationStatus {
	NOT_STACKED,
	STACKED_SAME_INFO,
	STACKED_MULTI_INFO
}
