/*
 * Drives the credits mini shop on top of MiniShopPresenter. It narrows the credits catalogue to a
 * fixed set of pack ids and adds credits-specific purchase tracking. A product click first fetches
 * the current credits balance and stores it with the clicked product; only then is the click
 * handed to the parent. purchase and handlePurchaseError turn that stored pair into a success or
 * failure PurchaseCreditsTrackEvent, so each must come after a click has stored a product. The
 * parent gets a tracker that does nothing, and the CreditsTracker does the recording.
 */
package com.drabenex.preguntados.ui.shop.minishop2.presenters;

import com.drabenex.preguntados.core.action.credits.GetCredits;
import com.drabenex.preguntados.core.domain.credits.event.PurchaseCreditsTrackEvent;
import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.shop.domain.action.BuyProduct;
import com.drabenex.preguntados.shop.domain.analytics.ShopAnalytics;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.ui.shop.minishop2.domain.MiniShopContract;
import com.drabenex.preguntados.ui.shop.minishop2.domain.PurchaseErrorHandler;
import com.drabenex.preguntados.ui.shop.minishop2.trackers.CreditsTracker;
import com.drabenex.preguntados.ui.shop.minishop2.trackers.MiniShopTracker;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class CreditsMiniShopPresenter extends MiniShopPresenter {

    /**
     * Static holder for the no-op tracker factory; the marker constructor just delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public final MiniShopTracker createDummyMiniShopTracker() {
            // Both methods only check the product for null and record nothing.
            return new MiniShopTracker() {
                @Override // com.drabenex.preguntados.ui.shop.minishop2.trackers.MiniShopTracker
                public void trackPurchaseEvent(Product product) {
                    Intrinsics.checkParameterIsNotNull(product, "product");
                }

                @Override // com.drabenex.preguntados.ui.shop.minishop2.trackers.MiniShopTracker
                public void trackPurchaseIntent(Product product) {
                    Intrinsics.checkParameterIsNotNull(product, "product");
                }
            };
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Only products with these ids are listed. getMaxProducts returns this set's size even when
     * the store returns fewer of them.
     */
    private static final Set<String> ValidProductIds = SetsKt.setOf(new String[]{"com.drabenex.preguntados.creditspack1",
            "com.drabenex.preguntados.creditspack3", "com.drabenex.preguntados.creditspack4",
            "com.drabenex.preguntados.creditspack6"});
    public static final Companion Companion = new Companion(null);

    private final GetCredits getCredits;
    /**
     * Stays null until a click's balance fetch succeeds; buildPurchaseEvent throws while it is
     * null.
     */
    private Product lastAttemptBuyProduct;
    private final Products products;
    /**
     * Starts at -1 and is set together with lastAttemptBuyProduct, so any event that is built
     * carries a balance read at click time.
     */
    private int prePurchaseBalance;
    private final CreditsTracker tracker;

    public CreditsMiniShopPresenter(MiniShopContract.View view, Products products, BuyProduct buyProduct, ExceptionLogger exceptionLogger, ShopAnalytics shopAnalytics, CreditsTracker tracker, PurchaseErrorHandler purchaseErrorHandler, GetCredits getCredits) {
        // The parent is handed the no-op tracker rather than the CreditsTracker, which this class
        // drives itself.
        super(view, buyProduct, exceptionLogger, Companion.createDummyMiniShopTracker(), purchaseErrorHandler);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(products, "products");
        Intrinsics.checkParameterIsNotNull(buyProduct, "buyProduct");
        Intrinsics.checkParameterIsNotNull(exceptionLogger, "exceptionLogger");
        Intrinsics.checkParameterIsNotNull(shopAnalytics, "shopAnalytics");
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        Intrinsics.checkParameterIsNotNull(purchaseErrorHandler, "purchaseErrorHandler");
        Intrinsics.checkParameterIsNotNull(getCredits, "getCredits");
        this.products = products;
        this.tracker = tracker;
        this.getCredits = getCredits;
        this.prePurchaseBalance = -1;
        // Called last, once products, tracker and getCredits are assigned.
        init();
    }

    private final PurchaseCreditsTrackEvent buildPurchaseEvent(boolean isSuccess) {
        Product product = this.lastAttemptBuyProduct;
        // Throws UninitializedPropertyAccessException when no click has stored a product yet; the
        // following throw null is never reached.
        if (product == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lastAttemptBuyProduct");
            throw null;
        }
        String productId = product.getProductId();
        Intrinsics.checkExpressionValueIsNotNull(productId, "lastAttemptBuyProduct.productId");
        // Example: clicking creditspack3 with a balance of 120 and then failing gives the event
        // (creditspack3 id, 120, false, "minishop").
        return new PurchaseCreditsTrackEvent(productId, this.prePurchaseBalance, isSuccess, "minishop");
    }

    private final PurchaseCreditsTrackEvent createFailedPurchaseEvent() {
        return buildPurchaseEvent(false);
    }

    private final PurchaseCreditsTrackEvent createSuccessPurchaseEvent() {
        return buildPurchaseEvent(true);
    }

    private final boolean isValidProduct(Product product) {
        // Exact string match of the id against getValidProductIds, so a subclass override changes
        // which products pass.
        return getValidProductIds().contains(product.getProductId());
    }

    private final void updatePrePurchaseState(Product product, int prePurchaseBalance) {
        this.prePurchaseBalance = prePurchaseBalance;
        this.lastAttemptBuyProduct = product;
    }

    @Override // com.drabenex.preguntados.ui.shop.minishop2.presenters.MiniShopPresenter
    public int getMaxProducts() {
        return ValidProductIds.size();
    }

    @Override // com.drabenex.preguntados.ui.shop.minishop2.presenters.MiniShopPresenter
    public Observable<List<Product>> getProducts() {
        // Keeps only valid ids, in the order received; an empty or all-invalid list maps to an
        // empty list.
        io.reactivex.Observable<List<Product>> map = this.products.findAllCredits().map(new Function<List<Product>, List<Product>>() {
            @Override // io.reactivex.functions.Function
            public final List<Product> apply(List<Product> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                ArrayList<Product> arrayList = new ArrayList<>();
                for (Product product : it) {
                    if (CreditsMiniShopPresenter.this.isValidProduct(product)) {
                        arrayList.add(product);
                    }
                }
                return arrayList;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(map, "products.findAllCredits(\u2026 { isValidProduct(it) } }");
        // Bridges the older RxJava Observable to the rxjava3 type through a Flowable with BUFFER,
        // which queues emissions rather than dropping them.
        return Observable.fromPublisher(map.toFlowable(BackpressureStrategy.BUFFER));
    }

    /**
     * Overridable so that subclasses can supply other packs. isValidProduct uses this method, but
     * getMaxProducts reads the static set directly.
     */
    protected Set<String> getValidProductIds() {
        return ValidProductIds;
    }

    @Override // com.drabenex.preguntados.ui.shop.minishop2.presenters.MiniShopPresenter
    public void onProductClicked(Product product) {
        Intrinsics.checkParameterIsNotNull(product, "product");
        // Remember the balance before the purchase, then continue with the regular click handling
        this.subscriptions.add(Disposable.fromAction(this.getCredits.invoke().compose(RXUtils.<Credits>applySingleSchedulers()).doOnSuccess(new Consumer<Credits>() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(Credits credits) {
                // doOnSuccess stores the product and balance before the subscriber's consumer
                // runs, so both are in place before the parent handles the click.
                CreditsMiniShopPresenter.this.updatePrePurchaseState(product, credits.getBalance());
            }
        }).subscribe(new Consumer<Credits>() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(Credits it) {
                // Calls the parent's handler through the outer class, not this override, so the
                // click is handled only once.
                CreditsMiniShopPresenter.super.onProductClicked(product);
            }
        })::dispose));
    }

    @Override // com.drabenex.preguntados.ui.shop.minishop2.presenters.MiniShopPresenter
    public void handlePurchaseError(Throwable throwable) {
        // Tracked before the parent handles the error; throws if no click has stored a product.
        this.tracker.trackFailedPurchase(createFailedPurchaseEvent());
        super.handlePurchaseError(throwable);
    }

    @Override // com.drabenex.preguntados.ui.shop.minishop2.presenters.MiniShopPresenter
    public void purchase(Product product) {
        Intrinsics.checkParameterIsNotNull(product, "product");
        // Sent before the parent's purchase runs, using the product and balance saved at click
        // time rather than the argument.
        this.tracker.trackSuccessfulPurchase(createSuccessPurchaseEvent());
        super.purchase(product);
    }

    @Override // com.drabenex.preguntados.ui.shop.minishop2.presenters.MiniShopPresenter
    public void onViewCreated() {
        // Only tracks the shop opening; the parent's onViewCreated is not called.
        this.tracker.trackOnShopOpen();
    }
}
