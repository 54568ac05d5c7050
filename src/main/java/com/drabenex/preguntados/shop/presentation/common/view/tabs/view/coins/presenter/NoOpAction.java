/*
 * Action whose run does nothing, passed as the coins subscription's completion callback.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.coins.presenter;

import io.reactivex.functions.Action;

final class NoOpAction implements Action {

    static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public void run() {

    }
}
