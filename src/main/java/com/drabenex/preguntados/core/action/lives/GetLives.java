package com.drabenex.preguntados.core.action.lives;

import c1.e_2;

import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.services.lives.GetLivesService;

import ht.d0_2;

public class GetLives {

    private final GetLivesService getLivesService;

    public GetLives(GetLivesService getLivesService) {
        this.getLivesService = getLivesService;
    }

    // Falls back to default lives when none are found
    public d0_2<Lives> execute() {
        // The fallback is new Lives(): 0 lives, a limit of 3, a 3600-second interval and not
        // unlimited.
        return d0_2.v(getLivesService::find)
                .p(e_2::j)
                .z(e_2::f)
                .e(new Lives());
    }
}
