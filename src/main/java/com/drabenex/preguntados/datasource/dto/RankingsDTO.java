/*
 * Groups three ranking snapshots, each a RanksDTO: historical, last-week and periodical. No
 * constructor or setter assigns them, so each stays null unless deserialization fills it
 * reflectively.
 */
package com.drabenex.preguntados.datasource.dto;

import java.io.Serializable;

public class RankingsDTO implements Serializable
{
    private static final long serialVersionUID = 1L;
    private RanksDTO historical_ranking;
    private RanksDTO last_week_ranking;
    private RanksDTO periodical_ranking;

    public RanksDTO getHistoricalRanking()
    {
        return this.historical_ranking;
    }

    public RanksDTO getLastWeekRanking()
    {
        return this.last_week_ranking;
    }

    public RanksDTO getPeriodicalRanking()
    {
        return this.periodical_ranking;
    }
}
