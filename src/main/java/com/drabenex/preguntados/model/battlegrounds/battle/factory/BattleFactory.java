/*
 * Turns a BattleDTO into a new Battle. It first checks that the DTO, its next question and its
 * opponent are present and that its numbers are in range, and rethrows any failure from these
 * checks as InvalidBattleException. Only after that does it build the opponent and the first round
 * through their factories and start the battle with no power-ups. Whether a second chance is
 * available is decided by the DTO for the current app version's pro setting.
 */
package com.drabenex.preguntados.model.battlegrounds.battle.factory;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattleDTO;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.model.battlegrounds.battle.Battle;
import com.drabenex.preguntados.model.battlegrounds.opponent.BattleOpponent;
import com.drabenex.preguntados.model.battlegrounds.opponent.factory.BattleOpponentFactory;
import com.drabenex.preguntados.model.battlegrounds.round.BattleRound;
import com.drabenex.preguntados.model.battlegrounds.round.factory.BattleRoundFactory;
import com.drabenex.preguntados.model.validation.Preconditions;

import java.util.Collections;

public class BattleFactory {

    public static final String ERROR_MESSAGE_NULL_GAME_DTO = "El DTO no puede ser null";
    public static final String ERROR_MESSAGE_NULL_QUESTION = "Las preguntas no puede ser nulas";
    public static final String ERROR_MESSAGE_INVALID_GEM_ID = "El gameId tiene que ser un numero positivo";
    public static final String ERROR_MESSAGE_INVALID_TOTAL_QUESTIONS = "La cantidad de preguntas tiene que ser mayor a 0";
    public static final String ERROR_MESSAGE_INVALID_SECONDS_TO_ANSWER = "El tiempo para contestar tiene que ser mayor a 0";
    public static final String ERROR_MESSAGE_NULL_OPPONENT = "El oponente no puede ser null";

    private BattleOpponentFactory opponentFactory;
    private BattleRoundFactory roundFactory;
    private final AppVersion appVersion;

    public BattleFactory(BattleOpponentFactory opponentFactory, BattleRoundFactory roundFactory, AppVersion appVersion) {
        this.opponentFactory = opponentFactory;
        this.roundFactory = roundFactory;
        this.appVersion = appVersion;
    }

    /**
     * The null checks run before the range checks, so validateGame never reads a null DTO.
     * Exceptions thrown by the opponent or round factories happen outside the try block and are
     * not wrapped.
     */
    public Battle createFrom(BattleDTO battleDTO) {
        try {
            validateNullity(battleDTO);
            validateGame(battleDTO);
        } catch (Exception ex) {
            throw new InvalidBattleException(ex.getMessage(), ex);
        }
        BattleOpponent battleOpponent = opponentFactory.createFrom(battleDTO.getGamblingOpponent());
        BattleRound firstRound = roundFactory.createRoundFrom(battleDTO.getNextQuestionCategory(), battleDTO.getNextQuestion(),
            battleDTO.isSurpriseQuestion());
        // Uses the constructor for a fresh battle, so the new Battle starts "IN_PROGRESS" with
        // zero scores.
        return new Battle(battleDTO.getGameId(), battleDTO.getTotalQuestions(), battleDTO.getSecondsToAnswer(),
            battleOpponent, firstRound, battleDTO.hasSecondChanceForAppVersion(appVersion.isPro()), battleDTO.secondChancePrice(), Collections.emptyList());
    }

    /**
     * A game id of 0 passes this check. The question count and the answer time must each be at
     * least 1.
     */
    private void validateGame(BattleDTO battleDTO) {
        Preconditions.checkArgument(battleDTO.getGameId() >= 0, ERROR_MESSAGE_INVALID_GEM_ID);
        Preconditions.checkArgument(battleDTO.getTotalQuestions() > 0, ERROR_MESSAGE_INVALID_TOTAL_QUESTIONS);
        Preconditions.checkArgument(battleDTO.getSecondsToAnswer() > 0, ERROR_MESSAGE_INVALID_SECONDS_TO_ANSWER);
    }

    private void validateNullity(BattleDTO battleDTO) {
        Preconditions.checkNotNull(battleDTO, ERROR_MESSAGE_NULL_GAME_DTO);
        Preconditions.checkArgument(battleDTO.getNextQuestion() != null, ERROR_MESSAGE_NULL_QUESTION);
        Preconditions.checkArgument(battleDTO.getGamblingOpponent() != null, ERROR_MESSAGE_NULL_OPPONENT);
    }
}
