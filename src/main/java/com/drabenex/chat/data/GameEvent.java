/*
 * Plain holder for a game event shown in chat, with fields typed by MessageDTO's enums; it has no
 * logic beyond getters and setters.
 */
package com.drabenex.chat.data;

import com.drabenex.gamescommon.datasource.dto.MessageDTO;

import java.util.Date;

/**
 *         Game Event
 */
public class GameEvent {

    /**
     * The fields are package-private, so code in this package can read and set them without the
     * accessors.
     */
    Date date;
    String opponentName;
    /**
     * Stays null until set, since nothing here gives it a default.
     */
    MessageDTO.EndedReason reason;
    MessageDTO.Application sourceApplication;
    MessageDTO.EventType type;
    /**
     * These ids are boxed, so either may be null when the event has no user or no mention.
     */
    Long userId;
    Long userToMention;

    public Date getDate() {
        return date;
    }

    public String getOpponentName() {
        return opponentName;
    }

    public MessageDTO.EndedReason getReason() {
        return reason;
    }

    public MessageDTO.Application getSourceApplication() {
        return sourceApplication;
    }

    public MessageDTO.EventType getType() {
        return type;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getUserToMention() {
        return userToMention;
    }

    public void setDate(Date pDate) {
        date = pDate;
    }

    public void setOpponentName(String pOpponentName) {
        opponentName = pOpponentName;
    }

    public void setReason(MessageDTO.EndedReason pReason) {
        reason = pReason;
    }

    public void setSourceApplication(MessageDTO.Application pSourceApplication) {
        sourceApplication = pSourceApplication;
    }

    public void setType(MessageDTO.EventType pType) {
        type = pType;
    }

    public void setUserId(Long pUserId) {
        userId = pUserId;
    }

    public void setUserToMention(Long pUserToMention) {
        userToMention = pUserToMention;
    }
}
