/*
 * Converts a CurrentBattleStatusDTO into a CurrentBattleStatus. Scalar fields are validated first.
 * The opponent is then delegated to BattleOpponentFactory and the upcoming round, when present, to
 * BattleRoundFactory. For a finished battle, the current round is replaced by the total question
 * count. The answer history is copied into BattleRoundResult objects.
 */
package com.drabenex.preguntados.model.battlegrounds.retry.factory;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattleScoreDTO;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.CurrentBattleStatusDTO;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.RoundResultDTO;
import com.drabenex.preguntados.model.battlegrounds.opponent.BattleOpponent;
import com.drabenex.preguntados.model.battlegrounds.opponent.factory.BattleOpponentFactory;
import com.drabenex.preguntados.model.battlegrounds.retry.CurrentBattleStatus;
import com.drabenex.preguntados.model.battlegrounds.round.BattleRound;
import com.drabenex.preguntados.model.battlegrounds.round.BattleRoundResult;
import com.drabenex.preguntados.model.battlegrounds.round.factory.BattleRoundFactory;
import com.drabenex.preguntados.model.validation.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class CurrentBattleStatusFactory {

    /**
     * Appended after the rejected status, so a status of PAUSED yields "PAUSED no es un estado de
     * juego valido".
     */
    public static final String ERROR_MESSAGE_INVALID_GAME_STATUS =
        " no es un estado de juego valido";
    private final BattleOpponentFactory opponentFactory;
    private final BattleRoundFactory roundFactory;

    public CurrentBattleStatusFactory(BattleOpponentFactory opponentFactory,
        BattleRoundFactory roundFactory) {
        this.opponentFactory = opponentFactory;
        this.roundFactory = roundFactory;
    }

    public CurrentBattleStatus createFrom(CurrentBattleStatusDTO statusDTO) {
        // Checks run in this order; a null statusDTO fails on the first getter here and is wrapped
        // like the rest.
        try {
            validateGameStatus(statusDTO.getStatus());
            validateBattleId(statusDTO.getId());
            validateTotalQuestions(statusDTO.getTotalQuestions());
            validateSecondsToAnswer(statusDTO.getSecondsToAnswer());
            validateBattleScore(statusDTO.getBattleScore());
        } catch (Exception e) {
            throw new InvalidCurrentBattleException(e.getMessage(), e);
        }

        // The opponent and round factories throw their own exceptions, which pass through
        // unwrapped because these calls sit after the try.
        BattleOpponent opponent = opponentFactory.createFrom(statusDTO.getOpponent());
        BattleRound nextRound = createRound(statusDTO);

        // A finished battle reports the last round as the current one
        int roundToShow =
            "FINISHED".equalsIgnoreCase(statusDTO.getStatus()) ? statusDTO.getTotalQuestions()
                : statusDTO.getCurrentRound();

        // For example, a FINISHED battle with 10 total questions and current round 7 is stored
        // with current round 10, while IN_PROGRESS keeps 7.
        return new CurrentBattleStatus(statusDTO.getStatus(), statusDTO.getId(),
            statusDTO.getTotalQuestions(), statusDTO.getSecondsToAnswer(), opponent,
            statusDTO.getBattleScore().getPlayerScore(),
            statusDTO.getBattleScore().getOpponentScore(), nextRound,
            createAnswerHistory(statusDTO.getAnswerHistory()), roundToShow);
    }

    /**
     * A null history stays null rather than becoming an empty list; otherwise each entry maps in
     * order to a result holding both correctness flags.
     */
    private List<BattleRoundResult> createAnswerHistory(List<RoundResultDTO> answerHistory) {
        List<BattleRoundResult> roundResults;
        if (answerHistory == null) {
            roundResults = null;
        } else {
            roundResults = new ArrayList<>(answerHistory.size());
            for (RoundResultDTO answer : answerHistory) {
                roundResults.add(new BattleRoundResult(answer.isPlayerAnswerCorrect(),
                    answer.isOpponentAnswerCorrect()));
            }
        }
        return roundResults;
    }

    /**
     * Returns null when the DTO carries no next question list, in which case the category and
     * surprise flag are ignored.
     */
    private BattleRound createRound(CurrentBattleStatusDTO statusDTO) {
        return statusDTO.getNextQuestionList() != null ? roundFactory.createRoundFrom(
            statusDTO.getNextQuestionCategory(), statusDTO.getNextQuestionList(),
            statusDTO.isSurpriseQuestion()) : null;
    }

    /**
     * A null status fails here too, because equalsIgnoreCase called on the literal returns false
     * for null.
     */
    private void validateGameStatus(String gameStatus) throws IllegalArgumentException {
        Preconditions.checkArgument(isValidGameStatus(gameStatus),
            gameStatus + ERROR_MESSAGE_INVALID_GAME_STATUS);
    }

    /**
     * Only strictly positive ids pass; zero is rejected.
     */
    private void validateBattleId(long battleId) throws IllegalArgumentException {
        Preconditions.checkArgument(battleId > 0);
    }

    /**
     * Matching ignores case, so "finished" is accepted and also triggers the last-round
     * substitution in createFrom.
     */
    private boolean isValidGameStatus(String status) throws IllegalArgumentException {
        return ("IN_PROGRESS".equalsIgnoreCase(status) || ("FINISHED"
            .equalsIgnoreCase(status)));
    }

    private void validateSecondsToAnswer(int timeToAnswer) throws IllegalArgumentException {
        Preconditions.checkArgument(timeToAnswer > 0);
    }

    private void validateTotalQuestions(int totalQuestions) throws IllegalArgumentException {
        Preconditions.checkArgument(totalQuestions > 0);
    }

    /**
     * Only presence is checked; the score values themselves are not range-checked.
     */
    private void validateBattleScore(BattleScoreDTO battleScoreDTO) throws NullPointerException {
        Preconditions.checkNotNull(battleScoreDTO);
    }
}
