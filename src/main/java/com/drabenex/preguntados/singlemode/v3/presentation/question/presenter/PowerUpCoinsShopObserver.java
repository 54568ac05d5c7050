/*
 * Consumer for coin balances that have already passed PowerUpUnaffordableFilter. For each one it
 * flags the coins mini shop to be shown later and ignores the balance itself.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.presenter;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.economy.coins.Coins;

final class PowerUpCoinsShopObserver<T> implements Consumer {
    final SingleModeQuestionPresenterV2 presenter;

    @Override
    public final void accept(Object it) {
        markCoinsShopShown((Coins) it);
    }

    public final void markCoinsShopShown(Coins coins) {
        presenter.setMustShowCoinsMiniShop.invoke();
    }

    PowerUpCoinsShopObserver(SingleModeQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }
}
