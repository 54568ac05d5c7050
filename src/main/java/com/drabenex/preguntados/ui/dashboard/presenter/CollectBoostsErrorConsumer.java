package com.drabenex.preguntados.ui.dashboard.presenter;

import io.reactivex.functions.Consumer;

/**
 * A failed collect: the view stops loading, refreshes the inventory and takes clicks again; nothing is tracked.
 */
final class CollectBoostsErrorConsumer implements Consumer<Throwable> {
    final GachaPanelPresenter presenter;

    CollectBoostsErrorConsumer(GachaPanelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        GachaPanelContract.View view = presenter.view;
        if (view != null) {
            view.hideLoading();
            view.refreshInventory();
            view.enableClicks();
        }
    }
}
