/*
 * Holds helpers for the API service; toCollectRequest turns a Bonus into the request body by
 * copying only its day.
 */
package com.drabenex.preguntados.daily.bonus.v1.infrastructure.service;

import com.drabenex.preguntados.daily.bonus.v1.core.domain.Bonus;
import com.drabenex.preguntados.daily.bonus.v1.infrastructure.representation.CollectDailyBonusRequest;

public final class ApiDailyBonusServiceKt {

    private static final long REQUEST_TIME_OUT = 8L;

    static final CollectDailyBonusRequest toCollectRequest(Bonus bonus) {
        return new CollectDailyBonusRequest(bonus.getDay());
    }
}
