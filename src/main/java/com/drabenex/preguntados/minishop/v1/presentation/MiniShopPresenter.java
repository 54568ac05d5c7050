/*
 * Drives the mini shop screen. It turns the view model received at creation into a PurchaseInfo,
 * shows the info and tracks the display, and runs the Purchase action when the button is pressed.
 * onViewCreated must come before purchaseButtonPressed, because a press without a stored
 * PurchaseInfo does nothing. The purchase runs on the default schedulers, and its outcome returns
 * through PurchaseSuccessAction or PurchaseErrorHandler to onPurchaseSuccess or onPurchaseFail.
 * Those methods track the intent and update the view.
 */
package com.drabenex.preguntados.minishop.v1.presentation;

import com.drabenex.preguntados.minishop.v1.core.action.Purchase;
import com.drabenex.preguntados.minishop.v1.core.domain.ProductItem;
import com.drabenex.preguntados.minishop.v1.core.domain.PurchaseInfo;
import com.drabenex.preguntados.minishop.v1.core.domain.exceptions.MiniShopCanceledPurchaseException;
import com.drabenex.preguntados.minishop.v1.core.domain.tracker.Tracker;
import com.drabenex.preguntados.minishop.v1.presentation.model.MiniShopViewInfo;
import com.drabenex.preguntados.minishop.v1.presentation.model.ProductItemView;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import io.reactivex.rxkotlin.DisposableKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class MiniShopPresenter {

    /**
     * Holds the pending purchase subscriptions. clear disposes them but keeps the container
     * usable, so later presses can still subscribe.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    private final MiniShopView view;

    private final Purchase purchase;

    private final Tracker tracker;
    /**
     * This stays null until onViewCreated runs, and each later call to onViewCreated replaces it.
     */
    private PurchaseInfo purchaseInfo;

    public MiniShopPresenter(MiniShopView miniShopView, Purchase purchase, Tracker tracker) {
        this.view = miniShopView;
        this.purchase = purchase;
        this.tracker = tracker;
    }

    public final void onViewCreated(MiniShopViewInfo miniShopViewInfo) {
        Iterable<ProductItemView> productItems = miniShopViewInfo.getProductItems();
        ArrayList<ProductItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(productItems, 10));
        for (ProductItemView productItemView : productItems) {
            arrayList.add(new ProductItem(productItemView.getAmount(), productItemView.getType()));
        }
        // The purchase uses the normalized price, and the argument order is product id, items,
        // price, remaining time, trigger and segment.
        this.purchaseInfo = new PurchaseInfo(miniShopViewInfo.getProductId(), arrayList, miniShopViewInfo.getNormalizedPrice(), miniShopViewInfo.getRemainingTime(), miniShopViewInfo.getTrigger(), miniShopViewInfo.getSegment());
        this.view.showInfo(miniShopViewInfo);
        this.tracker.trackShowMiniShop(miniShopViewInfo.getSegment(), miniShopViewInfo.getTrigger());
    }

    public final void onViewDestroyed() {
        this.subscriptions.clear();
    }

    public final void purchaseButtonPressed() {
        PurchaseInfo info = this.purchaseInfo;
        if (info != null) {
            // The button is disabled when the purchase is subscribed, before it starts. Only the
            // failure path enables it again, so after a success it stays disabled.
            Disposable purchaseSubscription = SchedulerExtensionsKt.onDefaultSchedulers(this.purchase.invoke(info)).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable subscription) {
                    MiniShopPresenter.this.view.disablePurchaseButton();
                }
            }).subscribe(new PurchaseSuccessAction(info, this), new PurchaseErrorHandler(info, this));
            // Adding the subscription here lets onViewDestroyed dispose a purchase in progress.
            // Once it is disposed, neither callback runs, so nothing is tracked and the button is
            // not enabled again.
            DisposableKt.addTo(purchaseSubscription, this.subscriptions);
        }
    }

    final void onPurchaseSuccess(PurchaseInfo info) {
        this.tracker.trackPurchaseIntent(info, true);
        this.view.showPurchaseSuccess();
    }

    final void onPurchaseFail(Throwable error, PurchaseInfo info) {
        this.tracker.trackPurchaseIntent(info, false);
        this.view.enablePurchaseButton();
        // A purchase the user canceled still counts as a failed intent and re-enables the button,
        // but it shows no error message.
        if (!isCanceledPurchase(error)) {
            this.view.showPurchaseError();
        }
    }

    private final boolean isCanceledPurchase(Throwable error) {
        return error instanceof MiniShopCanceledPurchaseException;
    }
}
