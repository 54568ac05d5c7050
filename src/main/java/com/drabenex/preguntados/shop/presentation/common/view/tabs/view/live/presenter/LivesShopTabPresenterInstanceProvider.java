/*
 * Builds a lives tab presenter with a GetLives action, a countdown timer backed by a disk lives
 * repository over a DTO persistence manager, an exception logger and an economy service. The
 * presenter starts loading and observing the wallet inside its constructor, so calling provide
 * starts that work at once, and the caller needs viewReleased to stop it.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.live.presenter;

import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.DtoPersistenceManagerInstanceProvider;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.live.LivesShopTabContract;

public class LivesShopTabPresenterInstanceProvider {

    public static LivesShopTabContract.Presenter provide(LivesShopTabContract.View view) {
        AndroidComponentsFactory.provideContext();
        return new LivesShopTabPresenter(
                view,
                LivesInstanceProvider.provideGetLivesAction(),
                LivesInstanceProvider.provideLivesCountdownTimer(
                        LivesInstanceProvider.provideDiskLivesRepository(DtoPersistenceManagerInstanceProvider.provide())
                ),
                ExceptionLoggerFactory.provide(),
                PreguntadosEconomyServiceFactory.create()
        );
    }
}
