/*
 * Abstract base that fixes a question's id, text and answer options at construction; subclasses
 * such as BattleTextQuestion only pass these through the protected constructor.
 */
package com.drabenex.preguntados.model.battlegrounds.round.question;

import java.util.List;

/**
 * A question of a battle round with its answers.
 */
public abstract class BattleQuestion {

    private final long id;
    private final String text;
    private final List<BattleQuestionAnswer> answers;

    protected BattleQuestion(long id, String text, List<BattleQuestionAnswer> answers) {
        this.id = id;
        this.text = text;
        this.answers = answers;
    }

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public List<BattleQuestionAnswer> getAnswers() {
        return answers;
    }
}
