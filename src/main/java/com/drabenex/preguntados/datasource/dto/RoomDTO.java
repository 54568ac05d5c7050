package com.drabenex.preguntados.datasource.dto;

import java.io.Serializable;

/**
 * A random duel's waiting room: its id, the seconds until it is polled again and, once the room is
 * full, the duel game that it made.
 */
public class RoomDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private int countdown;
    private GameDTO game;

    public long getId() {
        return id;
    }

    public int getCountdown() {
        return countdown;
    }

    public GameDTO getGame() {
        return game;
    }
}
