/*
 * Promotion with no time limit: it adds no state to Promotion and reports UNLIMITED as its type.
 */
package com.drabenex.preguntados.promotion.core.domain;

import java.util.Set;

public class UnlimitedPromotion extends Promotion {

    /**
     * This form leaves the product id set empty, so appliesFor is false for every id. The
     * six-argument form below limits the promotion to the given ids.
     */
    public UnlimitedPromotion(final int titleResourceId, final int subtitleResourceId, final @ProductItem.Type String imageResourceName, final PromotionItemResources topItemResources, final PromotionItemResources bottomItemResources) {
        super(titleResourceId,subtitleResourceId,imageResourceName,topItemResources,bottomItemResources);
    }

    public UnlimitedPromotion(final int titleResourceId, final int subtitleResourceId, final String imageResourceName, final PromotionItemResources topItemResources, final PromotionItemResources bottomItemResources, Set<String> productIds) {
        super(titleResourceId,subtitleResourceId,imageResourceName,topItemResources,bottomItemResources,productIds);
    }

    @Override
    public int getPromotionType() {
        return UNLIMITED;
    }
}
