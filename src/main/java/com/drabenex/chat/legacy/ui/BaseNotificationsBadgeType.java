/*
 * Holds a single string constant naming the chat notification type.
 */
package com.drabenex.chat.legacy.ui;

public class BaseNotificationsBadgeType {

    /**
     *	Notification Type
     */
    public static final String CHAT = "CHAT";
}
