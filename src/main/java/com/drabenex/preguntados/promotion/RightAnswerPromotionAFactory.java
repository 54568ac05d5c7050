/*
 * Builds the variant A right-answer promotion and claims only the exact id promo_right_answer_a.
 * The promotion has type RIGHT_ANSWER, two fixed item resource sets and two product ids.
 * RightAnswerPromotionFactoryKt makes it timed or unlimited from the times given.
 */
package com.drabenex.preguntados.promotion;

import com.drabenex.preguntados.promotion.core.factory.PromotionFactory;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.promotion.core.domain.Promotion;
import com.drabenex.preguntados.promotion.core.domain.PromotionItemResources;

import kotlin.collections.SetsKt;

import java.util.Set;

public final class RightAnswerPromotionAFactory implements PromotionFactory {

    private final String promotionId = "promo_right_answer_a";
    /**
     * These product ids are passed with the promotion and differ from variant B's.
     */
    private final Set<String> productIds = SetsKt.setOf(new String[]{"com.drabenex.preguntados.rightanswerpack7promo", "com.drabenex.preguntados.rightanswerpack9promo"});

    @Override
    public boolean canCreate(String promotionId) {
        // Compares with case-sensitive equals, unlike the standard ids in PromotionsFactory, so
        // PROMO_RIGHT_ANSWER_A is not claimed.
        return this.promotionId.equals(promotionId);
    }

    @Override
    public Promotion create(String promotionId, Long startTime, Long endTime) {
        // New item resources are built on each call; the title, text and type match variant B.
        return RightAnswerPromotionFactoryKt.getPromotionInstance(R.string.super_promo, R.string.get_more_right_answer, "RIGHT_ANSWER",
                startTime, endTime, createTopItem(), createBottomItem(), productIds);
    }

    private PromotionItemResources createTopItem() {
        return new PromotionItemResources(R.drawable.promo_ra_02, R.string.x_right_answers, R.string.promo_right_answer_01);
    }

    private PromotionItemResources createBottomItem() {
        return new PromotionItemResources(R.drawable.promo_ra_04, R.string.x_right_answers, R.string.promo_right_answer_02);
    }
}
