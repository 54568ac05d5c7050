/*
 * Function passed to Single.map that extracts the quantity from a RightAnswer.
 */
package com.drabenex.preguntados.triviathon.utils.rightanswer.core.action;

import com.drabenex.preguntados.triviathon.utils.economy.core.domain.model.RightAnswer;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
final class RightAnswerQuantityMapper<T, R> implements Function<T, R> {

    public static final RightAnswerQuantityMapper INSTANCE = new RightAnswerQuantityMapper();

    public final long toQuantity(RightAnswer it) {
        Intrinsics.checkParameterIsNotNull(it, "it");

        return it.getQuantity();
    }

    @Override
    public Object apply(Object rightAnswer) {
        return toQuantity((RightAnswer) rightAnswer);
    }
}
