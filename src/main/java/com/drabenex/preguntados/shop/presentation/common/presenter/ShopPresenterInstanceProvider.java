/*
 * Builds the shop presenter for a view, joining the caller's page and swipe settings with app-wide
 * collaborators.
 */
package com.drabenex.preguntados.shop.presentation.common.presenter;

import android.content.Context;

import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.datasource.notifier.live.LivesNotifierInstanceProvider;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.factory.NotificationBadgeManagerFactory;
import com.drabenex.preguntados.shop.ShopProvider;
import com.drabenex.preguntados.shop.infrastructure.tracking.ShopAnalyticsInstanceProvider;
import com.drabenex.preguntados.shop.presentation.common.ShopContract;

public class ShopPresenterInstanceProvider {

    /**
     * Each call creates a new ShopPresenter. ShopFragment calls this from onViewCreated and passes
     * itself as the view, its argument values, and its context for the lives notifier.
     */
    public static ShopContract.Presenter provide(ShopContract.View view, String selectedPage, boolean swipeLocked, Context context) {
        return new ShopPresenter(view,
                selectedPage,
                swipeLocked,
                LivesInstanceProvider.provideGetLivesAction(),
                ShopProvider.provide(),
                LivesNotifierInstanceProvider.provide(context),
                ExceptionLoggerFactory.provide(),
                ShopAnalyticsInstanceProvider.provide(),
                NotificationBadgeManagerFactory.create()
        );
    }
}
