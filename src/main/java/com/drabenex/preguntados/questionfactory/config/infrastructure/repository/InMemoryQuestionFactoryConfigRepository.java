/*
 * Keeps one question factory configuration in a field and exposes it through RxJava types. get
 * wraps a read of the field in a Maybe, and put wraps the write in a Completable. Both do their
 * work only when subscribed, so an unsubscribed put stores nothing. A get that runs before any put
 * has run reads null, and fromCallable then completes the Maybe empty.
 */
package com.drabenex.preguntados.questionfactory.config.infrastructure.repository;

import com.drabenex.preguntados.questionfactory.config.domain.model.QuestionFactoryConfiguration;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class InMemoryQuestionFactoryConfigRepository implements QuestionFactoryConfigRepository {
    /**
     * Null until a subscribed put has run, and each later put replaces the value.
     */
    private QuestionFactoryConfiguration defaultQuestionFactoryConfig;

    private final void setDefaultQuestionFactoryConfig(QuestionFactoryConfiguration value) {
        this.defaultQuestionFactoryConfig = value;
    }

    @Override
    public Maybe<QuestionFactoryConfiguration> get() {
        Maybe maybe = Maybe.fromCallable((Callable)(new Callable() {
            @Override
            public final QuestionFactoryConfiguration call() {
                return InMemoryQuestionFactoryConfigRepository.this.defaultQuestionFactoryConfig;
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(maybe, "Maybe.fromCallable { def…ltQuestionFactoryConfig }");
        return maybe;
    }

    @Override
    public Completable put(final QuestionFactoryConfiguration questionFactoryConfig) {
        return Completable.fromCallable((Callable)(new Callable() {
            @Override
            public Object call() {
                this.saveConfiguration();
                return Unit.INSTANCE;
            }

            public final void saveConfiguration() {
                QuestionFactoryConfiguration configuration = questionFactoryConfig;
                // A null argument is not rejected when put is called. It fails at subscription
                // with a NullPointerException, which the Completable delivers as its error.
                if (configuration == null) {
                    Intrinsics.throwNpe();
                }

                InMemoryQuestionFactoryConfigRepository.this.setDefaultQuestionFactoryConfig(configuration);
            }
        }));
    }
}
