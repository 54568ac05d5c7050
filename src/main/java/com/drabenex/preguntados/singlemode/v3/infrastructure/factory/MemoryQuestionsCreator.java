/*
 * Provides an InstanceCache callback that holds no fields and whose run method builds a new
 * MemoryQuestionsRepository, with no arguments, on each call. Code in this package can reuse the
 * INSTANCE singleton instead of creating another creator.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.factory;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.singlemode.v3.presentation.question.presenter.MemoryQuestionsRepository;

final class MemoryQuestionsCreator implements InstanceCache.CreateInstance<MemoryQuestionsRepository> {
    public static final MemoryQuestionsCreator INSTANCE = new MemoryQuestionsCreator();

    MemoryQuestionsCreator() {
    }

    @Override
    public final MemoryQuestionsRepository run() {
        return new MemoryQuestionsRepository();
    }
}
