/*
 * Map function that reads the coin price of a second chance from the app config, used to set the
 * price before coins are charged.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.datasource.dto.PreguntadosAppConfigDTO;

import kotlin.jvm.internal.Intrinsics;

final class ConsumeSecondChancePriceMapper<T, R> implements Function<T, R>
{
    public static final ConsumeSecondChancePriceMapper INSTANCE = new ConsumeSecondChancePriceMapper();

    /**
     * Takes the price from the config DTO; a null DTO throws IllegalStateException before the
     * getter runs.
     */
    public final long getSecondChancePrice(PreguntadosAppConfig it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        PreguntadosAppConfigDTO configDTO = it.getConfigDTO();
        Intrinsics.checkExpressionValueIsNotNull(configDTO, "it.configDTO");
        return configDTO.getSecondChancePrice();
    }

    /**
     * Bridges the untyped Function interface; PriceInCoinsMapper applies the same mapping for
     * GetSecondChancePriceInCoins.
     */
    public Object apply(Object appConfig) {
        return this.getSecondChancePrice((PreguntadosAppConfig)appConfig);
    }

    ConsumeSecondChancePriceMapper() {
        super();
    }
}
