/*
 * Drives the pack purchase dialog. When the view is ready it looks up the product's localized
 * price and asks the view to load the image, and a buy click starts billing for the same product
 * id. Both requests are Rx streams whose disposables go into one CompositeDisposable, which
 * onViewDestroy disposes. Price lookup failures are logged and shown as a purchase error, while
 * purchase failures are logged and passed to PurchaseErrorHandler.
 */
package com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.presenter;

import com.drabenex.preguntados.billing.BuyProductById;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.BuyPackContract;
import com.drabenex.preguntados.ui.shop.minishop2.domain.OnPurchaseErrorListener;
import com.drabenex.preguntados.ui.shop.minishop2.domain.PurchaseErrorHandler;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

public final class BuyPackPresenter implements BuyPackContract.Presenter, OnPurchaseErrorListener {

    private final BuyPackContract.View view;
    private final Products products;
    private final String productId;
    private final BuyProductById buyProductById;
    private final ExceptionLogger exceptionLogger;
    private final PurchaseErrorHandler purchaseErrorHandler;
    /**
     * Holds every live subscription. Once it is disposed, RxJava disposes anything added later
     * straight away, so a request started after onViewDestroy is cancelled as soon as it is added.
     */
    private final CompositeDisposable subscriptions;

    public BuyPackPresenter(BuyPackContract.View view, Products products, String productId,
                            BuyProductById buyProductById, ExceptionLogger exceptionLogger,
                            PurchaseErrorHandler purchaseErrorHandler) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(products, "products");
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        Intrinsics.checkParameterIsNotNull(buyProductById, "buyProductById");
        Intrinsics.checkParameterIsNotNull(exceptionLogger, "exceptionLogger");
        Intrinsics.checkParameterIsNotNull(purchaseErrorHandler, "purchaseErrorHandler");
        this.view = view;
        this.products = products;
        this.productId = productId;
        this.buyProductById = buyProductById;
        this.exceptionLogger = exceptionLogger;
        this.purchaseErrorHandler = purchaseErrorHandler;
        subscriptions = new CompositeDisposable();
    }

    /**
     * A failed price lookup is logged, then reported with the same message as a failed purchase.
     */
    private void handleProductError(Throwable throwable) {
        exceptionLogger.log(throwable);
        view.showPurchaseErrorMessage();
    }

    private void handlePurchaseError(Throwable throwable) {
        exceptionLogger.log(throwable);
        // The presenter passes itself as the listener, which is why it implements the
        // OnPurchaseErrorListener callbacks below.
        purchaseErrorHandler.handle(throwable, this);
    }

    private void showProductImage() {
        view.loadImage();
    }

    private void onPurchaseSuccess() {
        view.showSuccessfulPurchase();
    }

    private void subscribeToProductPrice() {
        // Function reference to handleProductError, used as the error callback
        final class ProductErrorFunction extends FunctionReference implements Function1 {
            /**
             * The presenter is the bound receiver. invoke casts its argument to Throwable, rejects
             * null and forwards it to handleProductError.
             */
            ProductErrorFunction(BuyPackPresenter presenter) {
                super(1, presenter);
            }

            @Override
            public final String getName() {
                return "handleProductError";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(BuyPackPresenter.class);
            }

            @Override
            public final String getSignature() {
                return "handleProductError(Ljava/lang/Throwable;)V";
            }

            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                ((BuyPackPresenter) receiver).handleProductError(p1);
            }
        }
        // Finds the product, applies the app's scheduler composition, maps the product to its
        // localized price string and sends that to view.showPrice. Any error in the chain goes to
        // handleProductError.
        Disposable subscription = products.find(productId)
                .compose(RXUtils.applySchedulers())
                .map(ProductPriceMapper.INSTANCE)
                .subscribe(new FunctionConsumer(new ShowPriceFunction(view)),
                        new FunctionConsumer(new ProductErrorFunction(this)));
        Intrinsics.checkExpressionValueIsNotNull(subscription, "products.find(productId)\u2026ce, ::handleProductError)");
        // Added to subscriptions so that onViewDestroy cancels a lookup still in flight.
        DisposableKt.addTo(subscription, subscriptions);
    }

    @Override
    public void onApiPurchaseException() {
        // An API purchase exception gets its own verification message, separate from the generic
        // one.
        view.showPurchaseVerificationErrorMessage();
    }

    @Override
    public void onBillingUnavailable() {
        // Unavailable billing and unsupported billing both end in the same unsupported dialog.
        view.showUnsupportedDialog();
    }

    @Override
    public void onBillingUnsupported() {
        view.showUnsupportedDialog();
    }

    @Override
    public void onBuyProductClicked() {
        // Each click starts its own purchase request. Completion shows the success alert, and any
        // error is logged and classified through handlePurchaseError.
        Disposable subscription = buyProductById.build(productId)
                .compose(com.drabenex.preguntados.utils.RXUtils.applyCompletableSchedulers())
                .subscribe(new Action() {
                    @Override
                    public final void run() {
                        BuyPackPresenter.this.onPurchaseSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        BuyPackPresenter buyPackPresenter = BuyPackPresenter.this;
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        buyPackPresenter.handlePurchaseError(it);
                    }
                });
        // Kept in subscriptions so that closing the dialog cancels a purchase still running.
        subscriptions.add(subscription);
    }

    /**
     * A cancelled purchase leaves the dialog unchanged and shows no message.
     */
    @Override
    public void onCancelledPurchase() {

    }

    @Override
    public void onCloseButtonClicked() {
        view.closeView();
    }

    @Override
    public void onUnknownPurchaseError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        // Unknown purchase errors reuse the generic purchase error message, not showUnknownError.
        view.showPurchaseErrorMessage();
    }

    @Override
    public void onViewDestroy() {
        // Disposes every collected subscription. A second call has no further effect, which
        // matters because closeView and then onStop both reach this method.
        subscriptions.dispose();
    }

    @Override
    public void onViewReady() {
        subscribeToProductPrice();
        showProductImage();
    }
}
