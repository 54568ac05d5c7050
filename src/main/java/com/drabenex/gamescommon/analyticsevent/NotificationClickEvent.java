/*
 * Analytics event for a tap on a notification, with its id fixed in the constructor. Three setters
 * store the type, the language and the app status under the keys type, language and app_status.
 */
package com.drabenex.gamescommon.analyticsevent;

public class NotificationClickEvent extends CommonBaseEvent {
    public static final String BACKGROUND = "background";
    public static final String FOREGROUND = "foreground";
    public static final String CERRADA = "closed";

    public NotificationClickEvent(){
        setEventId("notification_click");
    }

    public void setType(String type)
    {
        setParameter("type", type);
    }

    public void setLanguage(String language)
    {
        setParameter("language", language);
    }

    public void setStatus(String status)
    {
        setParameter("app_status", status);
    }
}
