/*
 * Builds a BattleStatusUpdate from a BattleStatusUpdateDTO. createFrom validates first: the DTO,
 * its status and its score must be non-null, both scores non-negative, and the status one of three
 * accepted values. Any failure is rethrown as InvalidBattleStatusUpdateException with the original
 * message and cause. Only an in-progress update gets a next BattleRound, which the injected
 * BattleRoundFactory builds from the next category, the question list and the surprise flag.
 * Finished or abandoned updates carry a null round.
 */
package com.drabenex.preguntados.model.battlegrounds.update.factory;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattleScoreDTO;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattleStatusUpdateDTO;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.RoundResultDTO;
import com.drabenex.preguntados.model.battlegrounds.round.BattleRound;
import com.drabenex.preguntados.model.battlegrounds.round.factory.BattleRoundFactory;
import com.drabenex.preguntados.model.battlegrounds.update.BattleStatusUpdate;
import com.drabenex.preguntados.model.validation.Preconditions;

public class BattleStatusUpdateFactory {

    public static final String ERROR_MESSAGE_NULL_GAME_SCORE = "El score del juego no puede ser nulo";
    public static final String ERROR_MESSAGE_NULL_GAME_STATUS = "El estado del juego no puede ser nulo";
    public static final String ERROR_MESSAGE_INVALID_SCORE = "El score debe ser mayor o igual a 0";
    /**
     * Appended after the rejected status, so "PAUSED" yields "PAUSED no es un estado de juego
     * valido".
     */
    public static final String ERROR_MESSAGE_INVALID_GAME_STATUS = " no es un estado de juego valido";
    public static final String BATTLE_IN_PROGRESS = "IN_PROGRESS";
    public static final String BATTLE_STATUS_FINISHED = "FINISHED";
    public static final String BATTLE_STATUS_FINISHED_BY_ABANDONED = "PLAYERS_ABANDONED";

    private BattleRoundFactory battleRoundFactory;

    public BattleStatusUpdateFactory(BattleRoundFactory battleRoundFactory) {
        this.battleRoundFactory = battleRoundFactory;
    }

    public BattleStatusUpdate createFrom(BattleStatusUpdateDTO battleStatusUpdateDTO) {
        try {
            // Order matters: the null checks run before the score and status checks dereference
            // those fields.
            validateNullity(battleStatusUpdateDTO);
            validateGameScore(battleStatusUpdateDTO.getBattleScoreDTO());
            validateGameStatus(battleStatusUpdateDTO.getStatus());
        } catch (Exception exception) {
            throw new InvalidBattleStatusUpdateException(exception.getMessage(), exception);
        }

        RoundResultDTO roundResultDTO = battleStatusUpdateDTO.getRoundResult();
        BattleScoreDTO battleScoreDTO = battleStatusUpdateDTO.getBattleScoreDTO();
        BattleRound battleRound = null;
        // Uses the same case-insensitive comparison as validation, so "in_progress" also builds a
        // round.
        if (battleStatusUpdateDTO.getStatus().equalsIgnoreCase(BATTLE_IN_PROGRESS)) {
            battleRound = battleRoundFactory.createRoundFrom(battleStatusUpdateDTO.getNextQuestionCategory(), battleStatusUpdateDTO.getBattleQuestionDTOList(), battleStatusUpdateDTO.isSurpriseQuestion());
        }
        // The status is passed on exactly as received, not normalized to the constant's case; the
        // correctness flags come from the DTO's RoundResultDTO.
        return new BattleStatusUpdate(battleStatusUpdateDTO.getStatus(), battleRound, battleScoreDTO.getPlayerScore(), battleScoreDTO.getOpponentScore(), roundResultDTO.isPlayerAnswerCorrect(), roundResultDTO.isOpponentAnswerCorrect());
    }

    private void validateNullity(BattleStatusUpdateDTO battleStatusWrapper) throws Exception {
        Preconditions.checkNotNull(battleStatusWrapper);
        Preconditions.checkNotNull(battleStatusWrapper.getStatus(), ERROR_MESSAGE_NULL_GAME_STATUS);
        Preconditions.checkNotNull(battleStatusWrapper.getBattleScoreDTO(), ERROR_MESSAGE_NULL_GAME_SCORE);
    }

    private void validateGameScore(BattleScoreDTO battleScoreDTO) throws Exception {
        // Zero is allowed for either score; a negative player score fails before the opponent's
        // score is checked.
        Preconditions.checkArgument(battleScoreDTO.getPlayerScore() >= 0,
                ERROR_MESSAGE_INVALID_SCORE);
        Preconditions.checkArgument(battleScoreDTO.getOpponentScore() >= 0,
                ERROR_MESSAGE_INVALID_SCORE);
    }

    private void validateGameStatus(String status) {
        // The message puts the rejected status in front of the fixed fragment.
        Preconditions.checkArgument(isValidGameStatus(status), status + ERROR_MESSAGE_INVALID_GAME_STATUS);
    }

    private boolean isValidGameStatus(String status) {
        // Only these three statuses pass, compared ignoring case, so "finished" is accepted; a null
        // status never reaches here because the null check runs first.
        return BATTLE_IN_PROGRESS.equalsIgnoreCase(status) || BATTLE_STATUS_FINISHED.equalsIgnoreCase(status)
                || BATTLE_STATUS_FINISHED_BY_ABANDONED.equalsIgnoreCase(status);
    }
}
