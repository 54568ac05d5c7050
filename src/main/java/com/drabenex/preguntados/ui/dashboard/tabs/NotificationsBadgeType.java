/*
 * String constants that name the notification badge categories, held as plain static fields with
 * no behavior of their own.
 */
package com.drabenex.preguntados.ui.dashboard.tabs;

public class NotificationsBadgeType {
    public static final String GAMES = "GAMES";
    public static final String CHAT = "CHAT";
    public static final String INBOX = "INBOX";
    public static final String RANKING = "RANKING";
    public static final String SHOP = "SHOP";
    public static final String DEBUG = "DEBUG";
    public static final String REELS = "REELS";
}
