package com.drabenex.preguntados.triviathon.gameplay.infrastructure.factory;

import com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter.MemoryQuestionsRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A zero-argument function that creates the MemoryQuestionsRepository behind the lazy delegate in
 * GamesInfrastructure. That one cached instance goes to CreateGame, GetQuestion and the
 * answer-sending service, so all three use a common store.
 */
final class QuestionsRepositoryFactory extends Lambda<MemoryQuestionsRepository> implements Function0<MemoryQuestionsRepository> {
    public static final QuestionsRepositoryFactory INSTANCE = new QuestionsRepositoryFactory();

    QuestionsRepositoryFactory() {
        super(0);
    }

    @Override
    public final MemoryQuestionsRepository invoke() {
        return new MemoryQuestionsRepository();
    }
}
