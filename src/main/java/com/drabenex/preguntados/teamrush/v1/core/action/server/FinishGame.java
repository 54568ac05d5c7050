/*
 * Handles the game-finished message from the server: invoke stores the FinishResult, reports the
 * local player's outcome to Analytics, then passes GAME_FINISHED to GameChangeEvents.notify. The
 * player is the one resolved from PlayerInfoService, and the right-answer count comes from the
 * QuestionResult entries held in PlayerAnsweredQuestionsRepository. Tracking runs after the store.
 * If any lookup fails, the result is already saved but no GAME_FINISHED notification is sent.
 */
package com.drabenex.preguntados.teamrush.v1.core.action.server;

import com.drabenex.preguntados.teamrush.v1.core.domain.FinishResult;
import com.drabenex.preguntados.teamrush.v1.core.domain.GameChangeEvent;
import com.drabenex.preguntados.teamrush.v1.core.domain.PlayerId;
import com.drabenex.preguntados.teamrush.v1.core.domain.PlayerReward;
import com.drabenex.preguntados.teamrush.v1.core.domain.QuestionResult;
import com.drabenex.preguntados.teamrush.v1.core.domain.Reward;
import com.drabenex.preguntados.teamrush.v1.core.domain.Score;
import com.drabenex.preguntados.teamrush.v1.core.exception.FinishResultNotCreatedException;
import com.drabenex.preguntados.teamrush.v1.core.exception.PlayerRewardsNotFound;
import com.drabenex.preguntados.teamrush.v1.core.exception.PlayerScoreNotFound;
import com.drabenex.preguntados.teamrush.v1.core.exception.PlayerTeamScoreNotFound;
import com.drabenex.preguntados.teamrush.v1.core.repository.FinishResultRepository;
import com.drabenex.preguntados.teamrush.v1.core.repository.PlayerAnsweredQuestionsRepository;
import com.drabenex.preguntados.teamrush.v1.core.service.GameChangeEvents;
import com.drabenex.preguntados.teamrush.v1.core.service.PlayerInfoService;
import com.drabenex.preguntados.teamrush.v1.core.service.PlayerInfoServiceKt;
import com.drabenex.preguntados.teamrush.v1.core.tracking.Analytics;

import java.util.List;

public final class FinishGame {

    private final FinishResultRepository finishResultRepository;
    private final GameChangeEvents gameChangeEvents;
    private final Analytics analytics;
    private final PlayerInfoService playerInfoService;
    private final PlayerAnsweredQuestionsRepository playerAnsweredQuestionsRepository;

    public FinishGame(
        FinishResultRepository finishResultRepository,
        GameChangeEvents gameChangeEvents,
        Analytics analytics,
        PlayerInfoService playerInfoService,
        PlayerAnsweredQuestionsRepository playerAnsweredQuestionsRepository
    ) {
        this.finishResultRepository = finishResultRepository;
        this.gameChangeEvents = gameChangeEvents;
        this.analytics = analytics;
        this.playerInfoService = playerInfoService;
        this.playerAnsweredQuestionsRepository = playerAnsweredQuestionsRepository;
    }

    /**
     * Looks up the local player's score, team score, first reward and status in the result,
     * failing fast with a dedicated exception for each missing piece. It then counts correct
     * answers and sends everything in one analytics call. The checks run in that order, so a
     * result lacking both a score and a reward raises PlayerScoreNotFound.
     */
    private void trackGameFinished(FinishResult finishResult) {
        PlayerId playerId = PlayerInfoServiceKt.playerId(playerInfoService);
        Score playerScore = finishResult.scoreFor(playerId);
        if (playerScore == null) {
            throw new PlayerScoreNotFound();
        }
        Score teamScore = finishResult.teamScoreFor(playerId);
        if (teamScore == null) {
            throw new PlayerTeamScoreNotFound();
        }
        PlayerReward reward = finishResult.rewardFor(playerId);
        List<Reward> rewards = reward != null ? reward.getRewards() : null;
        // Only the first reward is tracked. A null PlayerReward, a null list and an empty list all
        // collapse to null and end in PlayerRewardsNotFound. For rewards [A, B], only A is sent.
        Reward playerReward = rewards != null && !rewards.isEmpty() ? rewards.get(0) : null;
        if (playerReward == null) {
            throw new PlayerRewardsNotFound();
        }
        FinishResult.PlayerStatus playerStatus = finishResult.statusFor(playerId);
        if (playerStatus == null) {
            throw new FinishResultNotCreatedException();
        }
        // Tallies every QuestionResult from findAll whose player answer was correct. For results
        // correct, wrong, correct the count is 2, and an empty repository gives 0.
        Iterable<QuestionResult> questionResults = playerAnsweredQuestionsRepository.findAll();
        int rightAnswersCount = 0;
        for (QuestionResult questionResult : questionResults) {
            if (questionResult.playerAnswerWasCorrect()) {
                rightAnswersCount++;
            }
        }
        analytics.trackGameFinished(playerScore.getValue(), teamScore.getValue(),
                                    toAnalyticsStatus(playerStatus),
                                    rightAnswersCount, playerReward);
    }

    public final void invoke(ActionData finishedGameData) {
        finishResultRepository.put(finishedGameData.getFinishResult());

        trackGameFinished(finishedGameData.getFinishResult());

        gameChangeEvents.notify(GameChangeEvent.GAME_FINISHED);
    }

    /**
     * Maps each result status one to one onto the analytics enum. Any other constant reaching the
     * default branch throws IllegalStateException.
     */
    private Analytics.GameFinishedStatus toAnalyticsStatus(FinishResult.PlayerStatus playerStatus) {
        switch (playerStatus) {
            case WIN:
                return Analytics.GameFinishedStatus.WON;
            case LOSE:
                return Analytics.GameFinishedStatus.LOST;
            case TIE:
                return Analytics.GameFinishedStatus.TIE;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Supplies the finish result. invoke reads it twice, once for the store and once for tracking.
     */
    public interface ActionData {
        FinishResult getFinishResult();
    }
}
