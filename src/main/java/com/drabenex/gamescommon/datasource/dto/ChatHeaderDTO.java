/*
 * Gson fills these fields by reflection, matching the snake_case JSON keys through SerializedName;
 * user needs no annotation because its key equals the field name. user has only a getter, so only
 * reading the JSON sets it, while the other three fields also have setters.
 */
package com.drabenex.gamescommon.datasource.dto;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One conversation of the chat list: the other user, the last message and how many are unread.
 */
public class ChatHeaderDTO {

    private UserDTO user;

    @SerializedName("last_text")
    private String lastText;

    /**
     * A key the JSON leaves out keeps 0 here and null in the object fields.
     */
    @SerializedName("unread_count")
    private int unreadCount;

    @SerializedName("last_activity")
    private Date lastActivity;

    public UserDTO getUser() {
        return user;
    }

    public String getLastText() {
        return lastText;
    }

    public void setLastText(String lastText) {
        this.lastText = lastText;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Date getLastActivity() {
        return lastActivity;
    }

    public void setLastActivity(Date lastActivity) {
        this.lastActivity = lastActivity;
    }
}
