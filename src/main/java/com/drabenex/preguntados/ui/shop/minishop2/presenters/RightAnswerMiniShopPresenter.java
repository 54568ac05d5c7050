/*
 * Presenter for a mini shop that sells right-answer packs and lists only four allowed pack ids. On
 * each product click it first fetches the current right-answer balance and saves the clicked
 * product with that balance. It then hands the click to the base presenter. Later purchase and
 * purchase-error callbacks report the saved values through the right-answer tracker, while the
 * base presenter gets an empty tracker.
 */
package com.drabenex.preguntados.ui.shop.minishop2.presenters;

import com.drabenex.preguntados.rightanswer.minishop.core.actions.GetRightAnswerBalance;
import com.drabenex.preguntados.rightanswer.tracker.core.RightAnswerTracker;
import com.drabenex.preguntados.rightanswer.tracker.infrastructure.FailedPurchaseTrackEvent;
import com.drabenex.preguntados.rightanswer.tracker.infrastructure.RightAnswerTrackEventPlacement;
import com.drabenex.preguntados.rightanswer.tracker.infrastructure.SuccessfulPurchaseTrackEvent;
import com.drabenex.preguntados.shop.domain.action.BuyProduct;
import com.drabenex.preguntados.shop.domain.analytics.ShopAnalytics;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.ui.shop.minishop2.domain.MiniShopContract;
import com.drabenex.preguntados.ui.shop.minishop2.domain.PurchaseErrorHandler;
import com.drabenex.preguntados.ui.shop.minishop2.trackers.MiniShopTracker;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import com.annimon.stream.Stream;

import io.reactivex.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RightAnswerMiniShopPresenter extends MiniShopPresenter {

    /**
     * Product ids allowed in this shop; getMaxProducts reports its size, 4.
     */
    private static final Set<String> VALID_PRODUCT_IDS = toUnmodifiableSet(
            "com.drabenex.preguntados.rightanswerpack1",
            "com.drabenex.preguntados.rightanswerpack3",
            "com.drabenex.preguntados.rightanswerpack4",
            "com.drabenex.preguntados.rightanswerpack6");
    private final GetRightAnswerBalance getRightAnswerBalance;
    /**
     * Balance captured at the latest click. It stays -1 until a balance has been fetched, and the
     * purchase events report it.
     */
    private Long lastAttemptBuyProductBalance = -1L;
    private final Products products;
    /**
     * Product saved along with that balance at the latest click; null before any click.
     */
    private Product lastAttemptBuyProduct;
    private final RightAnswerTracker rightAnswerTracker;

    public RightAnswerMiniShopPresenter(Products products, MiniShopContract.View view, BuyProduct buyProduct,
                                        ExceptionLogger exceptionLogger, ShopAnalytics shopAnalytics, RightAnswerTracker rightAnswerTracker,
                                        PurchaseErrorHandler purchaseErrorHandler, GetRightAnswerBalance getRightAnswerBalance) {
        // The base presenter gets an empty tracker, so purchase tracking happens only through
        // rightAnswerTracker in the overrides below.
        super(view, buyProduct, exceptionLogger, createNoOpTracker(), purchaseErrorHandler);
        this.rightAnswerTracker = rightAnswerTracker;
        this.products = products;
        this.getRightAnswerBalance = getRightAnswerBalance;
        init();
    }

    private static Set<String> toUnmodifiableSet(String... objects) {
        // Copies the ids into a HashSet, which drops duplicates, and wraps it so callers cannot
        // modify it.
        return Collections.unmodifiableSet(new HashSet<>(Arrays.asList(objects)));
    }

    private void setLastAttempt(Product product, Long balance) {
        lastAttemptBuyProductBalance = balance;
        lastAttemptBuyProduct = product;
    }

    private boolean isValidProduct(Product product) {
        return getValidProductIds().contains(product.getProductId());
    }


    private static MiniShopTracker createNoOpTracker() {
        return new MiniShopTracker() {

            @Override
            public void trackPurchaseEvent(Product product) {

            }

            @Override
            public void trackPurchaseIntent(Product product) {

            }
        };
    }

    @Override
    public int getMaxProducts() {
        return VALID_PRODUCT_IDS.size();
    }

    @Override
    public void handlePurchaseError(Throwable throwable) {
        // Reports the failure with the product and balance saved at the latest click, then lets
        // the base presenter handle the error.
        rightAnswerTracker.trackFailedPurchase(new FailedPurchaseTrackEvent(
                lastAttemptBuyProduct, lastAttemptBuyProductBalance, RightAnswerTrackEventPlacement.MINISHOP));
        super.handlePurchaseError(throwable);
    }

    @Override
    public void purchase(Product product) {
        // The event uses the product saved at the latest click, not the product argument.
        rightAnswerTracker.trackSuccessfulPurchase(new SuccessfulPurchaseTrackEvent(
                lastAttemptBuyProduct.getProductId(), lastAttemptBuyProductBalance,
                RightAnswerTrackEventPlacement.MINISHOP));
        super.purchase(product);
    }

    @Override
    public Observable<List<Product>> getProducts() {
        // Keeps only products whose id is in getValidProductIds(). For example, six right-answer
        // products of which four have listed ids give a list of four. The list is buffered as a
        // Flowable and exposed as an RxJava 3 Observable.
        return Observable.fromPublisher(products.findAllRightAnswers()
                .map(list -> Stream.of(list).filter(this::isValidProduct).toList())
                .toFlowable(BackpressureStrategy.BUFFER));
    }

    protected Set<String> getValidProductIds() {
        return VALID_PRODUCT_IDS;
    }

    @Override
    public void onProductClicked(Product product) {
        // The balance is fetched first, so setLastAttempt runs before the base click handling. The
        // subscription is added to subscriptions.
        subscriptions.add(Disposable.fromAction(getRightAnswerBalance.execute()
                .compose(RXUtils.<Long>applySingleSchedulers())
                .doOnSuccess(balance -> setLastAttempt(product, balance))
                .subscribe(balance -> super.onProductClicked(product))::dispose));
    }

    @Override
    public void onViewCreated() {
        // Only tracks the shop opening and does not call the base onViewCreated.
        rightAnswerTracker.trackOnShopOpen();
    }
}
