/*
 * Stateless RxJava mapping function that unwraps a RightAnswer into its long quantity;
 * GetRightAnswerBalance uses its shared INSTANCE.
 */
package com.drabenex.preguntados.rightanswer.minishop.core.actions;

import com.drabenex.preguntados.economy.core.domain.model.RightAnswer;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class QuantityMapper<T, R> implements Function<T, R> {
    public static final QuantityMapper INSTANCE = new QuantityMapper();

    QuantityMapper() {
    }

    public final long toQuantity(RightAnswer rightAnswer) {
        Intrinsics.checkParameterIsNotNull(rightAnswer, "it");
        return rightAnswer.getQuantity();
    }

    @Override
    public Object apply(Object value) {
        // The cast throws ClassCastException for any value that is not a RightAnswer, and the long
        // result is boxed to Long.
        return toQuantity((RightAnswer) value);
    }
}
