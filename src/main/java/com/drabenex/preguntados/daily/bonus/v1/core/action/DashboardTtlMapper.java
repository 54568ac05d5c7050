/*
 * Maps an app config to its dashboard TTL as an RxJava Function. FindDailyBonus uses it to turn
 * the loaded config into the lookup interval in seconds.
 */
package com.drabenex.preguntados.daily.bonus.v1.core.action;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.datasource.dto.PreguntadosAppConfigDTO;

import io.reactivex.functions.Function;

final class DashboardTtlMapper<T, R> implements Function<T, R> {
    public static final DashboardTtlMapper INSTANCE = new DashboardTtlMapper();

    DashboardTtlMapper() {
    }

    public final int toDashboardTtl(PreguntadosAppConfig it) {
        PreguntadosAppConfigDTO configDTO = it.getConfigDTO();
        return configDTO.getDashboardTtl();
    }

    /**
     * Casts the raw input, so anything other than a PreguntadosAppConfig fails with
     * ClassCastException.
     */
    @Override
    public Object apply(Object config) {
        return toDashboardTtl((PreguntadosAppConfig) config);
    }
}
