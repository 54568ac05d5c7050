/*
 * Turns a PromotionData bundle into a concrete Promotion through the shared INSTANCE singleton:
 * when both the received and remaining times are present the result is a TimedPromotion carrying
 * them, otherwise an UnlimitedPromotion that carries no times. The credit factories call
 * createPromotionFrom as their final step.
 */
package com.drabenex.preguntados.promotion.core.factory;

import com.drabenex.preguntados.promotion.core.domain.Promotion;
import com.drabenex.preguntados.promotion.core.domain.PromotionData;
import com.drabenex.preguntados.promotion.core.domain.TimedPromotion;
import com.drabenex.preguntados.promotion.core.domain.UnlimitedPromotion;

public final class PromotionCreator {
    public static final PromotionCreator INSTANCE = new PromotionCreator();

    private PromotionCreator() {

    }

    public final Promotion createPromotionFrom(PromotionData data) {
        Promotion promotion = null;
        // A null in either time is enough to choose the unlimited form; for example, receivedTime
        // 1000 with remainingTime null still yields an UnlimitedPromotion.
        if (isUnlimited(data)) {
            promotion = new UnlimitedPromotion(
                    data.getTitleResourceId(),
                    data.getSubtitleResourceId(),
                    data.getProductItem(),
                    data.getTop(),
                    data.getBottom(),
                    data.getProductIds());
        } else {
            promotion = new TimedPromotion(
                    data.getTitleResourceId(),
                    data.getSubtitleResourceId(),
                    data.getProductItem(),
                    data.getReceivedTime(),
                    data.getRemainingTime(),
                    data.getTop(),
                    data.getBottom(),
                    data.getProductIds());
        }

        return promotion;
    }

    private boolean isUnlimited(PromotionData data) {
        return data.getReceivedTime() == null || data.getRemainingTime() == null;
    }
}
