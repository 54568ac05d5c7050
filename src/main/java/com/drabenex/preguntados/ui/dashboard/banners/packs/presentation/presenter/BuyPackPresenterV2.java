/*
 * Drives the buy-pack dialog for one product id. When the view is ready, it asks for the product's
 * localized price and tells the view to load the pack image; a buy click starts the billing
 * purchase for the same id. Every subscription goes into one CompositeDisposable that
 * onViewDestroy disposes. Errors from the price lookup are logged and passed to
 * PurchaseErrorHandler, which calls back into this presenter's OnPurchaseErrorListener methods;
 * purchase failures are only logged and shown as a generic error.
 */
package com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.presenter;

import com.drabenex.preguntados.billing.BuyProductV2;
import com.drabenex.preguntados.shop.domain.analytics.ShopAnalytics;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.BuyPackContractV2;
import com.drabenex.preguntados.ui.shop.minishop2.domain.OnPurchaseErrorListener;
import com.drabenex.preguntados.ui.shop.minishop2.domain.PurchaseErrorHandler;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class BuyPackPresenterV2 implements BuyPackContractV2.Presenter, OnPurchaseErrorListener {

    private final BuyPackContractV2.View view;
    private final Products products;
    private final String productId;
    private final BuyProductV2 buyProduct;
    private final ExceptionLogger exceptionLogger;
    private final ShopAnalytics shopAnalytics;
    private final PurchaseErrorHandler purchaseErrorHandler;
    private final CompositeDisposable disposables;

    public BuyPackPresenterV2(BuyPackContractV2.View view,
            Products products,
            String productId,
            BuyProductV2 buyProductV2,
            ExceptionLogger exceptionLogger,
            ShopAnalytics shopAnalytics,
            PurchaseErrorHandler purchaseErrorHandler) {
        this.view = view;
        this.products = products;
        this.productId = productId;
        this.buyProduct = buyProductV2;
        this.exceptionLogger = exceptionLogger;
        this.shopAnalytics = shopAnalytics;
        this.purchaseErrorHandler = purchaseErrorHandler;
        disposables = new CompositeDisposable();
    }

    void notifySuccessfulPurchase() {
        view.showSuccessfulPurchase();
    }

    private void loadPackImage(){
        view.loadImage();
    }

    private void fetchProduct() {
        Disposable disposable = products.find(productId)
                .compose(RXUtils.applySchedulers())
                .subscribe(this::onProductFound, this::handleError);
        // Once onViewDestroy has disposed the composite, RxJava disposes anything added to it
        // right away, so a fetch started late never reaches the view.
        disposables.addAll(disposable);
    }
    @Override public void onApiPurchaseException() {
        view.showPurchaseVerificationErrorMessage();
    }

    /**
     * Unavailable and unsupported billing both lead to the same unsupported-account dialog.
     */
    @Override public void onBillingUnavailable() {
        view.showUnsupportedDialog();
    }

    @Override public void onBillingUnsupported() {
        view.showUnsupportedDialog();
    }

    @Override public void onBuyProductClicked() {
        // Each click starts its own purchase subscription, and repeated clicks are not merged;
        // success only shows the confirmation.
        Disposable disposable = buyProduct.build(productId)
                .compose(RXUtils.applyCompletableSchedulers())
                .subscribe(this::notifySuccessfulPurchase, this::handlePurchaseFailure);
        disposables.add(disposable);
    }

    @Override public void onCancelledPurchase() {
        // Nothing is shown when the user cancels the purchase.
    }

    @Override
    public void onCloseButtonClicked() {
        view.closeView();
    }

    @Override
    public void onUnknownPurchaseError(Throwable throwable) {
        // Besides the generic message, the throwable is reported to shop analytics, which none of
        // the other listener callbacks do.
        view.showPurchaseErrorMessage();
        shopAnalytics.trackPurchaseErrorWithShop(throwable);
    }

    @Override
    public void onViewDestroy() {
        disposables.dispose();
    }

    @Override public void onViewReady() {
        fetchProduct();
        loadPackImage();
    }

    /**
     * Handles price-lookup failures only: after logging, the handler chooses which listener method
     * of this presenter runs.
     */
    private void handleError(Throwable throwable) {
        exceptionLogger.log(throwable);
        purchaseErrorHandler.handle(throwable, this);
    }

    /**
     * Handles purchase failures: they skip PurchaseErrorHandler, so any purchase error, whatever
     * its cause, shows the generic purchase message.
     */
    void handlePurchaseFailure(Throwable throwable) {
        exceptionLogger.log(throwable);
        view.showPurchaseErrorMessage();
    }

    /**
     * Only the product's localized price string is passed to the view.
     */
    private void onProductFound(Product product) {
        view.showPrice(product.getLocalizedPrice());
    }
}
