package com.drabenex.gamescommon.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Conversations of the chat list, one inner list a page, and whether the server holds more pages.
 */
public class ChatHeaderListDTO {

    @SerializedName("chat_headers")
    private List<List<ChatHeaderDTO>> chatHeaders;

    @SerializedName("has_more")
    private boolean hasMore;

    public List<List<ChatHeaderDTO>> getChatHeaders() {
        return chatHeaders;
    }

    public void setChatHeaders(List<List<ChatHeaderDTO>> chatHeaders) {
        this.chatHeaders = chatHeaders;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
