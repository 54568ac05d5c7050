/*
 * Marks an answer as having used its extra chance. The change is wrapped in a Completable so it
 * can be chained with other reactive steps.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.answer.Answer;

import java.util.concurrent.Callable;

import io.reactivex.Completable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class UseExtraChance {
    private final void markExtraChanceUsed(Answer answer) {
        answer.setExtraChanceUsed(true);
    }

    public final Completable invoke(final Answer answer) {
        Intrinsics.checkParameterIsNotNull(answer, "answer");

        // fromCallable defers the change until subscription and repeats it for each subscriber.
        // Unit is returned only because a Callable must produce a value.
        Completable completable = Completable.fromCallable(new Callable<Object>() {
            public final void run() {
                markExtraChanceUsed(answer);
            }

            @Override
            public Object call() {
                run();
                return Unit.INSTANCE;
            }
        });

        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromCallable…traChanceAsUsed(answer) }");
        return completable;
    }
}
