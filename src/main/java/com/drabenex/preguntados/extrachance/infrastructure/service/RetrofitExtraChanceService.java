/*
 * Fetches the extra chance for a game and category from the remote client for the current user,
 * then maps it to the domain model.
 */
package com.drabenex.preguntados.extrachance.infrastructure.service;

import com.drabenex.preguntados.extrachance.core.domain.ExtraChanceUserProvider;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;
import com.drabenex.preguntados.extrachance.core.service.ExtraChanceService;

import io.reactivex.Maybe;

public final class RetrofitExtraChanceService implements ExtraChanceService {

    private final ExtraChanceClient client;
    private final ExtraChanceUserProvider userProvider;

    public RetrofitExtraChanceService(ExtraChanceClient client, ExtraChanceUserProvider userProvider) {
        this.client = client;
        this.userProvider = userProvider;
    }

    @Override
    public Maybe<ExtraChance> get(String gameId, String category) {
        // The user id is read when get is called, not on subscription. An empty response becomes
        // an ExtraChanceServiceException before mapping, so subscribers never see an empty Maybe.
        return client.get(gameId, userProvider.getUser().invoke().longValue(), category)
                .switchIfEmpty(Maybe.error(ServiceExceptionSupplier.INSTANCE)).map(ExtraChanceMapper.INSTANCE);
    }
}
