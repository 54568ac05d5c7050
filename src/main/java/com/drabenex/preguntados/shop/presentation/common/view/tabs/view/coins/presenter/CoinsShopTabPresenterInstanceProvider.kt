/*
 * Builds a coins-tab presenter for the given view, using an exception logger and an economy
 * service taken from their factories. Each call to provide creates a new presenter.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.coins.presenter

import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory
import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.coins.CoinsShopTabContract

object CoinsShopTabPresenterInstanceProvider {

    fun provide(view: CoinsShopTabContract.View): CoinsShopTabContract.Presenter {
        val exceptionLogger = ExceptionLoggerFactory.provide()
        val economyService = PreguntadosEconomyServiceFactory.create()

        return CoinsShopTabPresenter(view, exceptionLogger, economyService)
    }
}
