package com.drabenex.gamescommon.datasource.dto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One message of a chat history page, as the server sends it: the text or game event, its sender
 * and its date.
 */
public class MessageDTO {

    public enum EventType {
        GAME_STARTED,
        GAME_ENDED
    }

    public enum EndedReason {
        NORMAL,
        RESIGNED,
        EXPIRED,
        REJECTED
    }

    public enum Application {
        TRIVIA_CRACK,
        ANGRY_MIX,
        BINGO_CRACK,
        AWORDED,
        ANGRY_WORDS
    }

    private String message;
    private String date;
    private EventType type;
    private long user_id;
    private EndedReason reason;
    private Application source_application;
    private Long user_to_mention;

    public String getMessage() {
        return message;
    }

    /**
     * The date text read as UTC "yyyy-MM-dd'T'HH:mm:ss"; null when it is missing or has another form.
     */
    public Date getParsedDate() {
        if (date == null) return null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public EventType getType() {
        return type;
    }

    public long getUserId() {
        return user_id;
    }

    public EndedReason getReason() {
        return reason;
    }

    public Application getSourceApplication() {
        return source_application;
    }

    public Long getUser_to_mention() {
        return user_to_mention;
    }
}
