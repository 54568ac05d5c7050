/*
 * Map function that turns an app config into the second-chance coin price for
 * GetSecondChancePriceInCoins.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.datasource.dto.PreguntadosAppConfigDTO;

import kotlin.jvm.internal.Intrinsics;

final class PriceInCoinsMapper<T, R> implements Function
{
    public static final PriceInCoinsMapper INSTANCE = new PriceInCoinsMapper();

    /**
     * A null config DTO throws IllegalStateException; otherwise the DTO's price is returned as a
     * long.
     */
    public final long getSecondChancePriceValue(PreguntadosAppConfig it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        PreguntadosAppConfigDTO configDTO = it.getConfigDTO();
        Intrinsics.checkExpressionValueIsNotNull(configDTO, "it.configDTO");
        return configDTO.getSecondChancePrice();
    }

    public Object apply(Object appConfig) {
        return this.getSecondChancePriceValue((PreguntadosAppConfig)appConfig);
    }

    PriceInCoinsMapper() {
        super();
    }
}
