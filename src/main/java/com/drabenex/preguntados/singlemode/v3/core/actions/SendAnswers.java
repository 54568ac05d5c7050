/*
 * Thin action that hands the answers to SendAnswersService and returns its Single of the resulting
 * Game unchanged.
 */
package com.drabenex.preguntados.singlemode.v3.core.actions;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v3.core.domain.Game;
import com.drabenex.preguntados.singlemode.v3.core.services.SendAnswersService;

import io.reactivex.Single;

import java.util.List;

public final class SendAnswers {
    private final SendAnswersService sendAnswersService;

    public SendAnswers(SendAnswersService sendAnswersService) {
        this.sendAnswersService = sendAnswersService;
    }

    /**
     * The list is not checked here, so an empty or null list reaches the service as it is.
     */
    public final Single<Game> build(List<Answer> answers) {
        return this.sendAnswersService.send(answers);
    }
}
