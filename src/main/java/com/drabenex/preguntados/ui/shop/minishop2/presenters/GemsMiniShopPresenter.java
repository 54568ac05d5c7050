/*
 * Gems version of MiniShopPresenter. It supplies gem products from the repository and a maximum of
 * three, and the base class trims, sorts, shows and purchases them. The constructor stores the
 * repository and then calls init, which starts the load at once. onViewCreated records nothing for
 * this shop.
 */
package com.drabenex.preguntados.ui.shop.minishop2.presenters;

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

public class GemsMiniShopPresenter extends MiniShopPresenter {

    /**
     * A repository list longer than 3 loses its first entry and everything after the fourth entry,
     * so products at positions 1 to 3 are shown.
     */
    private static final int MAX_PRODUCTS = 3;

    private Products products;

    public GemsMiniShopPresenter(Products products, MiniShopContract.View view, BuyProduct buyProduct, ExceptionLogger exceptionLogger, MiniShopTracker tracker, PurchaseErrorHandler purchaseErrorHandler) {
        super(view, buyProduct, exceptionLogger, tracker, purchaseErrorHandler);
        // Set before init runs, because the load started there calls getProducts and dereferences
        // this field.
        this.products = products;
        this.init();
    }

    @Override
    public Observable<List<Product>> getProducts() {
        // findAllGems is bridged into an RxJava 3 Observable by way of a buffered Flowable, which
        // is used as a Publisher.
        return Observable.fromPublisher(products.findAllGems().toFlowable(BackpressureStrategy.BUFFER));
    }

    @Override
    public void onViewCreated() {

    }

    @Override
    public int getMaxProducts() {
        return MAX_PRODUCTS;
    }
}
