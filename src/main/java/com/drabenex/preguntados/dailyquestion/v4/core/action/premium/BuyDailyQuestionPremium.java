/*
 * Starts the purchase of a premium product by passing its product id straight to the product
 * service; completion and errors of the returned Completable come entirely from that service.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.action.premium;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionPremiumProductService;

import io.reactivex.Completable;
import kotlin.jvm.internal.Intrinsics;
public final class BuyDailyQuestionPremium {
    private final DailyQuestionPremiumProductService service;

    public BuyDailyQuestionPremium(DailyQuestionPremiumProductService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    public final Completable invoke(String productId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        return this.service.purchase(productId);
    }
}
