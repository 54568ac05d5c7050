/*
 * A Gson holder for the panel response: friends and suggested are read under their own field
 * names, and the two flags under their SerializedName keys. Callers read the pages and flags, and
 * the setters let them replace any of the four after a load.
 */
package com.drabenex.gamescommon.datasource.dto;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The friends panel: friends and suggested users, one inner list a page, and whether more pages
 * of each are on the server.
 */
public class MessagingPanelDTO {

    private List<List<UserDTO>> friends;

    private List<List<UserDTO>> suggested;

    /**
     * A flag the response leaves out stays false, so it reads as no further page.
     */
    @SerializedName("has_more_friends")
    private boolean hasMoreFriends;

    @SerializedName("has_more_suggested")
    private boolean hasMoreSuggested;

    public List<List<UserDTO>> getFriends() {
        return friends;
    }

    public void setFriends(List<List<UserDTO>> friends) {
        this.friends = friends;
    }

    public List<List<UserDTO>> getSuggested() {
        return suggested;
    }

    public void setSuggested(List<List<UserDTO>> suggested) {
        this.suggested = suggested;
    }

    public boolean hasMoreFriends() {
        return hasMoreFriends;
    }

    public void setHasMoreFriends(boolean hasMoreFriends) {
        this.hasMoreFriends = hasMoreFriends;
    }

    public boolean hasMoreSuggested() {
        return hasMoreSuggested;
    }

    public void setHasMoreSuggested(boolean hasMoreSuggested) {
        this.hasMoreSuggested = hasMoreSuggested;
    }
}
