/*
 * Supplies the promotion for the id "promo_credit_b". It accepts only that exact id, and create
 * wraps credit resources, the "CREDIT" item type, the caller's times and its own two product ids
 * into PromotionData for PromotionCreator. Its title, subtitle and item resources match those of
 * CreditPromotionAFactory, so the two factories differ only in id and product ids. The promotionId
 * argument to create is null-checked and otherwise unused.
 */
package com.drabenex.preguntados.promotion.core.factory.credit;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.promotion.core.domain.Promotion;
import com.drabenex.preguntados.promotion.core.domain.PromotionData;
import com.drabenex.preguntados.promotion.core.domain.PromotionItemResources;
import com.drabenex.preguntados.promotion.core.factory.PromotionCreator;
import com.drabenex.preguntados.promotion.core.factory.PromotionFactory;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CreditPromotionBFactory implements PromotionFactory {

    private final String promotionId = "promo_credit_b";
    /**
     * The same set object is passed into the PromotionData of every promotion built here.
     */
    private final Set<String> productIds = SetsKt.setOf(new String[]{"com.drabenex.preguntados.creditpack9promo", "com.drabenex.preguntados.creditpack10promo"});

    @Override
    public boolean canCreate(String promotionId) {
        // Throws on a null id rather than answering false, so a null item stops the factory search
        // at this point.
        Intrinsics.checkParameterIsNotNull(promotionId, "promotionId");

        return Intrinsics.areEqual(this.promotionId, promotionId);
    }

    @Override
    public Promotion create(String promotionId, Long receivedTime, Long remainingTime) {
        Intrinsics.checkParameterIsNotNull(promotionId, "promotionId");

        PromotionData data;
        // A receivedTime or remainingTime of null reaches PromotionCreator unchanged and leads to
        // an UnlimitedPromotion; with both set, for example 1000 and 500, a TimedPromotion is
        // built.
        data = new PromotionData(
                R.string.super_promo,
                R.string.get_more_credits,
                "CREDIT",
                receivedTime,
                remainingTime,
                createTopItem(),
                createBottomItem(),
                productIds);

        return PromotionCreator.INSTANCE.createPromotionFrom(data);
    }

    private PromotionItemResources createTopItem() {
        return new PromotionItemResources(R.drawable.promo_credit_a_top, R.string.x_credits_plural, R.string.promo_credit_01);
    }

    private PromotionItemResources createBottomItem() {
        return new PromotionItemResources(R.drawable.promo_credit_a_bottom, R.string.x_credits_plural, R.string.promo_right_answer_02);
    }
}
