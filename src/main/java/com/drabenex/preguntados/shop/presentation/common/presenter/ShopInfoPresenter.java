/*
 * When the view is created, the presenter asks it to show the right answer, and this presenter
 * never calls showSkip.
 */
package com.drabenex.preguntados.shop.presentation.common.presenter;

public final class ShopInfoPresenter implements ShopInfoContract.Presenter {

    private final ShopInfoContract.View view;

    public ShopInfoPresenter(ShopInfoContract.View view) {
        this.view = view;
    }

    @Override
    public void onViewCreated() {
        view.showRightAnswer();
    }


}
