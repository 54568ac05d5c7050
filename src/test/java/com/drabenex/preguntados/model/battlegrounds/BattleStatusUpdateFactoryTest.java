/*
 * Feeds BattleStatusUpdateFactory, backed by a real BattleRoundFactory, with DTOs parsed by Gson
 * from JSON. An IN_PROGRESS update must carry scores, answer results and the next round. FINISHED
 * and PLAYERS_ABANDONED updates carry no next round even though their JSON has one. An unknown
 * status and a round with three answers each throw their own exception.
 */
package com.drabenex.preguntados.model.battlegrounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattleStatusUpdateDTO;
import com.drabenex.preguntados.model.battlegrounds.round.BattleRound;
import com.drabenex.preguntados.model.battlegrounds.round.factory.BattleRoundFactory;
import com.drabenex.preguntados.model.battlegrounds.round.factory.InvalidBattleRoundException;
import com.drabenex.preguntados.model.battlegrounds.update.BattleStatusUpdate;
import com.drabenex.preguntados.model.battlegrounds.update.factory.BattleStatusUpdateFactory;
import com.drabenex.preguntados.model.battlegrounds.update.factory.InvalidBattleStatusUpdateException;
import com.google.gson.Gson;

import org.junit.Test;

public class BattleStatusUpdateFactoryTest {

    private final BattleStatusUpdateFactory factory = new BattleStatusUpdateFactory(new BattleRoundFactory());

    /**
     * Only the status and the number of answer options vary. The scores 2 to 1, the answer
     * results, category SPORTS, the surprise flag and one NORMAL question with id 7 are fixed.
     */
    private static BattleStatusUpdateDTO update(String status, int answers) {
        StringBuilder options = new StringBuilder();
        for (int i = 0; i < answers; i++) {
            // A comma goes before every option but the first; for 2 answers this gives
            // {"id":0,"text":"a0"},{"id":1,"text":"a1"}.
            options.append(i == 0 ? "" : ",").append("{\"id\":").append(i).append(",\"text\":\"a").append(i).append("\"}");
        }
        String json = "{\"status\":\"" + status + "\",\"round_result\":{\"player_answer_result\":true,"
                + "\"opponent_answer_result\":false},\"score\":{\"player_score\":2,\"opponent_score\":1},"
                + "\"next_question_category\":\"SPORTS\",\"surprise_question\":true,"
                + "\"next_question\":[{\"type\":\"NORMAL\",\"id\":7,\"text\":\"q\",\"answers\":[" + options + "]}]}";
        return new Gson().fromJson(json, BattleStatusUpdateDTO.class);
    }

    @Test
    public void inProgressUpdateCarriesScoresResultsAndTheNextRound() {
        // Four answer options pass the round check, unlike the three used at the end.
        BattleStatusUpdate statusUpdate = factory.createFrom(update("IN_PROGRESS", 4));

        assertEquals(2, statusUpdate.getPlayerScore());
        assertEquals(1, statusUpdate.getOpponentScore());
        assertTrue(statusUpdate.isPlayerAnswerCorrect());
        assertFalse(statusUpdate.isOpponentAnswerCorrect());
        BattleRound round = statusUpdate.getNextRound();
        assertEquals("SPORTS", round.getQuestionCategory());
        assertTrue(round.isSurprise());
        assertEquals(7, round.getQuestions().get(0).getId());
        // Index 3 is the last of the four options, whose text the loop built as "a3".
        assertEquals("a3", round.getQuestions().get(0).getAnswers().get(3).getText());
    }

    @Test
    public void finishedUpdateHasNoNextRound() {
        assertNull(factory.createFrom(update("FINISHED", 4)).getNextRound());
        assertNull(factory.createFrom(update("PLAYERS_ABANDONED", 4)).getNextRound());
    }

    @Test
    public void invalidStatusOrRoundIsRejected() {
        try {
            // PAUSED is not a status the factory accepts.
            factory.createFrom(update("PAUSED", 4));
            fail();
        } catch (InvalidBattleStatusUpdateException expected) {
        }
        try {
            // The round's exception reaches the caller as it is, not wrapped in the status-update
            // exception.
            factory.createFrom(update("IN_PROGRESS", 3));
            fail();
        } catch (InvalidBattleRoundException expected) {
        }
    }
}
