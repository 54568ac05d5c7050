package com.drabenex.billingv2.core.factory;

import android.content.Context;

import com.drabenex.billingv2.core.domain.event.ConnectionEvent;
import com.drabenex.billingv2.core.domain.event.PurchaseEvent;
import com.drabenex.billingv2.core.domain.service.BillingService;
import com.drabenex.billingv2.core.domain.service.ConnectionService;
import com.drabenex.billingv2.core.domain.service.ProductsService;
import com.drabenex.billingv2.infrastructure.ActivityRegister;
import com.drabenex.billingv2.infrastructure.repository.ClientRepository;
import com.drabenex.billingv2.infrastructure.repository.InMemoryProductRepository;
import com.drabenex.billingv2.infrastructure.service.APIBillingClient;
import com.drabenex.billingv2.infrastructure.service.ApiBillingService;
import com.drabenex.billingv2.infrastructure.service.StoreBillingService;
import com.drabenex.billingv2.infrastructure.service.StoreProductsService;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import k.a.b;
import k.a.t;
import k.a.t0.c;

import m.f0.c.a;
import m.f0.d.m_2;
import m.g_2;
import m.i_2;

/**
 * All the [Service] instances are created in this factory
 */
public final class ServiceFactory {

    public static final ServiceFactory INSTANCE = new ServiceFactory();

    private static final g_2 clientRepositoryDelegate = i_2.b(ClientRepositoryProvider.INSTANCE);
    private static final g_2 productRepositoryDelegate = i_2.b(InMemoryProductRepositoryProvider.INSTANCE);

    /**
     * Created once in the static block. The same instance goes to every connection subscriber and
     * to StoreConnectionService.
     */
    static final c<ConnectionEvent> connectionPublisher;

    static final c<PurchaseEvent> purchasePublisher;

    /**
     * Set only by ServicesInitializer.run. Until the value returned by initialize has run, both
     * fields are null.
     */
    static ApiBillingService apiBillingService;
    static ConnectionService connectionService;

    private static final g_2 activityRegisterDelegate;

    private ServiceFactory() {
    }

    final ClientRepository getClientRepository() {
        return (ClientRepository) clientRepositoryDelegate.getValue();
    }

    private final InMemoryProductRepository getInMemoryProductRepository() {
        return (InMemoryProductRepository) productRepositoryDelegate.getValue();
    }

    final APIBillingClient createApiBillingClient(Context context) {
        Object client = PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(context, APIBillingClient.class);

        m_2.b(client, "PreguntadosRetrofitFacto\u2026illingClient::class.java)");
        return (APIBillingClient) client;
    }

    public final ActivityRegister getActivityRegister() {
        return (ActivityRegister) activityRegisterDelegate.getValue();
    }

    /**
     * Builds nothing yet. Services are created when the returned value runs. Running it again
     * replaces them, while actions built earlier keep the old ones.
     */
    public final b initialize(Context context, a<Long> userProvider) {
        m_2.c(context, "context");
        m_2.c(userProvider, "userProvider");

        b initializeCompletable = b.z(new ServicesInitializer(userProvider, context));
        m_2.b(initializeCompletable, "Completable.fromAction {\u2026chasePublisher)\n        }");
        return initializeCompletable;
    }

    public final BillingService provideApiBillingService() {
        ApiBillingService apiBillingService = ServiceFactory.apiBillingService;
        if(apiBillingService!= null) {
            return apiBillingService;
        }
        // Reached only before initialize has run. If the call above returns, throw null raises
        // NullPointerException.
        m_2.n("apiBillingService");
        throw null;
    }

    public final t<ConnectionEvent> provideConnectionObservable() {
        return connectionPublisher;
    }

    public final ConnectionService provideConnectionService() {
        ConnectionService connectionService = ServiceFactory.connectionService;
        if(connectionService!=null){
            return connectionService;
        }
        // Reached only before initialize has run. If the call above returns, throw null raises
        // NullPointerException.
        m_2.n("connectionService");
        throw null;
    }

    /**
     * Each call builds a new StoreProductsService, but its repositories and activity register come
     * from the static delegates.
     */
    public final ProductsService provideProductsService() {
        return new StoreProductsService(getClientRepository(),
                getInMemoryProductRepository(),
                getActivityRegister());
    }

    public final t<PurchaseEvent> providePurchaseEventObservable() {
        return purchasePublisher;
    }

    public final StoreBillingService provideStoreBillingService() {
        return new StoreBillingService(getClientRepository());
    }

    static {
        // Class initialization creates both publishers before any method can hand them out, so
        // ServicesInitializer never sees them null.
        c<ConnectionEvent> connectionSubject = c.d();
        m_2.b(connectionSubject, "PublishSubject.create<ConnectionEvent>()");
        connectionPublisher = connectionSubject;

        c<PurchaseEvent> purchaseSubject = c.d();
        m_2.b(purchaseSubject, "PublishSubject.create<PurchaseEvent>()");
        purchasePublisher = purchaseSubject;

        activityRegisterDelegate = i_2.b(ActivityRegisterProvider.INSTANCE);
    }


}
