/*
 * Lives version of MiniShopPresenter. It loads life products and lets the base class show up to
 * four of them. When the view is created, it records an out-of-lives event whose kind depends on
 * whether the shop was opened after a finished turn or from a new game. Closing goes through the
 * base class behaviour unchanged. As in the other shops, the constructor stores every field and
 * then calls init, which starts loading.
 */
package com.drabenex.preguntados.ui.shop.minishop2.presenters;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.shop.domain.action.BuyProduct;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.ui.shop.minishop2.domain.MiniShopContract;
import com.drabenex.preguntados.ui.shop.minishop2.domain.PurchaseErrorHandler;
import com.drabenex.preguntados.ui.shop.minishop2.trackers.MiniShopTracker;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class LivesMiniShopPresenter extends MiniShopPresenter {

    /**
     * With 6 products, the base class keeps positions 1 to 4. With 4 or fewer, all of them are
     * kept.
     */
    private static final int MAX_PRODUCTS = 4;

    private Products products;

    /**
     * Fixed at construction, and read only in onViewCreated.
     */
    private final boolean fromTurnFinished;
    private final PreguntadosAnalytics outOfLivesTracker;

    public LivesMiniShopPresenter(Products products, MiniShopContract.View view, BuyProduct buyProduct, ExceptionLogger exceptionLogger, MiniShopTracker tracker, PurchaseErrorHandler purchaseErrorHandler, boolean fromTurnFinished, PreguntadosAnalytics outOfLivesTracker) {
        super(view, buyProduct, exceptionLogger, tracker, purchaseErrorHandler);
        this.products = products;
        this.fromTurnFinished = fromTurnFinished;
        this.outOfLivesTracker = outOfLivesTracker;
        // Comes after every assignment, because the load started here calls getProducts, which
        // needs the products field.
        this.init();

    }

    @Override
    public Observable<List<Product>> getProducts() {
        return Observable.fromPublisher(products.findAllLives().toFlowable(BackpressureStrategy.BUFFER));
    }

    @Override
    public void onCloseViewClicked() {
        // Only delegates, so the view is still closed only while it reports itself active.
        super.onCloseViewClicked();
    }

    @Override
    public void onViewCreated() {
        // Example: true records trackOutOfLivesFromTurnFinished, and false records
        // trackOutOfLivesFromNewGame. Exactly one event is recorded on each call.
        if (fromTurnFinished)
            outOfLivesTracker.trackOutOfLivesFromTurnFinished();
        else outOfLivesTracker.trackOutOfLivesFromNewGame();
    }

    @Override
    public int getMaxProducts() {
        return MAX_PRODUCTS;
    }
}
