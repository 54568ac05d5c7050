/*
 * Drives the mini shop screen. onViewCreated turns the view's product items into a PurchaseInfo,
 * stores it, then shows and tracks the shop, and purchaseButtonPressed runs the Purchase action
 * with that stored info. The button is disabled while the purchase is subscribed. Success is
 * tracked and shown; failure is tracked, re-enables the button and shows an error unless the
 * purchase was canceled. Subscriptions collect in one CompositeDisposable that onViewDestroyed
 * clears, and onViewCreated must come before any press for it to have an effect.
 */
package com.drabenex.preguntados.minishop.v2.presentation;

import com.drabenex.preguntados.minishop.v2.core.action.Purchase;
import com.drabenex.preguntados.minishop.v2.core.domain.Item;
import com.drabenex.preguntados.minishop.v2.core.domain.PurchaseInfo;
import com.drabenex.preguntados.minishop.v2.core.domain.exceptions.MiniShopCanceledPurchaseException;
import com.drabenex.preguntados.minishop.v2.core.domain.tracker.Tracker;
import com.drabenex.preguntados.minishop.v2.presentation.model.MiniShopViewInfo;
import com.drabenex.preguntados.minishop.v2.presentation.model.ProductItemView;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class MiniShopPresenter {

    /**
     * Null until onViewCreated runs; each call to onViewCreated replaces it.
     */
    private PurchaseInfo purchaseInfo;
    final MiniShopView view;
    private final Purchase purchase;
    private final Tracker tracker;
    /**
     * Holds every purchase subscription so they can all be disposed together when the view is
     * destroyed.
     */
    private final CompositeDisposable disposables;

    public MiniShopPresenter(MiniShopView view, Purchase purchase, Tracker tracker) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(purchase, "purchase");
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        this.view = view;
        this.purchase = purchase;
        this.tracker = tracker;
        this.disposables = new CompositeDisposable();
    }

    public final void onViewCreated(MiniShopViewInfo viewInfo) {
        Intrinsics.checkParameterIsNotNull(viewInfo, "viewInfo");
        Iterable<ProductItemView> productItems = viewInfo.getProductItems();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(productItems, 10));
        Iterator it = productItems.iterator();
        while (it.hasNext()) {
            ProductItemView productItemView = (ProductItemView) it.next();
            arrayList.add(new Item(productItemView.getAmount(), productItemView.getType()));
        }
        // Items keep the view's order, and an empty product list gives a PurchaseInfo with no
        // items.
        purchaseInfo = new PurchaseInfo(viewInfo.getProductId(), arrayList, viewInfo.getDiscountedPrice(), viewInfo.getRemainingTime(),
                viewInfo.getTrigger(), viewInfo.getSegment());
        view.showInfo(viewInfo);
        tracker.trackShowMiniShop(viewInfo.getSegment(), viewInfo.getTrigger(), null);
    }

    public final void onViewDestroyed() {
        // clear disposes pending purchases, so their callbacks no longer reach the view, and the
        // container stays usable for later subscriptions.
        this.disposables.clear();
    }

    public final void purchaseButtonPressed() {
        PurchaseInfo purchaseInfo = this.purchaseInfo;
        // Before onViewCreated there is no info, so a press does nothing. The lambdas capture this
        // local, so the callbacks report the info that was current at press time even if
        // onViewCreated runs again.
        if (purchaseInfo != null) {
            // Disabling on subscribe blocks repeat presses until a failure re-enables the button.
            // After a success the button stays disabled.
            Disposable subscription = SchedulerExtensionsKt.onDefaultSchedulers(this.purchase.invoke(purchaseInfo))
                    .doOnSubscribe(disposable -> view.disablePurchaseButton())
                    .subscribe(() -> onPurchaseSuccess(purchaseInfo), error -> onPurchaseFailed(error, purchaseInfo));
            Intrinsics.checkExpressionValueIsNotNull(subscription, "purchase(info)\n         \u2026nPurchaseFail(it, info) }");
            // Registering the subscription lets onViewDestroyed cancel it.
            DisposableKt.addTo(subscription, disposables);
        }
    }

    final void onPurchaseFailed(Throwable th, PurchaseInfo purchaseInfo) {
        tracker.trackFailedPurchase(purchaseInfo);
        this.view.enablePurchaseButton();
        // A MiniShopCanceledPurchaseException is still tracked as failed and still re-enables the
        // button, but it shows no error.
        if (!isCanceledPurchase(th)) {
            this.view.showPurchaseError();
        }
    }

    private final boolean isCanceledPurchase(Throwable th) {
        return th instanceof MiniShopCanceledPurchaseException;
    }

    private final void onPurchaseSuccess(PurchaseInfo purchaseInfo) {
        tracker.trackSuccessfulPurchase(purchaseInfo);
        this.view.showPurchaseSuccess();
    }

    // Lets the success callback reach the private handler.
    public static final void access$onPurchaseSuccess(MiniShopPresenter presenter, PurchaseInfo purchaseInfo) {
        presenter.onPurchaseSuccess(purchaseInfo);
    }

}
