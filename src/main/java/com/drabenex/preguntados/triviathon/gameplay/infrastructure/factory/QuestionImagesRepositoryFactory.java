package com.drabenex.preguntados.triviathon.gameplay.infrastructure.factory;

import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.InMemoryQuestionImages;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A zero-argument function that returns a new InMemoryQuestionImages for the lazy delegate in
 * GamesInfrastructure. Every presenter made by createQuestionPresenter receives that same cached
 * image store.
 */
final class QuestionImagesRepositoryFactory extends Lambda<InMemoryQuestionImages> implements Function0<InMemoryQuestionImages> {
    public static final QuestionImagesRepositoryFactory INSTANCE = new QuestionImagesRepositoryFactory();

    QuestionImagesRepositoryFactory() {
        super(0);
    }

    @Override
    public final InMemoryQuestionImages invoke() {
        return new InMemoryQuestionImages();
    }
}
