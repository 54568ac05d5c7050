/*
 * Network-backed RouletteClient that builds its Retrofit client once, at construction, and turns
 * each collect response into a domain Bonus.
 */
package com.drabenex.preguntados.roulette.infrastructure.service;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.roulette.domain.model.Bonus;
import com.drabenex.preguntados.roulette.domain.service.RouletteClient;
import com.drabenex.preguntados.roulette.infrastructure.response.BonusResponse;

import io.reactivex.Single;

public final class ApiRouletteClient implements RouletteClient {

    private final RetrofitRouletteClient client;

    public ApiRouletteClient() {
        this.client = PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(AndroidComponentsFactory.provideContext(), RetrofitRouletteClient.class);
    }

    @Override
    public Single<Bonus> collectBonus(long userId) {
        // retry(2) resubscribes up to twice after an error, so a single collect can send up to
        // three POST requests before the error reaches the caller.
        return client.collectBonus(userId).retry(2L).map(BonusResponse::toModel);
    }
}
