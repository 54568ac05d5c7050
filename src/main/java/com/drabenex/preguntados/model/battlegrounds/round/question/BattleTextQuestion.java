package com.drabenex.preguntados.model.battlegrounds.round.question;

import java.util.List;

/**
 * A battle question shown as text.
 */
public class BattleTextQuestion extends BattleQuestion {

    public BattleTextQuestion(long id, String text, List<BattleQuestionAnswer> answers) {
        super(id, text, answers);
    }
}
