/*
 * Creates a ShopInfoPresenter for a given view and returns it as the contract type. The private
 * constructor means INSTANCE is the only instance.
 */
package com.drabenex.preguntados.shop.presentation.common.presenter;

public final class ShopInfoFactory {

    public static final ShopInfoFactory INSTANCE;

    public static final ShopInfoContract.Presenter createPresenter(ShopInfoContract.View view) {
        return new ShopInfoPresenter(view);
    }

    private ShopInfoFactory() {
    }

    static {
        INSTANCE = new ShopInfoFactory();
    }
}
