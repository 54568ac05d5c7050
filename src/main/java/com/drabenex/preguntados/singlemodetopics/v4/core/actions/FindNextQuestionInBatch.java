/*
 * Gets the next question by sending every answer collected by the game controller, together with
 * its channel, then taking the first question of the game that comes back. The controller's
 * answers and channel are read when invoke is called.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.game.GameController;

import io.reactivex.Single;

public final class FindNextQuestionInBatch {

    private final GameController gameController;
    private final SendAnswers sendAnswers;

    public FindNextQuestionInBatch(SendAnswers sendAnswers, GameController gameController) {
        this.sendAnswers = sendAnswers;
        this.gameController = gameController;
    }

    public final Single<Question> invoke() {
        return this.sendAnswers.build(this.gameController.getAllAnswers(), this.gameController.getChannel()).map(FirstQuestionSelector.INSTANCE);
    }
}
