/*
 * Holds one chat notification entry: a type code, a time string and two names. The constructor
 * sets all four, setters can replace them later, and the class is typed as Listable.
 */
package com.drabenex.chat.data.db;

import com.drabenex.chat.ui.Listable;

public class NotificationChat implements Listable {

    /**
     * These are the codes for notificationType, but the constructor and setter accept any int, so
     * other values are not rejected.
     */
    public static final int NOTIFICATION_TYPE_FOLLOW_ME = 1;
    public static final int NOTIFICATION_TYPE_JOIN_PLAYCHAT = 0;

    /**
     * The fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    int notificationType;
    String time;
    String socialName;
    String userName;

    public NotificationChat(int notificationType, String socialName, String userName, String time) {
        this.notificationType = notificationType;
        this.socialName = socialName;
        this.userName = userName;
        this.time = time;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public String getSocialName() {
        return socialName;
    }

    public String getTime() {
        return time;
    }

    public String getUserName() {
        return userName;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public void setSocialName(String socialName) {
        this.socialName = socialName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
