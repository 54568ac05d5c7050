package com.drabenex.gamescommon.datasource.dto;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What a panel search found among the conversations, friends and suggested users; searchingOnServer
 * tells that a server search is still under way.
 */
public class MessagingPanelSearchDTO {

    @SerializedName("chat_headers")
    private List<ChatHeaderDTO> chatHeaders;

    private List<UserDTO> friends;

    private List<UserDTO> suggested;

    private transient boolean searchingOnServer;

    public List<ChatHeaderDTO> getChatHeaders() {
        return chatHeaders;
    }

    public void setChatHeaders(List<ChatHeaderDTO> chatHeaders) {
        this.chatHeaders = chatHeaders;
    }

    public List<UserDTO> getFriends() {
        return friends;
    }

    public void setFriends(List<UserDTO> friends) {
        this.friends = friends;
    }

    public void setSuggested(List<UserDTO> suggested) {
        this.suggested = suggested;
    }

    public void setSearchingOnServer(boolean searchingOnServer) {
        this.searchingOnServer = searchingOnServer;
    }
}
