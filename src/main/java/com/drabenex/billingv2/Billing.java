/*
 * Static facade over the billing actions. init runs infrastructure setup, then the starter, then
 * the Initialize action, on the io scheduler. Each of the other methods gets one action from
 * ActionFactory and returns its Rx result for the caller to subscribe to.
 */
package com.drabenex.billingv2;

import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Context;

import com.drabenex.billingv2.core.domain.model.BillingProduct;
import com.drabenex.billingv2.core.domain.model.ProductPrice;
import com.drabenex.billingv2.core.factory.ActionFactory;
import com.drabenex.billingv2.infrastructure.Infrastructure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class Billing {
    public static final Billing INSTANCE = new Billing();

    private Billing() {
    }


    public static final Completable init(Context context, Function0<Long> userProvider) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");
        // Completable.defer delays each ActionFactory lookup until the step before it completes,
        // so the starter and the Initialize action are fetched only after infrastructure setup
        // finishes. A failing step skips the later ones and fails the whole Completable.
        // subscribeOn runs the subscription on io, and observeOn delivers the result there as
        // well.
        Completable completable = Infrastructure.INSTANCE.initialize(context, userProvider).andThen(Completable.defer(BillingStarter.INSTANCE)).andThen(Completable.defer(BillingInitializer.INSTANCE)).observeOn(Schedulers.io()).subscribeOn(Schedulers.io());
        Intrinsics.checkExpressionValueIsNotNull(completable, "Infrastructure.initializ…scribeOn(Schedulers.io())");
        return completable;
    }

    public static final Completable purchase(String str) {
        Intrinsics.checkParameterIsNotNull(str, "productId");
        // The action is fetched from ActionFactory when this method is called, not when the result
        // is subscribed.
        return ActionFactory.INSTANCE.providePurchase().invoke(str);
    }

    public static final Single<String> getLocalizedPrice(String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        return ActionFactory.INSTANCE.provideGetLocalizedPrice().invoke(productId);
    }

    public static final Completable register(List<String> productIds) {
        Intrinsics.checkParameterIsNotNull(productIds, "products");
        return ActionFactory.INSTANCE.provideRegisterProducts().invoke(productIds);
    }

    /**
     * The shop's products, registered by their ids (the store gives the prices).
     */
    public static final Completable register(Collection<BillingProduct> products) {
        // Ids keep the collection's iteration order, and an empty collection passes an empty list
        // on. A null collection or a null element throws NullPointerException.
        List<String> ids = new ArrayList<>(products.size());
        for (BillingProduct product : products) ids.add(product.getId());
        return register(ids);
    }

    public static final Completable registerActivity(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        return ActionFactory.INSTANCE.provideActivityRegister().register(activity);
    }

    public static final Completable unregisterActivity(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        return ActionFactory.INSTANCE.provideActivityRegister().unregister(activity);
    }

    /**
     * Gives the store's ProductPrice model, while getLocalizedPrice gives only a String.
     */
    public static final Single<ProductPrice> getStorePrice(String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        return ActionFactory.INSTANCE.provideGetStorePrice().invoke(productId);
    }
}
