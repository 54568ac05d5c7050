/*
 * Hands out the promotion action objects, all backed by one static in-memory repository, so
 * products loaded through any LoadPromotionProduct it creates can be found by any
 * GetPromotionProduct it creates.
 */
package com.drabenex.preguntados.promotion.core.factory;

import com.drabenex.preguntados.promotion.core.actions.GetPromotionProduct;
import com.drabenex.preguntados.promotion.core.actions.LoadPromotionProduct;
import com.drabenex.preguntados.promotion.core.domain.InMemoryPromotionProductsRepository;

public final class PromotionBuyDialogActionsFactory {

    public static final PromotionBuyDialogActionsFactory INSTANCE = new PromotionBuyDialogActionsFactory();

    /**
     * This shared static state lives as long as the class is loaded, and nothing here clears it.
     */
    private static final InMemoryPromotionProductsRepository repository = new InMemoryPromotionProductsRepository();

    private PromotionBuyDialogActionsFactory() {
    }

    public final GetPromotionProduct createGetPromotionBuyDialogProduct() {
        return new GetPromotionProduct(repository);
    }

    public final LoadPromotionProduct createLoadPromotionBuyDialogProducts() {
        return new LoadPromotionProduct(repository);
    }
}
