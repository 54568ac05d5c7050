package com.drabenex.preguntados.bonusroulette.infraestructure.injection.module;

import com.drabenex.preguntados.bonusroulette.common.core.action.ClaimGameBonus;
import com.drabenex.preguntados.bonusroulette.common.infrastructure.factory.CommonActionsFactory;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.ui.loading.LoadingDialog;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

/**
 * Holds the older bonus roulette's shared services. The screens call inject() in onCreate, before
 * they ask the presenter factory for a presenter; the services are built on the first call and
 * kept, and the blocking loader starts following the app's activities.
 */
public class BonusRouletteInjector {

    private static final BonusRouletteInjector INSTANCE = new BonusRouletteInjector();

    private ClaimGameBonus claimGameBonus;
    private ExceptionLogger exceptionLogger;

    public static BonusRouletteInjector getInstance() {
        return INSTANCE;
    }

    public void inject() {
        if (claimGameBonus == null) {
            claimGameBonus = CommonActionsFactory.createClaimGameBonus();
            exceptionLogger = ExceptionLoggerFactory.provide();
            LoadingDialog.track(AndroidComponentsFactory.provideApplication());
        }
    }

    public ClaimGameBonus getClaimGameBonus() {
        return claimGameBonus;
    }

    public ExceptionLogger getExceptionLogger() {
        return exceptionLogger;
    }
}
