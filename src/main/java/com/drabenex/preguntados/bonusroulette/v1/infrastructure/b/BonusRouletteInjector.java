package com.drabenex.preguntados.bonusroulette.v1.infrastructure.b;

/**
 * v1's name for the older bonus roulette's injector: the same services.
 */
public class BonusRouletteInjector {

    private static final BonusRouletteInjector INSTANCE = new BonusRouletteInjector();

    public static BonusRouletteInjector getInstance() {
        return INSTANCE;
    }

    public void inject() {
        com.drabenex.preguntados.bonusroulette.infraestructure.injection.module.BonusRouletteInjector.getInstance().inject();
    }
}
