package com.drabenex.preguntados.questionfactory.config.infrastructure.repository;

import com.drabenex.preguntados.questionfactory.config.domain.model.QuestionFactoryConfiguration;

import e.b.b_2;
import e.b.k;

import f.f0.d.m;
import f.x;

import java.util.concurrent.Callable;

/**
 * Keeps only the last stored configuration, in memory. It starts empty and is lost when the
 * process ends.
 */
public final class InMemoryQuestionFactoryConfigRepository implements QuestionFactoryConfigRepository {
    private QuestionFactoryConfiguration defaultQuestionFactoryConfig;

    private final void setDefaultQuestionFactoryConfig(QuestionFactoryConfiguration value) {
        this.defaultQuestionFactoryConfig = value;
    }

    @Override
    public k<QuestionFactoryConfiguration> get() {
        // The field is read when the callable runs, not when get() is called. Before any put, the
        // callable returns null.
        k maybe = k.c((Callable)(new Callable() {
            @Override
            public final QuestionFactoryConfiguration call() {
                return InMemoryQuestionFactoryConfigRepository.this.defaultQuestionFactoryConfig;
            }
        }));
        m.a(maybe, "Maybe.fromCallable { def…ltQuestionFactoryConfig }");
        return maybe;
    }

    @Override
    public b_2 put(final QuestionFactoryConfiguration questionFactoryConfig) {
        // The store happens inside the callable, so it takes effect only when that callable is
        // invoked, not during put itself.
        return b_2.c((Callable)(new Callable() {
            @Override
            public Object call() {
                this.saveConfiguration();
                return x.a;
            }

            public final void saveConfiguration() {
                InMemoryQuestionFactoryConfigRepository repository = InMemoryQuestionFactoryConfigRepository.this;
                QuestionFactoryConfiguration configuration = questionFactoryConfig;
                if (configuration == null) {
                    m.b();
                }

                repository.setDefaultQuestionFactoryConfig(configuration);
            }
        }));
    }
}
