/*
 * Builds a gems tab presenter for the given view, passing it an economy service from
 * PreguntadosEconomyServiceFactory and a logger from ExceptionLoggerFactory. Each provide call
 * constructs a fresh presenter with freshly obtained collaborators.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.gems.presenter;

import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.gems.GemsShopTabContract;

public class GemsShopTabPresenterInstanceProvider {

    public static GemsShopTabContract.Presenter provide(GemsShopTabContract.View view) {
        AndroidComponentsFactory.provideContext();
        return new GemsShopTabPresenter(
                view,
                PreguntadosEconomyServiceFactory.create(),
                ExceptionLoggerFactory.provide()
        );
    }
}
