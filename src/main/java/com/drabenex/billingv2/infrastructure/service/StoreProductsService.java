/*
 * Implements the product service on top of the Play Billing client. It loads SKU details for given
 * ids into the product repository, answers availability and price questions from that repository,
 * lists existing in-app purchases, and launches a purchase. Every operation is a lazy Rx chain
 * that starts from the client repository or the product repository, so nothing runs until it is
 * subscribed. A purchase needs a registered product, then a client, then an activity, looked up in
 * that order. An empty product or client lookup completes without launching, while a missing
 * activity errors.
 */
package com.drabenex.billingv2.infrastructure.service;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.drabenex.billingv2.core.domain.model.BillingPurchase;
import com.drabenex.billingv2.core.domain.model.ProductPrice;
import com.drabenex.billingv2.core.domain.service.ProductsService;
import com.drabenex.billingv2.infrastructure.ActivityRegister;
import com.drabenex.billingv2.infrastructure.extensions.BillingExtensionsKt;
import com.drabenex.billingv2.infrastructure.repository.ClientRepository;
import com.drabenex.billingv2.infrastructure.repository.ProductRepository;
import com.drabenex.billingv2.infrastructure.repository.VerifiedProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class StoreProductsService implements ProductsService {
    /**
     * Source of a ready billing client. Each operation asks it again, and a chain that gets no
     * client ends empty or completes without doing anything.
     */
    private final ClientRepository clientRepository;
    /**
     * Holds the verified products looked up by product id. Within this service, only
     * registerProducts writes to it.
     */
    private final ProductRepository productRepository;
    /**
     * Supplies the current activity for launching the billing flow; an empty answer leads to the
     * missing-activity error.
     */
    private final ActivityRegister activityRegister;

    @Override
    public Maybe<List<BillingPurchase>> getPendingProducts() {
        // Maps the client, once one is available, to its in-app purchases converted to domain
        // purchases. With no client the Maybe is empty rather than holding an empty list.
        Maybe<List<BillingPurchase>> maybe = clientRepository.get().map(new Function<BillingClient, List<BillingPurchase>>() {
            @Override
            public final List<BillingPurchase> apply(BillingClient client) {
                Intrinsics.checkParameterIsNotNull(client, "client");
                Iterable<Purchase> purchases = queryPurchases(client);
                Intrinsics.checkExpressionValueIsNotNull(purchases, "getPurchases(client)");

                // Presizes the list to the collection's size, or to 10 when the iterable is not a
                // collection.
                List<BillingPurchase> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(purchases, 10));

                for (Purchase it : purchases) {
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    list.add(BillingExtensionsKt.toBillingPurchase(it));
                }

                return list;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(maybe, "clientRepository.get()\n \u2026t.toBillingPurchase() } }");
        return maybe;
    }

    @Override
    public Single<Boolean> isAvailable(String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        // find emits the product or nothing, and isEmpty turns that into a Boolean that is then
        // flipped. For example, a registered id gives isEmpty false, which becomes true.
        Single<Boolean> single = productRepository.find(productId).isEmpty().map(BooleanNegator.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(single, "productRepository.find(p\u2026ctId).isEmpty.map { !it }");
        return single;
    }

    @Override
    public Maybe<String> getLocalizedPrice(String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        // The result is empty, not an error, when the id was never registered.
        Maybe<String> maybe = productRepository.find(productId).map(LocalizedPriceMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(maybe, "productRepository.find(p\u2026.map { it.details.price }");
        return maybe;
    }

    @Override
    public Maybe<ProductPrice> getStorePrice(String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        // Uses the same lookup as getLocalizedPrice, but yields the amount, the text and the
        // currency together.
        Maybe<ProductPrice> maybe = productRepository.find(productId).map(ProductPriceMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(maybe, "productRepository.find(p\u2026)\n            }\n        }");
        return maybe;
    }

    @Override
    public Completable purchase(String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        // The purchase chain runs find, withClient, withActivity, then doPurchase. An unknown id
        // or a missing client completes without launching, while a missing activity errors with
        // IllegalStateException.
        Maybe maybe = productRepository.find(productId);

        // Function references to the private steps, adapted to Rx functions
        final class WithClientReference extends FunctionReference
                implements Function1 {
            /**
             * Binds this service as the receiver with arity 1, so invoke forwards to the private
             * withClient.
             */
            WithClientReference(StoreProductsService service) {
                super(1, service);
            }

            public final Maybe<Pair<BillingClient, VerifiedProduct>> invoke(VerifiedProduct p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                return ((StoreProductsService) receiver).withClient(p1);
            }

            /**
             * The name, owner and signature identify the referenced method for Kotlin reflection
             * and must match withClient if it is renamed or retyped.
             */
            @Override
            public final String getName() {
                return "withClient";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(StoreProductsService.class);
            }

            @Override
            public final String getSignature() {
                return "withClient(Lcom/drabenex/billingv2/infrastructure/repository/VerifiedProduct;)Lio/reactivex/Maybe;";
            }

            @Override
            public Object invoke(Object product) {
                // This is the untyped entry point reached through Function1; it casts and
                // delegates, so a wrong element type fails with ClassCastException.
                return invoke((VerifiedProduct) product);
            }
        }
        WithClientReference withClientReference = new WithClientReference(this);
        // Each found product is replaced by a (client, product) pair; if there is no client, the
        // chain becomes empty.
        Maybe withClientMaybe = maybe.flatMap(new KotlinFunctionAdapter(withClientReference));

        final class WithActivityReference extends FunctionReference implements Function1 {
            WithActivityReference(StoreProductsService service) {
                super(1, service);
            }

            public final MaybeSource<Pair<Activity, Pair<BillingClient, VerifiedProduct>>> invoke(Pair<? extends BillingClient, VerifiedProduct> p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                return ((StoreProductsService) receiver).withActivity(p1);
            }

            /**
             * These must match withActivity, just as the reference above matches withClient.
             */
            @Override
            public final String getName() {
                return "withActivity";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(StoreProductsService.class);
            }

            @Override
            public final String getSignature() {
                return "withActivity(Lkotlin/Pair;)Lio/reactivex/MaybeSource;";
            }

            @Override
            public Object invoke(Object pair) {
                return invoke((Pair) pair);
            }
        }
        WithActivityReference withActivityReference = new WithActivityReference(this);
        // Puts the activity in front of the pair. This is the only step where a missing piece
        // errors instead of leaving the chain empty.
        Maybe withActivityMaybe = withClientMaybe.flatMap(new KotlinFunctionAdapter(withActivityReference));

        final class DoPurchaseReference extends FunctionReference implements Function1 {
            DoPurchaseReference(StoreProductsService service) {
                super(1, service);
            }

            public final Completable invoke(Pair<? extends Activity, ? extends Pair<? extends BillingClient, VerifiedProduct>> p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                return ((StoreProductsService) receiver).doPurchase(p1);
            }

            /**
             * These must match doPurchase if its name or parameter type changes.
             */
            @Override
            public final String getName() {
                return "doPurchase";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(StoreProductsService.class);
            }

            @Override
            public final String getSignature() {
                return "doPurchase(Lkotlin/Pair;)Lio/reactivex/Completable;";
            }

            @Override
            public Object invoke(Object pair) {
                return invoke((Pair) pair);
            }
        }
        DoPurchaseReference doPurchaseReference = new DoPurchaseReference(this);
        // The Completable only signals that the launch call returned, or carries the exception it
        // threw.
        Completable completable = withActivityMaybe.flatMapCompletable(new KotlinFunctionAdapter(doPurchaseReference));
        Intrinsics.checkExpressionValueIsNotNull(completable, "productRepository.find(p\u2026Completable(::doPurchase)");
        return completable;
    }

    @Override
    public Completable registerProducts(List<String> products) {
        Intrinsics.checkParameterIsNotNull(products, "products");
        // Queries SKU details for the ids with the current client, then saves the resulting
        // verified products. With no client it completes without saving, and a failed query errors
        // with ProductsNotRegisteredException.
        Completable completable = clientRepository.get().flatMapSingle(new Function<BillingClient, Single<List<VerifiedProduct>>>() {
            @Override
            public final Single<List<VerifiedProduct>> apply(BillingClient client) {
                Intrinsics.checkParameterIsNotNull(client, "client");
                // The query starts only when flatMapSingle subscribes to this inner Single.
                return querySkuDetails(client, products);
            }
        }).observeOn(Schedulers.io()).flatMapCompletable(new Function<List<VerifiedProduct>, Completable>() {
            @Override
            public final Completable apply(List<VerifiedProduct> details) {
                Intrinsics.checkParameterIsNotNull(details, "details");
                // The whole list is handed over in one call.
                return productRepository.saveAll(details);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "clientRepository.get()\n \u2026sitory.saveAll(details) }");

        return completable;
    }

    public StoreProductsService(ClientRepository clientRepository, ProductRepository productRepository, ActivityRegister activityRegister) {
        // All three collaborators are required; a null one throws here at construction.
        Intrinsics.checkParameterIsNotNull(clientRepository, "clientRepository");
        Intrinsics.checkParameterIsNotNull(productRepository, "productRepository");
        Intrinsics.checkParameterIsNotNull(activityRegister, "activityRegister");
        this.clientRepository = clientRepository;
        this.productRepository = productRepository;
        this.activityRegister = activityRegister;
    }

    /**
     * Unpacks (activity, (client, product)) and launches the billing flow for the product's
     * details. Running this inside fromCallable means the launch happens at subscription and any
     * exception becomes the Completable's error.
     */
    private final Completable doPurchase(Pair<? extends Activity, ? extends Pair<? extends BillingClient, VerifiedProduct>> fullData) {
        Completable msg = Completable.fromCallable(new Callable<Object>() {
            @Override
            public final BillingResult call() {
                Pair pair = fullData;
                Activity activity = (Activity) pair.getFirst();
                Pair clientAndProduct = (Pair) pair.getSecond();
                BillingClient client = (BillingClient) clientAndProduct.getFirst();
                VerifiedProduct product = (VerifiedProduct) clientAndProduct.getSecond();
                return client.launchBillingFlow(activity, toBillingFlowParams(product.getDetails()));
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(msg, "Completable.fromCallable\u2026tails.details))\n        }");
        return msg;
    }

    /**
     * Each subscription issues a new asynchronous query. The Single settles when the handler
     * receives the callback.
     */
    private final Single<List<VerifiedProduct>> querySkuDetails(BillingClient client, List<String> products) {
        Single single = Single.create(new SingleOnSubscribe() {
            @Override
            public final void subscribe(SingleEmitter it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                client.querySkuDetailsAsync(buildSkuDetailsParams(products), new SkuDetailsResponseHandler(it));
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.create {\n        \u2026)\n            }\n        }");
        return single;
    }

    private final List<Purchase> queryPurchases(BillingClient client) {
        // Must stay the same product type as buildSkuDetailsParams, or registered products and
        // pending purchases diverge.
        // Play Billing answers only asynchronously now: the caller's thread (io) waits for it.
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
        // Wraps the asynchronous query in a Single and waits on it, returning the purchases list
        // that the callback delivers.
        return Single.<List<Purchase>>create(emitter -> client.queryPurchasesAsync(params,
                (result, purchases) -> emitter.onSuccess(purchases))).blockingGet();
    }

    /**
     * Requests details for exactly the given ids, as in-app products.
     */
    private final SkuDetailsParams buildSkuDetailsParams(List<String> products) {
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(products);
        builder.setType("inapp");
        SkuDetailsParams params = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(params, "SkuDetailsParams.newBuil\u2026nt.SkuType.INAPP).build()");
        return params;
    }

    /**
     * The flow params carry only the SKU details, with no other purchase options set.
     */
    private final BillingFlowParams toBillingFlowParams(SkuDetails skuDetails) {
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(skuDetails);
        return builder.build();
    }

    /**
     * Fallback for an empty activity register. It never yields an activity, only the
     * missing-activity error.
     */
    private final MaybeSource<Activity> activityObservable() {
        return MissingActivitySource.INSTANCE;
    }

    /**
     * Pairs the product with the client if one is available; otherwise the result is empty.
     */
    private final Maybe<Pair<BillingClient, VerifiedProduct>> withClient(VerifiedProduct product) {
        return clientRepository.get().map(new ClientPairMapper<>(product));
    }

    private final MaybeSource<Pair<Activity, Pair<BillingClient, VerifiedProduct>>> withActivity(Pair<? extends BillingClient, VerifiedProduct> clientAndProduct) {
        // switchIfEmpty must come before map, so the error replaces emptiness before the (client,
        // product) pair is attached behind the activity.
        Maybe maybe = activityRegister.get().switchIfEmpty(activityObservable()).map(new ActivityPairMapper<>(clientAndProduct));
        Intrinsics.checkExpressionValueIsNotNull(maybe, "activityRegister.get()\n \u2026ity -> activity to data }");
        return maybe;
    }
}
