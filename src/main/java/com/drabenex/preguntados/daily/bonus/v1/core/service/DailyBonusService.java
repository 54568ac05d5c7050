package com.drabenex.preguntados.daily.bonus.v1.core.service;

import com.drabenex.preguntados.daily.bonus.v1.core.domain.Bonus;

import e.b.b_2;

public interface DailyBonusService {

    /**
     * Collects one bonus; ApiDailyBonusService sends only its day to the server.
     */
    b_2 collect(Bonus bonus);
}
