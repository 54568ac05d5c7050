/*
 * Looks up the price of a premium product by handing its product id to the product service and
 * returning that service's Single as is.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.action.premium;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.PremiumPrice;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionPremiumProductService;

import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;
public final class FindDailyQuestionPremiumPrice {
    private final DailyQuestionPremiumProductService productService;

    public FindDailyQuestionPremiumPrice(DailyQuestionPremiumProductService productService) {
        Intrinsics.checkNotNullParameter(productService, "productService");
        this.productService = productService;
    }

    public final Single<PremiumPrice> invoke(String productId) {
        // A null productId throws the Kotlin null-parameter exception here, before the product
        // service is reached.
        Intrinsics.checkNotNullParameter(productId, "productId");
        return this.productService.getPrice(productId);
    }
}
