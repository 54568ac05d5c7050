/*
 * Assembles the PromotionsFactory that the rest of the code uses to build promotions, wiring in
 * the four id-specific factories.
 */
package com.drabenex.preguntados.promotion.core.factory;

import com.drabenex.preguntados.promotion.core.factory.credit.CreditPromotionAFactory;
import com.drabenex.preguntados.promotion.core.factory.credit.CreditPromotionBFactory;
import com.drabenex.preguntados.promotion.core.factory.rightanswer.RightAnswerPromotionAFactory;
import com.drabenex.preguntados.promotion.core.factory.rightanswer.RightAnswerPromotionBFactory;

import kotlin.collections.CollectionsKt;

public final class Promotions {
    public static final Promotions INSTANCE = new Promotions();

    private Promotions() {
    }

    /**
     * Each call returns a new PromotionsFactory with a fresh list, and the list order is the order
     * in which build searches, so an earlier factory wins if two accept the same id.
     */
    public static PromotionsFactory provideFactory() {
        return new PromotionsFactory(
                CollectionsKt.listOf(new PromotionFactory[]{
                        new RightAnswerPromotionAFactory(),
                        new RightAnswerPromotionBFactory(),
                        new CreditPromotionAFactory(),
                        new CreditPromotionBFactory()}));
    }
}
