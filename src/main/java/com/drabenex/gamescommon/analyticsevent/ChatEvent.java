/*
 * Builds a chat analytics event. The constructor takes its id from ChatEventId, and each setter
 * adds one parameter; the enum parameters are converted by name().
 */
package com.drabenex.gamescommon.analyticsevent;

import java.util.Locale;

/**
 * A chat action; the enum values are sent as their names in lower case.
 */
public class ChatEvent extends CommonBaseEvent {

    public enum ChatEventId {
        CHAT_MESSAGE, CHAT_DELETE
    }

    public enum ChatEventFrom {
        CHAT_LIST, FRIEND_LIST
    }

    public enum ChatEventType {
        TEXT
    }

    public enum ChatUserType {
        FRIEND, NO_FRIEND
    }

    public ChatEvent(ChatEventId eventId) {
        // For example, CHAT_MESSAGE becomes the event id "chat_message".
        setEventId(name(eventId));
    }

    public void setFrom(ChatEventFrom from) {
        setParameter("from", name(from));
    }

    public void setMessageType(ChatEventType messageType) {
        setParameter("message_type", name(messageType));
    }

    public void setUser(ChatUserType user) {
        setParameter("user", name(user));
    }

    public void setCountry(String country) {
        setParameter("country", country);
    }

    public void setLang(String lang) {
        setParameter("lang", lang);
    }

    public void setGender(String gender) {
        setParameter("gender", gender);
    }

    private static String name(Enum<?> value) {
        return value == null ? null : value.name().toLowerCase(Locale.US);
    }
}
