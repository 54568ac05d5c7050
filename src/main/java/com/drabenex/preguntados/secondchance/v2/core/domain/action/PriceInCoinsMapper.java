package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import c.b.d.g_2;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.datasource.dto.PreguntadosAppConfigDTO;

import d.d.b.m;

/**
 * Reads the second-chance price from the app config DTO; must stay equal to
 * ConsumeSecondChancePriceMapper so shown and charged prices agree.
 */
final class PriceInCoinsMapper<T, R> implements g_2
{
    public static final PriceInCoinsMapper INSTANCE = new PriceInCoinsMapper();

    public final long getSecondChancePriceValue(PreguntadosAppConfig it) {
        m.b(it, "it");
        PreguntadosAppConfigDTO configDTO = it.getConfigDTO();
        m.a(configDTO, "it.configDTO");
        return configDTO.getSecondChancePrice();
    }

    public Object apply(Object appConfig) {
        return this.getSecondChancePriceValue((PreguntadosAppConfig)appConfig);
    }

    PriceInCoinsMapper() {
        super();
    }
}
