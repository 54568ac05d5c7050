/*
 * Creates an InMemorySupportedRankingPointsEventRepository on demand, packaging the constructor
 * call as a Kotlin Function0 reachable through one shared INSTANCE.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure;

import com.drabenex.preguntados.ranking.v2.infrastructure.repository.InMemorySupportedRankingPointsEventRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SupportedEventRepositoryProvider extends Lambda<InMemorySupportedRankingPointsEventRepository> implements Function0<InMemorySupportedRankingPointsEventRepository> {

    /**
     * Created when the class initializes; the provider holds no other fields, so one instance
     * serves every caller.
     */
    public static final SupportedEventRepositoryProvider INSTANCE = new SupportedEventRepositoryProvider();

    SupportedEventRepositoryProvider() {
        super(0);
    }

    @Override
    public final InMemorySupportedRankingPointsEventRepository invoke() {
        return new InMemorySupportedRankingPointsEventRepository();
    }
}
