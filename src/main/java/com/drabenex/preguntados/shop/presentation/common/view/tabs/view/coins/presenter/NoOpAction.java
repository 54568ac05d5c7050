package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.coins.presenter;

import f.b.j0.a_2;

/**
 * Passed as the third subscribe argument in CoinsShopTabPresenter; run does nothing.
 */
final class NoOpAction implements a_2 {

    static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public void run() {

    }
}
