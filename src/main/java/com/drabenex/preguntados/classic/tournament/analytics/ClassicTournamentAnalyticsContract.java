/*
 * Declares the analytics events for the classic tournament screens: showing and tapping join,
 * showing the ranking and end screens, tapping info and collect, closing the join view, and
 * setting the user's segment property.
 */
package com.drabenex.preguntados.classic.tournament.analytics;

public interface ClassicTournamentAnalyticsContract {

    void trackShowJoinButton(long tournamentId, int buyInCost);

    void trackShowRanking(long tournamentId, int points, int ranking, int maxScore);

    void trackTapJoinButton(long tournamentId, int buyInCost, int balance);

    void trackCloseJoin();

    void trackTapInfoButton(long tournamentId, int maxScore);

    void trackShowEnd(String rewardType, long rewardAmount, int ranking, int maxScore, String description, int points, String rewardDescription);

    void trackTapCollectButton(long tournamentId, String rewardType);

    void trackSegmentProperty(String segment);
}
