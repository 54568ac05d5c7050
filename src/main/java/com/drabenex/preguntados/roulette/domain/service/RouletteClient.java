package com.drabenex.preguntados.roulette.domain.service;

import com.drabenex.preguntados.roulette.domain.model.Bonus;

import e.b.B;

public interface RouletteClient {

    /**
     * ApiRouletteClient puts userId into the collect request path.
     */
    B<Bonus> collectBonus(long userId);
}
