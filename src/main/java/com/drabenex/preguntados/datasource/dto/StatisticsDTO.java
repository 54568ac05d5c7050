package com.drabenex.preguntados.datasource.dto;

import java.io.Serializable;

/**
 * The statistics of a classic game, one set per player number.
 */
public class StatisticsDTO implements Serializable {

    private static final long serialVersionUID = 1L;
    private PlayerStatisticsDTO playerOneStatistics;
    private PlayerStatisticsDTO playerTwoStatistics;

    public PlayerStatisticsDTO getPlayerOneStatistics() {
        return playerOneStatistics;
    }

    public PlayerStatisticsDTO getPlayerTwoStatistics() {
        return playerTwoStatistics;
    }
}
