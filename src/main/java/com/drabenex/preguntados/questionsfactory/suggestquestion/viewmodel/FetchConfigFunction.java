/*
 * Adapter for Single.flatMap that maps a GetQuestionFactoryConfig to the Single its build()
 * returns. A single shared instance serves every caller, and a null input fails the Kotlin null
 * check.
 */
package com.drabenex.preguntados.questionsfactory.suggestquestion.viewmodel;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.GetQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.config.domain.model.QuestionFactoryConfiguration;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class FetchConfigFunction<T, R> implements Function {
    public static final FetchConfigFunction INSTANCE = new FetchConfigFunction<>();

    public final Single<QuestionFactoryConfiguration> apply(GetQuestionFactoryConfig it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.build();
    }

    /**
     * Untyped entry point called by RxJava; it casts the argument and forwards it to the typed
     * apply above.
     */
    @Override
    public Object apply(Object it) {
        return apply((GetQuestionFactoryConfig) it);
    }
}
