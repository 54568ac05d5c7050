/*
 * Shared logic for mini-shop presenters. It subscribes to the subclass's product source on the io
 * scheduler, receives results on the Android main thread, and either shows the trimmed and sorted
 * products or closes the view. A product click records a purchase intent and runs BuyProduct.
 * Success tracks the purchase and then tells the view. Failure is logged and handed to
 * PurchaseErrorHandler, which reports back through the OnPurchaseErrorListener callbacks on this
 * object. Every view update that follows an asynchronous result passes through runIfActive, so
 * nothing reaches a view that is no longer active. Subclasses supply getProducts and
 * getMaxProducts, and they must call init after their own fields are set.
 */
package com.drabenex.preguntados.ui.shop.minishop2.presenters;

import com.annimon.stream.Stream;

import com.drabenex.preguntados.shop.domain.action.BuyProduct;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.ui.shop.minishop2.domain.MiniShopContract;
import com.drabenex.preguntados.ui.shop.minishop2.domain.OnPurchaseErrorListener;
import com.drabenex.preguntados.ui.shop.minishop2.domain.PurchaseErrorHandler;
import com.drabenex.preguntados.ui.shop.minishop2.trackers.MiniShopTracker;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class MiniShopPresenter implements MiniShopContract.Presenter, OnPurchaseErrorListener {

    /**
     * Collects the load and purchase subscriptions. It is protected so that subclasses can reach
     * the same container.
     */
    protected CompositeDisposable subscriptions;
    private MiniShopContract.View miniShopView;
    private BuyProduct buyProduct;
    private MiniShopTracker miniShopTracker;
    private ExceptionLogger exceptionLogger;
    private PurchaseErrorHandler purchaseErrorHandler;

    public MiniShopPresenter(MiniShopContract.View miniShopView, BuyProduct buyProduct, ExceptionLogger exceptionLogger,
                             MiniShopTracker miniShopTracker, PurchaseErrorHandler purchaseErrorHandler) {
        this.miniShopView = miniShopView;
        this.buyProduct = buyProduct;
        this.exceptionLogger = exceptionLogger;
        this.miniShopTracker = miniShopTracker;
        this.purchaseErrorHandler = purchaseErrorHandler;
        this.subscriptions = new CompositeDisposable();
    }

    /**
     * The base constructor does not call this, so it is each subclass's job to call it last in its
     * own constructor.
     */
    public void init(){
        loadProducts();
    }

    public abstract Observable<List<Product>> getProducts();

    public abstract int getMaxProducts();

    public final void loadProducts() {
        // Subscription work runs on the io scheduler, and results arrive on the main thread, where
        // the view methods are called. A failure goes to handleLoadError and does not reach the
        // subscriber as an unhandled error.
        subscriptions.add(getProducts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyProductsLoaded, this::handleLoadError));
    }

    public final void showProducts(List<Product> products) {
        // An empty list closes the view. Otherwise the list is trimmed first and then sorted
        // ascending by quantity, so the sort only sees the products that are kept.
        if (hasProducts(products))
            miniShopView.showProducts(sortByQuantity(limitProducts(products)));
        else
            miniShopView.close();
    }

    @Override
    public void onProductClicked(Product product) {
        // The intent is recorded before the purchase starts, so it is tracked even when the
        // purchase later fails or is cancelled.
        miniShopTracker.trackPurchaseIntent(product);
        startPurchase(product);
    }

    public final void startPurchase(Product product) {
        // The two fixed strings are passed to BuyProduct with every purchase. Completion leads to
        // executePurchase, and any error leads to handlePurchaseError.
        subscriptions.add(buyProduct.execute(product, "shop", "minishop")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> executePurchase(product), this::handlePurchaseError));
    }

    /**
     * Not final, so a subclass can change what happens after a successful purchase. Here the
     * purchase event is tracked even if the view is no longer active, and only the view update is
     * guarded.
     */
    public void purchase(Product product) {
        miniShopTracker.trackPurchaseEvent(product);
        notifyPurchaseSuccess(product);
    }

    @Override
    public void onCloseViewClicked() {
        runIfActive(this::closeFromCloseClick);
    }

    @Override
    public void onBillingUnsupported() {
        runIfActive(this::showBillingUnsupported);
    }

    @Override
    public void onBillingUnavailable() {
        runIfActive(this::showBillingUnavailable);
    }

    /**
     * A cancelled purchase leaves the view open and shows no message.
     */
    @Override
    public void onCancelledPurchase() {

    }

    @Override
    public void onUnknownPurchaseError(Throwable e) {
        runIfActive(this::showPurchaseError);
    }

    @Override
    public void onApiPurchaseException() {
        runIfActive(this::showVerificationError);
    }

    /**
     * Declares Throwable so that it can be called from the completion lambda, whose run method may
     * throw.
     */
    public final void executePurchase(Product product) throws Throwable {
        purchase(product);
    }

    public final void notifyProductsLoaded(List<Product> products) {
        runIfActive(() -> this.onProductsReceived(products));
    }

    public final void notifyPurchaseCompleted(Product product) {
        // The view first gets the purchased product, then shows the success message, and only then
        // closes.
        miniShopView.onPurchaseSuccess(product);
        miniShopView.showSuccessfulPurchaseMessage();
        miniShopView.close();
    }

    public final void notifyPurchaseSuccess(Product product) {
        runIfActive(() -> this.notifyPurchaseCompleted(product));
    }

    public final void showVerificationError() {
        miniShopView.showPurchaseVerificationErrorMessage();
    }

    public final void showPurchaseError() {
        miniShopView.showPurchaseErrorMessage();
    }

    /**
     * Billing being unavailable and billing being unsupported both show the same unsupported
     * dialog.
     */
    public final void showBillingUnavailable() {
        miniShopView.showUnsupportedDialog();
    }

    public final void showBillingUnsupported() {
        miniShopView.showUnsupportedDialog();
    }

    public final void closeFromCloseClick() {
        miniShopView.close();
    }

    public final void onProductsReceived(List<Product> products) {
        showProducts(products);
    }

    /**
     * The error is logged first. The handler then picks one of the listener callbacks on this
     * presenter, and that callback decides what the view shows.
     */
    public void handlePurchaseError(Throwable e) {
        exceptionLogger.log(e);
        purchaseErrorHandler.handle(e, this);
    }

    public final void runIfActive(Runnable runnable) {
        // Guards against results that arrive after the view has gone inactive, because both load
        // and purchase results come back asynchronously.
        if (miniShopView.isActive()) {
            runnable.run();
        }
    }

    /**
     * Any load failure is logged and closes the shop, so the user never sees an empty list.
     */
    public final void handleLoadError(Throwable e) {
        exceptionLogger.log(e);
        runIfActive(this::closeAfterLoadError);
    }

    public final void closeAfterLoadError() {
        miniShopView.close();
    }

    // With more products than the maximum, the first one is skipped
    public final List<Product> limitProducts(List<Product> products) {
        // Example with a maximum of 3: 5 products give subList(1, 4), which holds positions 1, 2
        // and 3, so position 4 is dropped as well. Exactly 3 products are returned as they are.
        // The sublist is a view backed by the input list.
        if (products.size() <= getMaxProducts())
            return products;
        else
            return products.subList(1, getMaxProducts() + 1);
    }

    public final List<Product> sortByQuantity(List<Product> products) {
        // Returns a new list ordered ascending by quantity. The list passed in is not reordered.
        return Stream
                .of(products)
                .sortBy(Product::getQuantity)
                .toList();
    }

    public final boolean hasProducts(List<Product> products) {
        // A null list throws NullPointerException here instead of closing the view.
        return !products.isEmpty();
    }

}
