/*
 * Assembles a FramesShopTabPresenter for a given view. It takes the current user id, the
 * repository, the buy, equip and unequip actions, the logger, the filter, the analytics, the
 * notifier and the economy service from their factories. Each call builds a new presenter with its
 * own subscription container, and the caller must still pair onViewReady with onViewRelease.
 */
package com.drabenex.preguntados.frames.presentation.shop.factory;

import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.frames.core.factory.ProfileFrameActionFactory;
import com.drabenex.preguntados.frames.core.factory.ProfileFrameRepositoryFactory;
import com.drabenex.preguntados.frames.core.utils.analytics.ProfileFrameAnalyticsInstanceProvider;
import com.drabenex.preguntados.frames.core.utils.observable.ProfileFramesNotifierInstanceProvider;
import com.drabenex.preguntados.frames.presentation.shop.FramesShopTabContract;
import com.drabenex.preguntados.frames.presentation.shop.presenter.FramesShopTabPresenter;

public class FramesShopTabPresenterFactory {

    /**
     * Arguments are positional and must match the presenter constructor's order. The economy
     * service is built from the context supplied by AndroidComponentsFactory.
     */
    public static FramesShopTabPresenter provide(FramesShopTabContract.View view) {
        return new FramesShopTabPresenter(
                view,
                CredentialManagerFactory.provideUserId(),
                ProfileFrameRepositoryFactory.provide(),
                ProfileFrameActionFactory.provideBuyProfileFrame(),
                ProfileFrameActionFactory.provideEquipProfileFrame(),
                ProfileFrameActionFactory.provideUnequipCurrentProfileFrame(),
                ExceptionLoggerFactory.provide(),
                ProfileFramesFilterFactory.provide(),
                ProfileFrameAnalyticsInstanceProvider.provide(),
                ProfileFramesNotifierInstanceProvider.provide(),
                PreguntadosEconomyServiceFactory.create(AndroidComponentsFactory.provideContext()));
    }
}
