/*
 * Supplies a new InMemorySupportedRankingPointsEventRepository each time invoke() runs. Through
 * Factory's lazy delegate this happens once, and that one repository is shared by
 * FindSupportedEvents, UpdateRankingPointsEvents and NewRankingPointsEvent.
 */
package com.drabenex.preguntados.ranking.infrastructure;

import com.drabenex.preguntados.ranking.v1.infrastructure.repository.InMemorySupportedRankingPointsEventRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SupportedEventRepositoryProvider extends Lambda<InMemorySupportedRankingPointsEventRepository> implements Function0<InMemorySupportedRankingPointsEventRepository> {
    public static final SupportedEventRepositoryProvider INSTANCE = new SupportedEventRepositoryProvider();

    @Override
    public final InMemorySupportedRankingPointsEventRepository invoke() {
        return new InMemorySupportedRankingPointsEventRepository();
    }

    SupportedEventRepositoryProvider() {
        // Arity zero matches Function0, since invoke() takes no arguments.
        super(0);
    }
}
