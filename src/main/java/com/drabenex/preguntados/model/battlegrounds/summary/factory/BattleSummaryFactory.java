/*
 * Converts a battle summary response into a BattleSummary domain object. createFrom first checks
 * that the response, its opponent and its round list are non-null, and rethrows the
 * NullPointerException from those checks as InvalidBattleSummaryException with the same message.
 * It then turns each round response, in list order, into a RoundSummary through
 * createRoundSummaryFrom. Only after every round is built does it build the opponent with the
 * opponent factory and combine both.
 */
package com.drabenex.preguntados.model.battlegrounds.summary.factory;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.AnswersSummaryResponse;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattleSummaryResponse;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.RoundSummaryResponse;
import com.drabenex.preguntados.model.battlegrounds.opponent.BattleOpponent;
import com.drabenex.preguntados.model.battlegrounds.opponent.factory.BattleOpponentFactory;
import com.drabenex.preguntados.model.battlegrounds.round.BattleRound;
import com.drabenex.preguntados.model.battlegrounds.round.factory.BattleRoundFactory;
import com.drabenex.preguntados.model.battlegrounds.summary.BattleSummary;
import com.drabenex.preguntados.model.battlegrounds.summary.RoundSummary;
import com.drabenex.preguntados.model.validation.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BattleSummaryFactory {

    private final BattleOpponentFactory battleOpponentFactory;
    private final BattleRoundFactory battleRoundFactory;

    public BattleSummaryFactory(BattleOpponentFactory battleOpponentFactory, BattleRoundFactory battleRoundFactory) {
        this.battleOpponentFactory = battleOpponentFactory;
        this.battleRoundFactory = battleRoundFactory;
    }

    public BattleSummary createFrom(BattleSummaryResponse response) {
        // The checks run in this order so that a null response fails before its getters are
        // called, and the first null stops the rest.
        try {
            Preconditions.checkNotNull(response);
            Preconditions.checkNotNull(response.getBattleOpponentDto());
            Preconditions.checkNotNull(response.getRoundSummaryResponse());
        } catch (NullPointerException e) {
            throw new InvalidBattleSummaryException(e.getMessage(), e);
        }

        List<RoundSummaryResponse> roundSummaryResponse = response.getRoundSummaryResponse();
        // The list is presized to the round count, and the loop keeps the response order, so round
        // N of the response stays round N of the summary.
        List<RoundSummary> roundSummaries = new ArrayList<>(roundSummaryResponse.size());
        for (RoundSummaryResponse roundResponse : roundSummaryResponse) {
            roundSummaries.add(createRoundSummaryFrom(roundResponse));
        }

        // Because this runs after the loop, a round that fails to convert stops the build before
        // the opponent factory is ever called.
        BattleOpponent opponent = battleOpponentFactory.createFrom(response.getBattleOpponentDto());
        return new BattleSummary(opponent, roundSummaries);
    }

    /**
     * Wraps the single question in a one-element list for the round factory, so get(0) below reads
     * back that same converted question, alongside the converted category.
     */
    private RoundSummary createRoundSummaryFrom(RoundSummaryResponse response) {
        //TODO the round is built in order to use object for its question and category, this shouldnt be used here
        BattleRound round = battleRoundFactory.createRoundFrom(response.getQuestionCategory(), Collections.singletonList(response.getBattleQuestionDto()), false);

        AnswersSummaryResponse answersSummaryResponse = response.getAnswersSummaryResponse();
        return new RoundSummary(round.getQuestionCategory(), round.getQuestions().get(0), answersSummaryResponse.getCorrectAnswerId(), answersSummaryResponse.getUserAnswerId(), answersSummaryResponse.getOpponentAnswerId());
    }
}
