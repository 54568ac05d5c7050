package com.drabenex.preguntados.datasource.dto;

import java.io.Serializable;

/**
 * A player's weekly ranking podium as the profile shows it: how many weeks the player finished first, second and
 * third.
 */
public class PodiumDTO implements Serializable {

    private int first_place;
    private int second_place;
    private int third_place;

    public int getFirstPlace() {
        return first_place;
    }

    public int getSecondPlace() {
        return second_place;
    }

    public int getThirdPlace() {
        return third_place;
    }
}
