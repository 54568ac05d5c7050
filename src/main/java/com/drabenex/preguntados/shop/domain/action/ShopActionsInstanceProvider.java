/*
 * Static factory that wires the shop's purchase action together. providesBuyProduct pairs a Google
 * Play purchase service with an InventoryUpdater built from one updater per kind of item: coins,
 * gems, lives, packs, unlimited lives, right answers and credits. Each updater gets its economy or
 * inventory service from the matching factory. Each call builds new updater and action objects,
 * and the Context passed in is used only for the unlimited-lives updater.
 */
package com.drabenex.preguntados.shop.domain.action;

import android.content.Context;

import com.drabenex.preguntados.core.action.lives.BuyUnlimitedLives;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.core.infrastructure.credits.factory.CreditsFactory;
import com.drabenex.preguntados.core.infrastructure.gems.GemsInstanceProvider;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.model.inventory.infrastructure.factory.UserInventoryProviderFactory;
import com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory;
import com.drabenex.preguntados.shop.ShopProvider;
import com.drabenex.preguntados.shop.domain.action.updater.CoinsUpdater;
import com.drabenex.preguntados.shop.domain.action.updater.CreditsUpdater;
import com.drabenex.preguntados.shop.domain.action.updater.GemsUpdater;
import com.drabenex.preguntados.shop.domain.action.updater.InventoryItemUpdater;
import com.drabenex.preguntados.shop.domain.action.updater.InventoryUpdater;
import com.drabenex.preguntados.shop.domain.action.updater.LivesUpdater;
import com.drabenex.preguntados.shop.domain.action.updater.PackUpdater;
import com.drabenex.preguntados.shop.domain.action.updater.RightAnswerUpdater;
import com.drabenex.preguntados.shop.domain.action.updater.UnlimitedLivesUpdater;
import com.drabenex.preguntados.shop.domain.service.BuyProductService;
import com.drabenex.preguntados.shop.infrastructure.filter.ProductListFilter;
import com.drabenex.preguntados.shop.infrastructure.repository.ShopProductMapper;
import com.drabenex.preguntados.shop.infrastructure.service.GooglePlayBuyProductService;

public class ShopActionsInstanceProvider {

    public static InventoryUpdater createInventoryUpdater(Context context) {
        // InventoryUpdater applies only the first updater whose hasToUpdate accepts the product,
        // so this order matters: if two updaters accept the same product, the one earlier here
        // wins and the later one never runs.
        InventoryItemUpdater[] updaters = {
                createCoinsUpdater(),
                createGemsUpdater(),
                createLivesUpdater(),
                createPackUpdater(),
                createUnlimitedLivesUpdater(context),
                createRightAnswerUpdater(),
                createCreditsUpdater()
        };
        return new InventoryUpdater(updaters);
    }

    public static CoinsUpdater createCoinsUpdater(){
        // The coin, gem, credit and right-answer updaters each wrap a single economy service taken
        // from their own factory.
        return new CoinsUpdater(CoinsEconomyFactory.createIncreaseCoins());
    }

    public static CreditsUpdater createCreditsUpdater(){
        return new CreditsUpdater(CreditsFactory.createCreditsEconomyService());
    }

    public static GemsUpdater createGemsUpdater() {
        return new GemsUpdater(GemsInstanceProvider.provideIncreaseGems());
    }

    /**
     * Both this purchase service and provideShopAdapter take their store dependency from
     * ShopProvider.provide().
     */
    public static BuyProductService createBuyProductService() {
        return new GooglePlayBuyProductService(ShopProvider.provide());
    }

    public static LivesUpdater createLivesUpdater() {
        AndroidComponentsFactory.provideContext();
        return new LivesUpdater(PreguntadosEconomyServiceFactory.create());
    }

    public static PackUpdater createPackUpdater() {
        return new PackUpdater(UserInventoryProviderFactory.provide(), ExceptionLoggerFactory.provide());
    }

    public static RightAnswerUpdater createRightAnswerUpdater() {
        return new RightAnswerUpdater(RightAnswerFactory.createRightAnswerEconomyService());
    }

    public static UnlimitedLivesUpdater createUnlimitedLivesUpdater(Context context) {
        return new UnlimitedLivesUpdater(createBuyUnlimitedLives(context));
    }

    /**
     * Unlimited-lives purchases are delegated to the BuyUnlimitedLives action from
     * LivesInstanceProvider, which is why this branch needs a Context.
     */
    public static BuyUnlimitedLives createBuyUnlimitedLives(Context context) {
        return LivesInstanceProvider.provideBuyUnlimitedLivesAction(context);
    }

    /**
     * Entry point for a purchase: each call builds a fresh BuyProduct with its own purchase
     * service and its own chain of inventory updaters.
     */
    public static BuyProduct providesBuyProduct(Context context) {
        return new BuyProduct(createBuyProductService(), createInventoryUpdater(context));
    }

    /**
     * Maps shop product DTOs to products with their store prices, as the product repository does.
     */
    public static ShopProductMapper provideShopAdapter() {
        return new ShopProductMapper(new ProductListFilter(), ShopProvider.provide());
    }
}
