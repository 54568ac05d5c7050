/*
 * Shared helper for the right-answer factories: it makes an unlimited or a timed promotion and
 * passes on the product ids it covers.
 */
package com.drabenex.preguntados.promotion;

import com.drabenex.preguntados.promotion.core.domain.Promotion;
import com.drabenex.preguntados.promotion.core.domain.PromotionItemResources;
import com.drabenex.preguntados.promotion.core.domain.TimedPromotion;
import com.drabenex.preguntados.promotion.core.domain.UnlimitedPromotion;

import java.util.Set;

public final class RightAnswerPromotionFactoryKt {

    static final Promotion getPromotionInstance(int promoTitleId, int promoTextId, String typeItem,
                                                Long startTime, Long endTime,
                                                PromotionItemResources topItem,
                                                PromotionItemResources bottomItem,
                                                Set<String> productIds) {
        // longValue is reached only when isUnlimitedPromotion is false, meaning both times are
        // non-null, so unboxing never meets a null. Start 1000 with end null gives an
        // UnlimitedPromotion.
        return isUnlimitedPromotion(startTime, endTime) ? (Promotion) (new UnlimitedPromotion(promoTitleId, promoTextId, typeItem, topItem, bottomItem, productIds))
                : (Promotion) (new TimedPromotion(promoTitleId, promoTextId, typeItem,
                startTime.longValue(),
                endTime.longValue(), topItem, bottomItem, productIds));
    }

    private static final boolean isUnlimitedPromotion(Long startTime, Long endTime) {
        // If either bound is missing, the promotion has no time limit.
        return startTime == null || endTime == null;
    }
}
