/*
 * Runs the mini shop screen. onViewCreated turns the view info into a stored PurchaseInfo, shows
 * it and tracks the display. purchaseButtonPressed runs the purchase with that stored info, and
 * the outcome is tracked and shown through onPurchaseSuccess or onPurchaseFail. onViewCreated has
 * to run first, because the stored info starts as null.
 */
package com.drabenex.preguntados.minishop.presentation;

import com.drabenex.preguntados.minishop.core.action.Purchase;
import com.drabenex.preguntados.minishop.core.domain.ProductItem;
import com.drabenex.preguntados.minishop.core.domain.PurchaseInfo;
import com.drabenex.preguntados.minishop.core.domain.exceptions.MiniShopCanceledPurchaseException;
import com.drabenex.preguntados.minishop.core.domain.tracker.Tracker;
import com.drabenex.preguntados.minishop.presentation.model.MiniShopViewInfo;
import com.drabenex.preguntados.minishop.presentation.model.ProductItemView;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MiniShopPresenter {

    final MiniShopView view;
    private final Purchase purchase;
    private final CompositeDisposable disposables;
    /**
     * Null until onViewCreated sets it; the purchase button reads it later.
     */
    private PurchaseInfo purchaseInfo;
    private final Tracker tracker;

    public MiniShopPresenter(MiniShopView view, Purchase purchase, Tracker tracker) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(purchase, "purchase");
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        this.view = view;
        this.purchase = purchase;
        this.tracker = tracker;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Tracks a successful purchase intent (true) before telling the view.
     */
    private final void onPurchaseSuccess(PurchaseInfo info) {
        this.tracker.trackPurchaseIntent(info, true);
        this.view.showPurchaseSuccess();
    }

    // Accessor used by the success handler of this package.
    public static final void access$onPurchaseSuccess(MiniShopPresenter presenter, PurchaseInfo info) {
        presenter.onPurchaseSuccess(info);
    }

    public final void onViewCreated(MiniShopViewInfo viewInfo) {
        Intrinsics.checkParameterIsNotNull(viewInfo, "viewInfo");
        Iterable<ProductItemView> productItemViews = viewInfo.getProductItems();
        // The list is sized from the item views, using 10 when the size is not known. Any negative
        // amount makes the ProductItem constructor throw.
        ArrayList<ProductItem> productItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(productItemViews, 10));

        for (ProductItemView itemView : productItemViews) {
            productItems.add(new ProductItem(itemView.getAmount(), itemView.getType()));
        }

        // Keeps a snapshot of the offer, so a later purchase uses the values shown at creation
        // time.
        this.purchaseInfo = new PurchaseInfo(viewInfo.getProductId(), productItems, viewInfo.getDiscountedPrice(), viewInfo.getRemainingTime(), viewInfo.getTrigger(), viewInfo.getSegment());
        this.view.showInfo(viewInfo);
        this.tracker.trackShowMiniShop(viewInfo.getSegment(), viewInfo.getTrigger());
    }

    public final void onViewDestroyed() {
        this.disposables.a();
    }

    public final void purchaseButtonPressed() {
        final PurchaseInfo info = this.purchaseInfo;
        // If the button is pressed before onViewCreated, nothing happens.
        if (info != null) {
            // The purchase call is wrapped with onDefaultSchedulers. A loading step and separate
            // success and error handlers are attached, and each handler gets this info and this
            // presenter.
            Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(this.purchase.invoke(info)).b(new ShowPurchaseLoading(this)).a(new PurchaseSuccessHandler(info, this), new PurchaseErrorHandler(info, this));
            Intrinsics.checkExpressionValueIsNotNull(disposable, "purchase(info)\n         \u2026nPurchaseFail(it, info) }");
            e.b.j.a_2.a(disposable, this.disposables);
        }

    }

    /**
     * Tracks a failed intent (false) and enables the purchase button again on every failure.
     */
    final void onPurchaseFail(Throwable error, PurchaseInfo info) {
        this.tracker.trackPurchaseIntent(info, false);
        this.view.enablePurchaseButton();
        // A canceled purchase shows no error message, but it is still tracked as a failure.
        if (!this.isCanceledPurchase(error)) {
            this.view.showPurchaseError();
        }

    }

    private final boolean isCanceledPurchase(Throwable error) {
        return error instanceof MiniShopCanceledPurchaseException;
    }
}
