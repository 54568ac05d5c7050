/*
 * Implements the ladder domain service over the REST client. Each method reads the current player
 * id from SessionInfoProvider and calls the matching LadderClient endpoint. For reads, it also
 * converts the response with the corresponding mapper. The player id is read when the method is
 * called, not when the result is subscribed, so a stream kept and subscribed later still uses the
 * id from creation time.
 */
package com.drabenex.preguntados.ladder.infrastructure.service;

import com.drabenex.preguntados.treasuremine.infrastructure.service.SessionInfoProvider;
import com.drabenex.preguntados.ladder.core.domain.model.Summary;
import com.drabenex.preguntados.ladder.core.domain.model.SupportedFeatures;
import com.drabenex.preguntados.ladder.core.domain.service.LadderService;
import com.drabenex.preguntados.ladder.infrastructure.mapper.SummaryMapper;
import com.drabenex.preguntados.ladder.infrastructure.mapper.SupportedFeaturesMapper;

import io.reactivex.Completable;
import io.reactivex.Single;

public final class ApiLadderService implements LadderService {

    private final LadderClient ladderClient;
    private final SummaryMapper summaryMapper;
    private final SupportedFeaturesMapper supportedFeaturesMapper;
    private final SessionInfoProvider sessionInfoProvider;

    public ApiLadderService(LadderClient ladderClient,
            SummaryMapper summaryMapper,
                            SupportedFeaturesMapper supportedFeaturesMapper,
                            SessionInfoProvider sessionInfoProvider) {
        this.ladderClient = ladderClient;
        this.summaryMapper = summaryMapper;
        this.supportedFeaturesMapper = supportedFeaturesMapper;
        this.sessionInfoProvider = sessionInfoProvider;
    }

    @Override
    public Completable collectReward() {
        String playerId = sessionInfoProvider.getPlayerId();
        // The Completable is returned as is, so completion or error comes straight from the POST.
        return ladderClient.collect(playerId);
    }

    @Override
    public Single<Summary> getSummary() {
        String playerId = sessionInfoProvider.getPlayerId();
        // Mapping runs inside map, so an unknown status or reward type thrown by SummaryMapper
        // reaches subscribers as onError instead of escaping the call.
        final Single<Summary> summary = ladderClient.getSummary(playerId).map(
                it -> ApiLadderService.this.summaryMapper.map(it));

        return summary;
    }

    @Override
    public Single<SupportedFeatures> getSupportedFeatures() {
        Single<SupportedFeatures> supportedFeatures = ladderClient.getSupportedFeatures(
                sessionInfoProvider.getPlayerId()).map(
                it -> ApiLadderService.this.supportedFeaturesMapper.invoke(it));
        return supportedFeatures;
    }
}
