/*
 * Runs a store purchase through the purchase service and, once that completes, hands the bought
 * product to the inventory updater.
 */
package com.drabenex.preguntados.shop.domain.action;

import com.drabenex.preguntados.shop.domain.action.updater.InventoryUpdater;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.domain.service.BuyProductService;

import io.reactivex.rxjava3.core.Completable;

public class BuyProduct {

    private final BuyProductService buyProductService;
    private final InventoryUpdater inventoryUpdater;

    public BuyProduct(BuyProductService buyProductService, InventoryUpdater inventoryUpdater) {
        this.buyProductService = buyProductService;
        this.inventoryUpdater = inventoryUpdater;
    }

    /**
     * The inventory update is handed to doOnComplete on the buy result as a callback. It does not run inside
     * execute itself.
     */
    public Completable execute(Product product, String token, String signature) {
        // The buy call is made as soon as execute runs. If the returned Completable ends in error,
        // doOnComplete is skipped and the inventory is left unchanged. An exception thrown by the
        // update reaches subscribers as an error.
        return buyProductService
                .buy(product.getProductId(), token, signature)
                .doOnComplete(() -> updateInventory(product));
    }

    public final void updateInventory(Product product) throws Throwable {
        inventoryUpdater.updateProduct(product);
    }
}
