/*
 * Pairs a view that can show skip or right-answer content with a presenter told when the view is
 * created.
 */
package com.drabenex.preguntados.shop.presentation.common.presenter;

public interface ShopInfoContract {

    interface View {
        void showSkip();

        void showRightAnswer();
    }

    public interface Presenter {

        void onViewCreated();
    }

}
