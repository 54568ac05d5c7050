package com.drabenex.gamescommon.datasource.dto;

import java.util.List;

/**
 * One page of a chat history.
 */
public class MessageListDTO {

    private List<MessageDTO> list;

    public List<MessageDTO> getList() {
        return list;
    }
}
