package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import c.b.d.g_2;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.datasource.dto.PreguntadosAppConfigDTO;

import d.d.b.m;

/**
 * Extracts the second-chance coin price from app config; same lookup as PriceInCoinsMapper, so
 * changing one means changing both.
 */
final class ConsumeSecondChancePriceMapper<T, R> implements g_2<T, R>
{
    public static final ConsumeSecondChancePriceMapper INSTANCE = new ConsumeSecondChancePriceMapper();

    public final long getSecondChancePrice(PreguntadosAppConfig it) {
        m.b(it, "it");
        PreguntadosAppConfigDTO configDTO = it.getConfigDTO();
        m.a(configDTO, "it.configDTO");
        return configDTO.getSecondChancePrice();
    }

    public Object apply(Object appConfig) {
        return this.getSecondChancePrice((PreguntadosAppConfig)appConfig);
    }

    ConsumeSecondChancePriceMapper() {
        super();
    }
}
