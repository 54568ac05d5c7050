/*
 * Zero-argument Kotlin function that builds a new in-memory play repository on each invoke; the
 * factory's lazy delegate calls it once, so in practice one shared repository exists.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure;

import com.drabenex.preguntados.dailyquestion.v4.infrastructure.repository.InMemoryDailyQuestionPlayRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
final class InMemoryPlayRepositoryProvider extends Lambda<InMemoryDailyQuestionPlayRepository> implements Function0<InMemoryDailyQuestionPlayRepository> {
    public static final InMemoryPlayRepositoryProvider INSTANCE = new InMemoryPlayRepositoryProvider();

    InMemoryPlayRepositoryProvider() {
        // Arity 0 matches Function0, the shape Kotlin's lazy expects for its initializer.
        super(0);
    }

    @Override
    public final InMemoryDailyQuestionPlayRepository invoke() {
        return new InMemoryDailyQuestionPlayRepository();
    }
}
