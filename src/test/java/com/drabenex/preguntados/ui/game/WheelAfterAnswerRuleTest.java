package com.drabenex.preguntados.ui.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.google.gson.Gson;

import org.junit.Test;

/**
 * After an answer the question screens open the wheel's screen (GameDTO.shouldGoToWheel, the game as the server's
 * answer gives it): to spin again, to show the game's end, or to replay the answer's events with the turn passed.
 */
public class WheelAfterAnswerRuleTest {

    private static boolean wheel(String game) {
        return new Gson().fromJson(game, GameDTO.class).shouldGoToWheel();
    }

    @Test
    public void theWheelOpensForTheNextSpinTheEndOrTheEventsAndNotForTheOpponentsTurn() {
        assertTrue(wheel("{gameStatus: ACTIVE, myTurn: true, events: []}"));
        assertFalse(wheel("{gameStatus: ACTIVE, myTurn: false, events: []}"));
        assertTrue(wheel("{gameStatus: ENDED, myTurn: false, events: []}"));
        assertTrue(wheel("{gameStatus: ACTIVE, myTurn: false, events: [{type: DUEL_ENDED, me: CHALLENGER}]}"));
    }
}
