/*
 * Contract for getting the next question as a Single, with a callback that receives a Game if one
 * is produced along the way.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface GetQuestionPreview {
    Single<Question> invoke(Function1<? super Game, Unit> onSuccessFunction);
}
