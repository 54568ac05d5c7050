/*
 * Immutable value holding a player's tournament score, position range, status string and point
 * rewards. Of these, only the rewards are checked at construction; the non-negative score and
 * range and the allowed status are enforced by TournamentRankingSummaryFactory. The nested Status
 * annotation groups the status strings, and its SOURCE retention means the annotation is not kept
 * in class files.
 */
package com.drabenex.preguntados.model.battlegrounds.tournament.ranking;

import com.drabenex.preguntados.battlegrounds.v2.core.domain.RankingPointRewards;
import com.drabenex.preguntados.model.validation.Preconditions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RankingSummary {

    private final int score;
    private final long positionRange;
    private final String status;
    private final RankingPointRewards rankingPointRewards;

    /**
     * A null rewards object is rejected here through Preconditions before any field is assigned.
     */
    public RankingSummary(int score, long positionRange, String status, RankingPointRewards rankingPointRewards) {
        Preconditions.checkNotNull(rankingPointRewards);
        this.score = score;
        this.positionRange = positionRange;
        this.status = status;
        this.rankingPointRewards = rankingPointRewards;
    }

    public int getScore() {
        return score;
    }

    public long getPositionRange() {
        return positionRange;
    }

    public String getStatus() {
        return status;
    }

    public RankingPointRewards getRankingPointRewards() {
        return rankingPointRewards;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {

        String NEW = "NEW";
        String IN_PROGRESS = "IN_PROGRESS";
    }
}
