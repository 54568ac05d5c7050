/*
 * Fetches the current user's summary from SummaryClient and converts the returned
 * SummaryRepresentation into a domain Summary with SummaryMapper, delivered as a Single.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.service;

import com.drabenex.preguntados.triviathon.gameplay.core.action.Summary;
import com.drabenex.preguntados.triviathon.gameplay.core.service.SummaryService;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.mapper.SummaryMapper;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.SummaryClient;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.SummaryRepresentation;
import com.drabenex.preguntados.triviathon.session.UserIdProvider;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class ApiSummaryService implements SummaryService {

    private final SummaryClient summaryClient;
    private final SummaryMapper summaryMapper;
    private final UserIdProvider userIdProvider;

    public ApiSummaryService(SummaryClient summaryClient,
                             SummaryMapper summaryMapper,
                             UserIdProvider userIdProvider) {
        this.summaryClient = summaryClient;
        this.summaryMapper = summaryMapper;
        this.userIdProvider = userIdProvider;
    }

    @Override
    public Single<Summary> getSummary() {
        // The user id is read when getSummary is called, not when the Single is subscribed. A
        // Single built earlier keeps the id it was built with, even if it is subscribed again
        // later.
        String userId = userIdProvider.getUserId();
        Single<Summary> summary = summaryClient.getSummary(userId).
            map(new Function<SummaryRepresentation, Summary>() {

                @Override
                public final Summary apply(SummaryRepresentation it) {
                    // This runs only for a successful response. Client errors pass through
                    // unchanged, and an exception thrown by the mapper becomes the Single's error.
                    return summaryMapper.map(it);
                }
            });
        return summary;
    }
}
