/*
 * Fetches the extra-chance iteration price for a user through the extra-chance client and converts
 * the response to the domain IterationPrice; client errors pass through the Single unchanged.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance.IterationPrice;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance.IterationPriceRepository;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client.ExtraChanceClient;

import io.reactivex.Single;

public final class ApiIterationPriceRepository implements IterationPriceRepository {

    private final ExtraChanceClient extraChanceClient;

    public ApiIterationPriceRepository(ExtraChanceClient extraChanceClient) {
        this.extraChanceClient = extraChanceClient;
    }

    @Override
    public Single<IterationPrice> findIterationPrice(long userId) {
        // Each call goes to the client, and this class keeps no cached price between calls.
        return extraChanceClient.find(userId)
            .map(it -> it.toDomainEntity());
    }
}
