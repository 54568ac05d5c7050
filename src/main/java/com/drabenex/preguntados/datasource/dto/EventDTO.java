package com.drabenex.preguntados.datasource.dto;

import com.drabenex.preguntados.datasource.dto.enums.DuelPlayerStatus;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

import java.io.Serializable;

/**
 * Something that happened in a classic game since the player's last turn (a duel started or ended, the final duel,
 * the first turn's crowns limit), replayed by the category screen. A duel's event carries its scores and crowns.
 */
public class EventDTO implements Serializable {

    public enum Type {
        DUEL_STARTED,
        DUEL_ENDED,
        FINAL_DUEL_STARTED,
        CROWNS_EXCEDED
    }

    private static final long serialVersionUID = 1L;
    private Type type;
    private int challengerScore;
    private int challengedScore;
    private QuestionCategory requestedCrown;
    private QuestionCategory offeredCrown;
    private DuelPlayerStatus me;
    private boolean win;

    public Type getType() {
        return type;
    }

    public int getChallengerScore() {
        return challengerScore;
    }

    public int getChallengedScore() {
        return challengedScore;
    }

    public QuestionCategory getRequestedCrown() {
        return requestedCrown;
    }

    public QuestionCategory getOfferedCrown() {
        return offeredCrown;
    }

    public DuelPlayerStatus getMe() {
        return me;
    }

    public boolean isWin() {
        return win;
    }
}
