/*
 * Builds the shop page presenter by wiring the given view and tab type to a product repository, a
 * lives lookup action, a purchase action built from the context, and an exception logger, each
 * taken from its own provider.
 */
package com.drabenex.preguntados.shop.presentation.common.view.page.presenter;

import android.content.Context;

import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.shop.domain.action.ShopActionsInstanceProvider;
import com.drabenex.preguntados.shop.infrastructure.repository.ProductRepositoryInstanceProvider;
import com.drabenex.preguntados.shop.presentation.common.view.page.ShopPageContract;

import app.shop.presenter.ShopPresenter;

public class ShopPageInstanceProvider {

    /**
     * A new presenter is built on every call and nothing is cached, so each caller gets its own
     * instance.
     */
    public static ShopPageContract.Presenter provide(ShopPageContract.View view, String tabType, Context context) {
        return new ShopPresenter(view,
                tabType,
                ProductRepositoryInstanceProvider.provide(),
                LivesInstanceProvider.provideGetLivesAction(),
                ShopActionsInstanceProvider.providesBuyProduct(context),
                ExceptionLoggerFactory.provide());
    }
}
