/*
 * Holds one ranking snapshot: the remaining time and the list of user ranks. Both are set only
 * reflectively, so the list may be null.
 */
package com.drabenex.preguntados.datasource.dto;

import java.io.Serializable;
import java.util.List;

public class RanksDTO implements Serializable
{
    private static final long serialVersionUID = 1L;
    private long time_remaining;
    private List<UserRankDTO> user_ranks;

    public long getRemainingTime()
    {
        return this.time_remaining;
    }

    public List<UserRankDTO> getUserRanks()
    {
        return this.user_ranks;
    }
}
