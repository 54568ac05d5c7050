/*
 * Gets the next question by sending every answer collected so far on the controller's channel,
 * then taking the first question of the returned game. Before the game reaches that mapping, the
 * caller's callback sees the whole game.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance;

import com.drabenex.preguntados.singlemodetopics.v4.core.actions.SendAnswers;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.game.GameController;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FindNextQuestionInBatch {
    private final SendAnswers sendAnswers;
    private final GameController gameController;

    public FindNextQuestionInBatch(SendAnswers sendAnswers, GameController gameController) {
        Intrinsics.checkParameterIsNotNull(sendAnswers, "sendAnswers");
        Intrinsics.checkParameterIsNotNull(gameController, "gameController");

        this.sendAnswers = sendAnswers;
        this.gameController = gameController;
    }

    public final Single<Question> invoke(Function1<? super Game, Unit> onSuccessFunction) {
        Intrinsics.checkParameterIsNotNull(onSuccessFunction, "onSuccessFunction");
        // This runs as soon as invoke is called, not on subscription. The mark is therefore set
        // even if the returned Single is never subscribed to or fails.
        this.gameController.markLastQuestionAsSecondChanceUsed();

        Single<Question> single = this.sendAnswers.build(this.gameController.getAllAnswers(), this.gameController.getChannel())
                .doOnSuccess(new OnSuccessConsumer<>(onSuccessFunction))
                .map(FirstQuestionMapper.INSTANCE);

        Intrinsics.checkExpressionValueIsNotNull(single, "sendAnswers.build(gameCo… { it.questions.first() }");
        return single;
    }
}
