/*
 * Adapts the shop's price and purchase calls to the daily question's premium product interface.
 * getPrice first completes productsService.registerAll() and only then asks the shop for the
 * price, turning the shop's Price into a PremiumPrice through PriceToPremiumMapper. purchase and
 * the two activity hooks pass straight through to static Shop methods, so this class keeps no
 * state of its own besides the products service.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.service;

import android.app.Activity;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.PremiumPrice;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionPremiumProductService;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.ProductsService;
import com.drabenex.shop.Shop;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DailyQuestionPremiumShopService implements DailyQuestionPremiumProductService {

    /**
     * Used only by getPrice, to register the products before any price lookup.
     */
    private final ProductsService productsService;

    public DailyQuestionPremiumShopService(@NotNull ProductsService productsService) {
        Intrinsics.checkParameterIsNotNull(productsService, "productsService");
        this.productsService = productsService;
    }

    @NotNull
    @Override
    public Single<PremiumPrice> getPrice(@NotNull String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        // andThen makes the price request wait until registration completes; if registration
        // errors, the Single errors and the shop is never queried. Single.fromPublisher takes the
        // first item of the shop's stream as the price, and an empty stream ends in
        // NoSuchElementException.
        Single<PremiumPrice> premiumPrice = productsService.registerAll()
                .andThen(Single.fromPublisher(Shop.getPrice(productId, "USD ").toFlowable()).map(PriceToPremiumMapper.INSTANCE));
        Intrinsics.checkExpressionValueIsNotNull(premiumPrice, "productsService.register\u2026)\n            }\n        )");
        return premiumPrice;
    }

    @NotNull
    @Override
    public Completable purchase(@NotNull String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        // The shop is RxJava 3; the purchase is made from the daily question premium placement.
        return Completable.fromPublisher(Shop.purchase(productId, "dq_premium", "daily_question").toFlowable());
    }

    /**
     * Hands the activity to the shop; unregisterActivity below removes it again for the same
     * activity.
     */
    @Override
    public void registerActivity(@NotNull Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Shop.registerActivity(activity);
    }

    @Override
    public void unregisterActivity(@NotNull Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Shop.unregisterActivity(activity);
    }
}
