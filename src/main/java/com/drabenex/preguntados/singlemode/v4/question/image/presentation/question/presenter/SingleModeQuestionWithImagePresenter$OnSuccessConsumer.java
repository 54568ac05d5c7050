/*
 * Adapts a Kotlin Function1 into an RxJava Consumer of Game, so each accepted Game is forwarded to
 * that function and the function's return value is dropped.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class SingleModeQuestionWithImagePresenter$OnSuccessConsumer implements Consumer<Game> {
    final Function1 onSuccessFunction;

    public final void accept(Game it){
        onSuccessFunction.invoke(it);
    }

    SingleModeQuestionWithImagePresenter$OnSuccessConsumer(Function1 function){
        this.onSuccessFunction = function;
    }

}
