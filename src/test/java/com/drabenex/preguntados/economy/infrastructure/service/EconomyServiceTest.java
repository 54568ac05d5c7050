/*
 * A client lambda counts its calls and always answers three power-ups: one chosen by the test,
 * EXTRA_CHANCE priced in coins and RIGHT_ANSWER priced in credits. The cache service wraps the API
 * service that asks this client.
 */
package com.drabenex.preguntados.economy.infrastructure.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.drabenex.preguntados.economy.core.domain.model.ClassicEconomy;
import com.drabenex.preguntados.economy.core.domain.model.Economy;
import com.drabenex.preguntados.economy.core.domain.model.EmptyEconomy;
import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType;
import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;
import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpType;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import io.reactivex.Single;

/** The power-up economy read from the game's server (a response the test hands in) and its cache. */
public class EconomyServiceTest {

    /**
     * Counts requests per test instance; the cache test expects exactly one.
     */
    private int requests;

    private EconomyClient client(String name, String currency, int amount) {
        return userId -> {
            requests++;
            return Single.just(new EconomyResponse(new ClassicEconomyResponse(Arrays.asList(
                    new ClassicPowerUpsResponse(name, new PowerUpCostResponse(currency, amount)),
                    new ClassicPowerUpsResponse("EXTRA_CHANCE", new PowerUpCostResponse("COINS", 5)),
                    new ClassicPowerUpsResponse("RIGHT_ANSWER", new PowerUpCostResponse("CREDITS", 3))))));
        };
    }

    @Test
    public void onlyKnownPowerUpsPricedInCreditsAreKeptAndTheCacheAnswersOnceFilled() {
        // The cached economy is static, so it's reset first; a value left by another test would
        // answer without any request.
        CacheEconomyService.cachedEconomy = new EmptyEconomy();
        CacheEconomyService service = new CacheEconomyService(new ApiEconomyService(client("SECOND_CHANCE", "CREDITS", 10), 7L));

        Economy first = service.getEconomy().blockingGet();
        // Of the three, only SECOND_CHANCE at 10 credits is kept; the coin-priced EXTRA_CHANCE and
        // RIGHT_ANSWER are both dropped.
        assertEquals(new ClassicEconomy(Collections.singletonList(
                new PowerUpEconomy(PowerUpType.SECOND_CHANCE, 10, CurrencyType.CREDITS))), first);
        // The second call returns the very same object, and the client has still been called only
        // once.
        assertSame(first, service.getEconomy().blockingGet());
        assertEquals(1, requests);
    }
}
