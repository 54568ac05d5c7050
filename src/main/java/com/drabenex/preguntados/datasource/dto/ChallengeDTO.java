/*
 * Holds a lost and a won count, exposed read-only; nothing in the class ever assigns them.
 */
package com.drabenex.preguntados.datasource.dto;

import java.io.Serializable;

public class ChallengeDTO implements Serializable{

    private static final long serialVersionUID = 1L;
    private int lost;
    private int won;

    public int getLost() {
        return lost;
    }

    public int getWon() {
        return won;
    }
}
