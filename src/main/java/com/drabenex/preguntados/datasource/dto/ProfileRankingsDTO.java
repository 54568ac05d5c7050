package com.drabenex.preguntados.datasource.dto;

import java.io.Serializable;

/**
 * The rankings part of a profile: the player's weekly ranking podium.
 */
public class ProfileRankingsDTO implements Serializable {

    private PodiumDTO podium;

    public PodiumDTO getPodium() {
        return podium;
    }
}
