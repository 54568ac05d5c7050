/*
 * Process-wide holder for the billing services and for the two event streams that link them.
 * Repositories and the activity register are created lazily on first use and then shared. The
 * connection and purchase PublishSubjects are created when the class loads. The API billing and
 * connection services stay null until the Completable from initialize is subscribed and its action
 * runs, and their providers throw until then. ProductsService and StoreBillingService are built
 * fresh on each call over the shared repositories.
 */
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

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * All the [Service] instances are created in this factory
 */
public final class ServiceFactory {

    public static final ServiceFactory INSTANCE = new ServiceFactory();

    private static final Lazy clientRepositoryDelegate = LazyKt.lazy(ClientRepositoryProvider.INSTANCE);
    private static final Lazy productRepositoryDelegate = LazyKt.lazy(InMemoryProductRepositoryProvider.INSTANCE);

    /**
     * Shared connection stream, given to the store connection service at initialization and read
     * by processors through provideConnectionObservable. As a PublishSubject, it delivers only
     * events emitted after a subscriber joins.
     */
    static final PublishSubject<ConnectionEvent> connectionPublisher;

    static final PublishSubject<PurchaseEvent> purchasePublisher;

    /**
     * Set only by ServicesInitializer.run. The provide methods throw while the matching field is
     * still null, so initialize must be subscribed first.
     */
    static ApiBillingService apiBillingService;
    static ConnectionService connectionService;

    private static final Lazy activityRegisterDelegate;

    private ServiceFactory() {
    }

    final ClientRepository getClientRepository() {
        return (ClientRepository) clientRepositoryDelegate.getValue();
    }

    private final InMemoryProductRepository getInMemoryProductRepository() {
        return (InMemoryProductRepository) productRepositoryDelegate.getValue();
    }

    /**
     * Creates an APIBillingClient for the given context through the imported client factory with
     * its default exception mapper. It runs each time initialize's action runs.
     */
    final APIBillingClient createApiBillingClient(Context context) {
        Object client = PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(context, APIBillingClient.class);

        Intrinsics.checkExpressionValueIsNotNull(client, "PreguntadosRetrofitFacto\u2026illingClient::class.java)");
        return (APIBillingClient) client;
    }

    public final ActivityRegister getActivityRegister() {
        return (ActivityRegister) activityRegisterDelegate.getValue();
    }

    /**
     * Returns a cold Completable: no service exists until it is subscribed, and each subscription
     * replaces both services with new ones built from this context and user provider.
     */
    public final Completable initialize(Context context, Function0<Long> userProvider) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(userProvider, "userProvider");

        Completable initializeCompletable = Completable.fromAction(new ServicesInitializer(userProvider, context));
        Intrinsics.checkExpressionValueIsNotNull(initializeCompletable, "Completable.fromAction {\u2026chasePublisher)\n        }");
        return initializeCompletable;
    }

    public final BillingService provideApiBillingService() {
        ApiBillingService apiBillingService = ServiceFactory.apiBillingService;
        if(apiBillingService!= null) {
            return apiBillingService;
        }
        // When initialize has not run, this throws UninitializedPropertyAccessException naming the
        // field; the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("apiBillingService");
        throw null;
    }

    public final Observable<ConnectionEvent> provideConnectionObservable() {
        return connectionPublisher;
    }

    public final ConnectionService provideConnectionService() {
        ConnectionService connectionService = ServiceFactory.connectionService;
        if(connectionService!=null){
            return connectionService;
        }
        Intrinsics.throwUninitializedPropertyAccessException("connectionService");
        throw null;
    }

    /**
     * Creates a new StoreProductsService on each call, but every instance shares the same client
     * repository, product repository and activity register.
     */
    public final ProductsService provideProductsService() {
        return new StoreProductsService(getClientRepository(),
                getInMemoryProductRepository(),
                getActivityRegister());
    }

    public final Observable<PurchaseEvent> providePurchaseEventObservable() {
        return purchasePublisher;
    }

    public final StoreBillingService provideStoreBillingService() {
        return new StoreBillingService(getClientRepository());
    }

    static {
        // Both subjects and the activity register delegate are created at class load, before any
        // provider runs, so the streams exist even if initialize is never called.
        PublishSubject<ConnectionEvent> connectionSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(connectionSubject, "PublishSubject.create<ConnectionEvent>()");
        connectionPublisher = connectionSubject;

        PublishSubject<PurchaseEvent> purchaseSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(purchaseSubject, "PublishSubject.create<PurchaseEvent>()");
        purchasePublisher = purchaseSubject;

        activityRegisterDelegate = LazyKt.lazy(ActivityRegisterProvider.INSTANCE);
    }


}
