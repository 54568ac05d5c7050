package com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;

import k.a.Single;

import m.Unit;
import m.f0.c.Function1;

/**
 * Returns the next question preview. Implementations may hand a Game they obtain to
 * onSuccessFunction.
 */
public interface GetQuestionPreview {
    Single<Question> invoke(Function1<? super Game, Unit> onSuccessFunction);
}
