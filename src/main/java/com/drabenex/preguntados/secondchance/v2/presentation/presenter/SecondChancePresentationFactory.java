/*
 * Builds a SecondChancePresenter for a given view by gathering every collaborator it needs from
 * SecondChanceFactory, CreditsFactory and AdRewardTrackerFactory, so callers supply only the view.
 * The class keeps no state beyond its one shared instance.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import io.reactivex.Observable;

import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTrackerFactory;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.core.infrastructure.credits.factory.CreditsFactory;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.secondchance.v2.core.SecondChanceFactory;
import com.drabenex.preguntados.secondchance.v2.presentation.SecondChanceView;

import kotlin.jvm.internal.Intrinsics;

public final class SecondChancePresentationFactory {

    /**
     * Single shared instance; the private constructor keeps it the only one that can exist.
     */
    public static final SecondChancePresentationFactory INSTANCE = new SecondChancePresentationFactory();

    private SecondChancePresentationFactory() {
    }

    public final SecondChancePresenter createPresenter(final SecondChanceView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        // The arguments are positional, so their order must match the SecondChancePresenter
        // constructor. A new PreguntadosAnalytics is built from the application context on every
        // call. The mini-shop subject is passed as a raw Observable.
        return new SecondChancePresenter(view, SecondChanceFactory.INSTANCE.createVersionService(), SecondChanceFactory.INSTANCE.createGetFreeSecondChances(), SecondChanceFactory.INSTANCE.createGetSecondChancePrice(), CreditsFactory.createGetCredits(), SecondChanceFactory.INSTANCE.createGetCoinBalance(), SecondChanceFactory.INSTANCE.createSecondChancePriceInCoins(), SecondChanceFactory.INSTANCE.createConsumeFreeSecondChance(), SecondChanceFactory.getSecondChanceSubject(), CreditsFactory.INSTANCE.createConsumeCredits(), new PreguntadosAnalytics(AndroidComponentsFactory.provideContext()), (Observable) CreditsFactory.createCreditsMiniShopSubject(), SecondChanceFactory.INSTANCE.createGetSecondChanceTag(), AdRewardTrackerFactory.Companion.create());
    }

}
