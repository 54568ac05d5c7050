/*
 * Holds one shared instance and builds a PromotionsFactory that tries the right-answer A factory
 * before the B factory, then falls back to the standard promotion types.
 */
package com.drabenex.preguntados.promotion;

import com.drabenex.preguntados.promotion.core.factory.PromotionFactory;
import kotlin.collections.CollectionsKt;

public final class Promotions {

    public static final Promotions INSTANCE = new Promotions();

    private Promotions() {
    }

    public static final PromotionsFactory provideFactory() {
        return new PromotionsFactory(CollectionsKt.listOf(new PromotionFactory[]{(PromotionFactory) new RightAnswerPromotionAFactory(), (PromotionFactory) new RightAnswerPromotionBFactory()}));
    }
}
