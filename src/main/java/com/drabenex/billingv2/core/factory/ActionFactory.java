/*
 * Singleton that assembles the billing actions and processors from ServiceFactory's providers.
 * Each provide call builds new objects, but they share ServiceFactory's event streams,
 * repositories and initialized services. Methods that need the API billing or connection service,
 * directly or through createConsumePurchase, throw until ServiceFactory.initialize has run. These
 * are provideInitialize, providePurchase, provideStarter and the private creators.
 */
package com.drabenex.billingv2.core.factory;

import com.drabenex.billingv2.core.domain.action.ConsumePurchase;
import com.drabenex.billingv2.core.domain.action.GetLocalizedPrice;
import com.drabenex.billingv2.core.domain.action.GetStorePrice;
import com.drabenex.billingv2.core.domain.action.Initialize;
import com.drabenex.billingv2.core.domain.action.PurchaseProduct;
import com.drabenex.billingv2.core.domain.action.RegisterProducts;
import com.drabenex.billingv2.core.domain.action.processor.Processor;
import com.drabenex.billingv2.core.domain.action.processor.ReconnectOnClientDisconnection;
import com.drabenex.billingv2.core.domain.action.processor.Starter;
import com.drabenex.billingv2.core.domain.action.processor.VerifyPendingPurchases;
import com.drabenex.billingv2.infrastructure.ActivityRegister;

import kotlin.collections.CollectionsKt;

/**
 * All the [Action]s are created here
 */
public final class ActionFactory {

    public static final ActionFactory INSTANCE = new ActionFactory();

    private ActionFactory() {}

    /**
     * The API billing provider throws an uninitialized-property exception until the Completable
     * from ServiceFactory.initialize has run.
     */
    private final ConsumePurchase createConsumePurchase() {
        return new ConsumePurchase(ServiceFactory.INSTANCE.provideApiBillingService(),
                ServiceFactory.INSTANCE.provideStoreBillingService());
    }

    private final ReconnectOnClientDisconnection createReconnectOnClientDisconnection() {
        return new ReconnectOnClientDisconnection(ServiceFactory.INSTANCE.provideConnectionObservable(),
                ServiceFactory.INSTANCE.provideConnectionService());
    }

    /**
     * Gets its own ConsumePurchase instance, separate from the one built for providePurchase.
     */
    private final VerifyPendingPurchases createVerifyPendingPurchases() {
        return new VerifyPendingPurchases(ServiceFactory.INSTANCE.provideConnectionObservable(),
                ServiceFactory.INSTANCE.provideProductsService(),
                ServiceFactory.INSTANCE.providePurchaseEventObservable(),
                createConsumePurchase());
    }

    /**
     * Returns the single lazily created ActivityRegister held by ServiceFactory, not a new
     * instance.
     */
    public final ActivityRegister provideActivityRegister() {
        return ServiceFactory.INSTANCE.getActivityRegister();
    }

    public final GetLocalizedPrice provideGetLocalizedPrice() {
        return new GetLocalizedPrice(ServiceFactory.INSTANCE.provideProductsService());

    }

    public final GetStorePrice provideGetStorePrice() {
        return new GetStorePrice(ServiceFactory.INSTANCE.provideProductsService());
    }

    public final Initialize provideInitialize() {
        return new Initialize(ServiceFactory.INSTANCE.provideConnectionService());
    }

    public final PurchaseProduct providePurchase() {
        return new PurchaseProduct(createConsumePurchase(),
                ServiceFactory.INSTANCE.providePurchaseEventObservable(),
                ServiceFactory.INSTANCE.provideProductsService());
    }

    public final RegisterProducts provideRegisterProducts() {
        return new RegisterProducts(ServiceFactory.INSTANCE.provideProductsService());
    }

    /**
     * The reconnect processor is listed first, so Starter starts its listener before the
     * pending-purchase listener. Both subscribe to the same connection stream, so each later event
     * reaches both.
     */
    public final Starter provideStarter() {
        return new Starter(CollectionsKt.listOf(new Processor[]{createReconnectOnClientDisconnection(),
            createVerifyPendingPurchases()}));
    }
}
