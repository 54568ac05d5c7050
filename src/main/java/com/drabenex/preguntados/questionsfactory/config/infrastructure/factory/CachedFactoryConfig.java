package com.drabenex.preguntados.questionsfactory.config.infrastructure.factory;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.GetQuestionFactoryConfig;

import k.a.c0;

/**
 * Holds only the last saved value, in memory, with no expiry.
 */
public final class CachedFactoryConfig implements FactoryConfigRepository {

    private c0<GetQuestionFactoryConfig> data;

    @Override
    public c0<GetQuestionFactoryConfig> get() {
        c0<GetQuestionFactoryConfig> data = this.data;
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
    public void save(c0<GetQuestionFactoryConfig> configuration) {
        // Saving null makes the cache empty again.
        this.data = configuration;
    }
}
