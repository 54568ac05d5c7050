/*
 * Fetches the economy for one fixed user id through EconomyClient and turns the response into a
 * ClassicEconomy. Only the power-ups in the response's classic section are read. A power-up is
 * kept only when its name is in VALID_POWER_UPS and its cost type is in VALID_CURRENCIES. Each
 * kept power-up becomes a PowerUpEconomy whose type and currency come from the name maps.
 * Filtering before mapping is what keeps the getValue lookups from failing.
 */
package com.drabenex.preguntados.economy.infrastructure.service;

import com.drabenex.preguntados.economy.core.domain.model.ClassicEconomy;
import com.drabenex.preguntados.economy.core.domain.model.Economy;
import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType;
import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;
import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpType;
import com.drabenex.preguntados.economy.core.service.EconomyService;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ApiEconomyService implements EconomyService {

    public static final Companion Companion = new Companion(null);
    /**
     * These names must match the keys of POWER_UP_NAMES, because any name that passes
     * isValidPowerUpName is later looked up with getValue, which throws on a missing key.
     */
    private static final List<String> VALID_POWER_UPS = CollectionsKt.listOf("SECOND_CHANCE", "EXTRA_CHANCE");
    /**
     * These names must match the keys of CURRENCIES for the same reason as the power-up names.
     */
    private static final List<String> VALID_CURRENCIES = CollectionsKt.listOf("CREDITS");
    private static final Map<String, PowerUpType> POWER_UP_NAMES = MapsKt.mapOf(TuplesKt.to("SECOND_CHANCE", PowerUpType.SECOND_CHANCE), TuplesKt.to("EXTRA_CHANCE", PowerUpType.EXTRA_CHANCE));
    private static final Map<String, CurrencyType> CURRENCIES = MapsKt.mapOf(TuplesKt.to("CREDITS", CurrencyType.CREDITS));
    private final EconomyClient economyClient;
    /**
     * Fixed at construction; every getEconomy request is made for this id.
     */
    private final long userId;

    public ApiEconomyService(EconomyClient economyClient, long userId) {
        Intrinsics.checkParameterIsNotNull(economyClient, "economyClient");
        this.economyClient = economyClient;
        this.userId = userId;
    }

    private final Economy toEconomy(EconomyResponse response) {
        return new ClassicEconomy(toPowerUpEconomies(response));
    }

    /**
     * Example: power-ups [SECOND_CHANCE costing 3 CREDITS, EXTRA_CHANCE costing 5 GEMS, FOO
     * costing 1 CREDITS] give one PowerUpEconomy(SECOND_CHANCE, 3, CREDITS). An empty power-up
     * list gives an empty list, not an error.
     */
    private final List<PowerUpEconomy> toPowerUpEconomies(EconomyResponse response) {
        Iterable powerUps = response.getClassic().getPowerUps();
        ArrayList validPowerUps = new ArrayList();
        for (Object element : powerUps) {
            if (this.isValidPowerUp((ClassicPowerUpsResponse) element)) {
                validPowerUps.add(element);
            }
        }
        // Sized to the filtered count: validPowerUps is an ArrayList, so collectionSizeOrDefault
        // returns its size rather than the fallback of 10.
        List<PowerUpEconomy> economies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) validPowerUps, 10));
        for (Object item : validPowerUps) {
            economies.add(this.toPowerUpEconomy((ClassicPowerUpsResponse) item));
        }
        return economies;
    }

    private final boolean isValidCurrency(String currency) {
        return VALID_CURRENCIES.contains(currency);
    }

    private final boolean isValidPowerUp(ClassicPowerUpsResponse powerUp) {
        // Both checks must pass, so a known power-up priced in an unknown currency is dropped
        // rather than mapped.
        return isValidPowerUpName(powerUp.getName()) && isValidCurrency(powerUp.getCost().getType());
    }

    private final boolean isValidPowerUpName(String name) {
        return VALID_POWER_UPS.contains(name);
    }

    private final PowerUpEconomy toPowerUpEconomy(ClassicPowerUpsResponse powerUp) {
        // getValue cannot miss here, because isValidPowerUp has already checked the name and the
        // cost type against lists with the same keys as these maps.
        PowerUpType type = MapsKt.getValue(POWER_UP_NAMES, powerUp.getName());
        PowerUpCostResponse cost = powerUp.getCost();
        return new PowerUpEconomy(type, cost.getAmount(), MapsKt.getValue(CURRENCIES, cost.getType()));
    }

    @Override
    public Single<Economy> getEconomy() {
        // map runs once for each successful response. An error from the client passes through
        // unchanged, and an exception thrown while mapping becomes the error of the returned
        // Single.
        Single single = this.economyClient.getEconomy(this.userId).map(new Function() {
            public final Economy apply(EconomyResponse economyResponse) {
                Intrinsics.checkParameterIsNotNull(economyResponse, "economyResponse");
                return ApiEconomyService.this.toEconomy(economyResponse);
            }

            // The raw Function type requires this untyped overload, which casts the response and
            // delegates to the typed apply.
            @Override
            public Object apply(Object response) {
                return apply((EconomyResponse) response);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "economyClient.getEconomy\u2026conomy(economyResponse) }");
        return single;
    }

    /**
     * Holds nothing; it has only the private constructor and the marker overload used to create
     * the static Companion.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
