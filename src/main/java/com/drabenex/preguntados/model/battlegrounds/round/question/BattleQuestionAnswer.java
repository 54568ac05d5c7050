/*
 * Immutable pair of an answer id and its text, both fixed in the constructor and read only through
 * getters.
 */
package com.drabenex.preguntados.model.battlegrounds.round.question;

/**
 * One answer option of a battle question.
 */
public class BattleQuestionAnswer {

    private final long id;
    private final String text;

    public BattleQuestionAnswer(long id, String text) {
        this.id = id;
        this.text = text;
    }

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
