/*
 * Keeps a single saved configuration Single in memory, so it can be reused instead of being
 * fetched again.
 */
package com.drabenex.preguntados.questionsfactory.config.infrastructure.factory;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.GetQuestionFactoryConfig;

import io.reactivex.Single;

public final class CachedFactoryConfig implements FactoryConfigRepository {

    private Single<GetQuestionFactoryConfig> data;

    @Override
    public Single<GetQuestionFactoryConfig> get() {
        // A local copy is read so the null check and the return use the same reference.
        Single<GetQuestionFactoryConfig> data = this.data;
        // Callers should check isEmpty first, because get throws until save has run once.
        if (data != null) {
            return data;
        }
        // nothing has been saved yet
        throw new NullPointerException();
    }

    @Override
    public boolean isEmpty() {
        return this.data == null;
    }

    @Override
    public void save(Single<GetQuestionFactoryConfig> configuration) {
        // A later save replaces the earlier one, and a null argument makes the cache empty again.
        this.data = configuration;
    }
}
