/*
 * Creation callback that SingleModeFactory.provideQuestionRepository hands to
 * InstanceCache.instance under MemoryQuestionsRepository.class; run makes a new
 * MemoryQuestionsRepository on each call, and the factory uses it as its QuestionRepository.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.factory;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.singlemode.v3.presentation.question.presenter.MemoryQuestionsRepository;

final class MemoryQuestionsFactory implements InstanceCache.CreateInstance<MemoryQuestionsRepository> {

    public static final MemoryQuestionsFactory INSTANCE = new MemoryQuestionsFactory();

    @Override
    public final MemoryQuestionsRepository run() {
        return new MemoryQuestionsRepository();
    }
}
