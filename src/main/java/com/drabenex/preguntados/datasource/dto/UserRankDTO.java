/*
 * Holds one ranking entry: its position, its score, a me flag and the entry's user data. All of it
 * is exposed only through getters, and the class is serializable.
 */
package com.drabenex.preguntados.datasource.dto;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import java.io.Serializable;

public class UserRankDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private int position;
    private int score;
    private boolean me;
    private UserDTO user;

    public int getPosition() {
        return position;
    }

    public int getScore() {
        return score;
    }

    public boolean isMe() {
        return me;
    }

    public UserDTO getUser() {
        return user;
    }
}
