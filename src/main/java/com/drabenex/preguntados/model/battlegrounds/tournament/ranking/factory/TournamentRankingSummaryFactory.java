/*
 * Builds a RankingSummary from a tournament ranking summary response. createFrom first validates
 * that score and position range are non-negative, rethrowing the IllegalArgumentException as
 * InvalidRankingSummaryException. It then matches the status against the accepted NEW and
 * IN_PROGRESS values and copies the four point reward values into RankingPointRewards.
 */
package com.drabenex.preguntados.model.battlegrounds.tournament.ranking.factory;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.drabenex.preguntados.battlegrounds.v2.core.domain.RankingPointRewards;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament.PointRewardResponse;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament.TournamentRankingSummaryResponse;
import com.drabenex.preguntados.model.battlegrounds.tournament.ranking.RankingSummary;
import com.drabenex.preguntados.model.validation.Preconditions;

public class TournamentRankingSummaryFactory {

    public RankingSummary createFrom(TournamentRankingSummaryResponse response){
        validateResponse(response);

        // Java evaluates these arguments left to right, so an unknown status throws before the
        // point rewards are read.
        return new RankingSummary(response.getScore(),
                response.getPositionRange(),
                createStatus(response),
                createRankingPointRewards(response));
    }

    private RankingPointRewards createRankingPointRewards(TournamentRankingSummaryResponse response) {
        PointRewardResponse pointRewardResponse = response.getPointRewardResponse();

        return new RankingPointRewards(
                pointRewardResponse.getCorrectAnswerReward(),
                pointRewardResponse.getWinScoreReward(),
                pointRewardResponse.getLostScoreReward(),
                pointRewardResponse.getTieScoreReward());
    }

    /**
     * Score is checked before position range; for example a score of 0 passes, while -1 fails here
     * before the range is looked at.
     */
    private void validateResponse(TournamentRankingSummaryResponse response) throws InvalidRankingSummaryException {
        try {
            validateScore(response.getScore());
            validatePositionRange(response.getPositionRange());
        } catch (IllegalArgumentException e) {
            throw new InvalidRankingSummaryException(e);
        }
    }

    private void validateScore(int score) throws IllegalArgumentException {
        Preconditions.checkArgument(score >= 0);
    }

    private void validatePositionRange(long positionRange) throws IllegalArgumentException {
        Preconditions.checkArgument(positionRange >= 0);
    }

    private String createStatus(TournamentRankingSummaryResponse response) throws InvalidRankingSummaryException {
        // Matching is exact and case-sensitive: "IN_PROGRESS" returns the constant, while
        // "in_progress", "WON" or a null status leave no match and end in
        // InvalidRankingSummaryException.
        return Stream.of(expectedStatus()).filter((Predicate<String>) s -> s.equals(response.getStatus()))
                .findFirst()
                .orElseThrow(() -> {
                    throw new InvalidRankingSummaryException();
                });
    }

    /**
     * A new array is built on each call; its order only decides which equal entry findFirst
     * returns.
     */
    private String[] expectedStatus() {
        return new String[]{ RankingSummary.Status.NEW, RankingSummary.Status.IN_PROGRESS };
    }
}
