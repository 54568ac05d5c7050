package com.drabenex.preguntados.ladder;

import com.drabenex.preguntados.ladder.infrastructure.di.LadderModule;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import m.f0.c.a;
import m.f0.d.n_2;

/**
 * Holds no state; each invoke fetches the toggles service from LadderModule, so one shared
 * instance is enough.
 */
final class TogglesServiceProvider extends n_2<TogglesService> implements a<TogglesService> {
    public static final TogglesServiceProvider INSTANCE = new TogglesServiceProvider();

    TogglesServiceProvider() {
        super(0);
    }

    @Override
    public final TogglesService invoke() {
        return LadderModule.INSTANCE.provideTogglesService$ladder_proRelease();
    }
}
