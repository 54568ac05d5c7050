/*
 * Builds the "B" variant of the right-answer sale promotion when asked with its own id. canCreate
 * gates the call, and create combines fixed title strings, the "RIGHT_ANSWER" tag, the optional
 * dates, a top and a bottom item and this variant's two store product ids into PromotionData.
 * PromotionCreator then turns that data into the returned Promotion.
 */
package com.drabenex.preguntados.promotion.core.factory.rightanswer;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.promotion.core.domain.Promotion;
import com.drabenex.preguntados.promotion.core.domain.PromotionData;
import com.drabenex.preguntados.promotion.core.domain.PromotionItemResources;
import com.drabenex.preguntados.promotion.core.factory.PromotionCreator;
import com.drabenex.preguntados.promotion.core.factory.PromotionFactory;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RightAnswerPromotionBFactory implements PromotionFactory {

    /**
     * Exact, case-sensitive match target for canCreate; a different id, even one differing only in
     * case, yields false.
     */
    private final String promotionId = "promo_right_answer_b";
    private final Set<String> productIds = SetsKt.setOf("com.drabenex.preguntados.rightanswerpack8promo", "com.drabenex.preguntados.rightanswerpack10promo");

    private final PromotionItemResources createBottomItem() {
        return new PromotionItemResources(R.drawable.promo_ra_03, R.string.x_right_answers, R.string.promo_right_answer_02);
    }

    private final PromotionItemResources createTopItem() {
        return new PromotionItemResources(R.drawable.promo_ra_01, R.string.x_right_answers, R.string.promo_right_answer_01);
    }

    @Override
    public boolean canCreate(String promotionId) {
        Intrinsics.checkParameterIsNotNull(promotionId, "promotionId");
        return Intrinsics.areEqual(this.promotionId, promotionId);
    }

    @Override
    public Promotion create(String promotionId, Long startDate, Long endDate) {
        // Only the start and end dates shape the result; the promotion id passed here is checked
        // for null and nothing else.
        Intrinsics.checkParameterIsNotNull(promotionId, "promotionId");
        PromotionData promotionData = new PromotionData(R.string.super_promo, R.string.get_more_right_answer, "RIGHT_ANSWER", startDate, endDate, createTopItem(), createBottomItem(), productIds);
        return PromotionCreator.INSTANCE.createPromotionFrom(promotionData);
    }
}
