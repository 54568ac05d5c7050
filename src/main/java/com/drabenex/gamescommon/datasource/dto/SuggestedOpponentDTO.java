package com.drabenex.gamescommon.datasource.dto;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import java.io.Serializable;
import java.util.List;

/**
 * Users that the server suggests or finds for a search.
 */
public class SuggestedOpponentDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<UserDTO> list;

    public List<UserDTO> getList() {
        return list;
    }

    public void setList(List<UserDTO> list) {
        this.list = list;
    }
}
