/*
 * Builds a CoinsShopTabPresenter for a given view. It wires the presenter to an economy service
 * created from the application context and to the logger from ExceptionLoggerFactory. Each provide
 * call builds a new presenter, so callers that keep one presenter per view must call it once.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.coins.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.coins.CoinsShopTabContract;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

public final class CoinsShopTabPresenterInstanceProvider {

    public static final CoinsShopTabPresenterInstanceProvider INSTANCE = new CoinsShopTabPresenterInstanceProvider();

    private CoinsShopTabPresenterInstanceProvider() {
        //DO NOTHING
    }

    public CoinsShopTabContract.Presenter provide(@NonNull CoinsShopTabContract.View view) {
        final Context context = AndroidComponentsFactory.provideContext();
        // PreguntadosEconomyServiceFactory.create is called on every provide call, with the
        // context from AndroidComponentsFactory.
        final PreguntadosEconomyService economyService = PreguntadosEconomyServiceFactory.create(context);
        final ExceptionLogger exceptionLogger = ExceptionLoggerFactory.provide();

        return new CoinsShopTabPresenter(view,exceptionLogger,economyService);
    }
}
