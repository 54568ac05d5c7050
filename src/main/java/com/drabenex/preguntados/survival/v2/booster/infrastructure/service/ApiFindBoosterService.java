/*
 * Fetches the player's current booster from a remote client and turns the response into a domain
 * Booster with its Price. findCurrentBooster reads the stored connection id. If there is one, it
 * calls the client with that id and the session's user tag and player id, and maps each returned
 * BoosterData through toBooster and toPrice. Otherwise it returns an empty Maybe without calling
 * the client.
 */
package com.drabenex.preguntados.survival.v2.booster.infrastructure.service;

import com.drabenex.preguntados.survival.v2.booster.core.domain.Booster;
import com.drabenex.preguntados.survival.v2.booster.infrastructure.BoostPriceData;
import com.drabenex.preguntados.survival.v2.booster.infrastructure.BoosterClient;
import com.drabenex.preguntados.survival.v2.booster.infrastructure.BoosterData;
import com.drabenex.preguntados.survival.v2.core.repository.ConnectionIdRepository;
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ApiFindBoosterService {

    private final SessionConfiguration sessionConfiguration;
    private final BoosterClient client;
    private final ConnectionIdRepository connectionIdRepository;

    public ApiFindBoosterService(SessionConfiguration sessionConfiguration,
                                 BoosterClient client,
                                 ConnectionIdRepository connectionIdRepository) {
        // Null dependencies are rejected here, at construction, rather than later inside the
        // reactive chain.
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        Intrinsics.checkParameterIsNotNull(client, "client");
        Intrinsics.checkParameterIsNotNull(connectionIdRepository, "connectionIdRepository");

        this.sessionConfiguration = sessionConfiguration;
        this.client = client;
        this.connectionIdRepository = connectionIdRepository;
    }

    private Booster toBooster(BoosterData data) {
        // The nested price data is converted first and then paired with the boostable score.
        return new Booster(toPrice(data.getBoostPrice()), data.getBoostableScore());
    }

    public Maybe<Booster> findCurrentBooster() {
        String connectionId = connectionIdRepository.find();
        if (connectionId != null) {
            // The id is stored as text. A non-numeric value throws NumberFormatException right
            // here, before any Maybe is returned.
            long connectionIdLong = Long.parseLong(connectionId);
            return client
                    .findBoosterInfo("2",
                            sessionConfiguration.getUserTag(),
                            sessionConfiguration.getPlayerId(),
                            connectionIdLong)
                    .map(new Function<BoosterData, Booster>() {
                        @Override
                        public final Booster apply(BoosterData it) {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            return toBooster(it);
                        }
                    });
        }
        // With no connection id, no request is made and subscribers just see completion with no
        // value.
        return Maybe.empty();
    }

    private Price toPrice(BoostPriceData data) {
        return new Price(data.getCurrencyType(), data.getAmount());
    }
}
