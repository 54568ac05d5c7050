/*
 * Loads the shop catalogue and hands it to callers as reactive streams. findAll calls
 * requestProductsIfNeeded, which starts a fetch unless one is already running, then returns
 * productsSubject. fetchProducts builds one published request whose valid DTOs go two ways. The
 * shop branch registers them with shopService, maps them to Product objects and completes the
 * subject, while the billing branch registers them with billingService. A failure in either branch
 * reaches onProductsFailed, and every other find method is built on findAll through
 * shopProductsFilter.
 */
package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.gamescommon.shop.dto.ProductListDTO;
import com.drabenex.preguntados.shop.ShopService;
import com.drabenex.preguntados.shop.domain.client.ProductClient;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.shop.domain.service.BillingService;
import com.drabenex.preguntados.shop.infrastructure.filter.ProductListFilter;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.subjects.AsyncSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ApiProductRepository implements Products {
    private final ProductClient productClient;
    private final ShopService shopService;
    private final ShopProductsFilter shopProductsFilter;
    private final ShopProductMapper shopProductMapper;
    private final BillingService billingService;
    private final Function0<Long> getUserId;
    private final String appType;
    private final String appStoreName;
    /**
     * Set when fetchProducts starts and cleared by both onProductsReceived and onProductsFailed,
     * so it blocks only requests that overlap one still in flight, not later ones.
     */
    private boolean requestInProgress;
    /**
     * Decides which DTOs from the endpoint survive filterValidProducts; the one instance is reused
     * for every fetch.
     */
    private final ProductListFilter productListFilter = new ProductListFilter();
    /**
     * Holds the mapped product list for callers of findAll. As an AsyncSubject it emits nothing
     * until onComplete, then gives its last list to current and later subscribers. After an error
     * it is swapped for a new subject, so callers who subscribed earlier stay on the failed one.
     */
    private AsyncSubject<List<Product>> productsSubject;

    public ApiProductRepository(ProductClient productClient, ShopService shopService,
                                ShopProductsFilter shopProductsFilter, ShopProductMapper shopProductMapper,
                                BillingService billingService, Function0<Long> getUserId,
                                String appType, String appStoreName) {
        // Each dependency is checked here, so a null argument fails at construction with the
        // parameter's name rather than later inside a stream callback.
        Intrinsics.checkParameterIsNotNull(productClient, "productClient");
        Intrinsics.checkParameterIsNotNull(shopService, "shopService");
        Intrinsics.checkParameterIsNotNull(shopProductsFilter, "shopProductsFilter");
        Intrinsics.checkParameterIsNotNull(shopProductMapper, "shopProductMapper");
        Intrinsics.checkParameterIsNotNull(billingService, "billingService");
        Intrinsics.checkParameterIsNotNull(getUserId, "getUserId");
        Intrinsics.checkParameterIsNotNull(appType, "appType");
        Intrinsics.checkParameterIsNotNull(appStoreName, "appStoreName");

        this.productClient = productClient;
        this.shopService = shopService;
        this.shopProductsFilter = shopProductsFilter;
        this.shopProductMapper = shopProductMapper;
        this.billingService = billingService;
        this.getUserId = getUserId;
        this.appType = appType;
        this.appStoreName = appStoreName;

        // Created up front so findAll can return a subject before any request has finished.
        productsSubject = AsyncSubject.create();
    }


    /**
     * Subscribes two independent chains to one ConnectableObservable: the shop branch
     * (registerProducts, then onProductsReceived) and the billing branch
     * (billingService.register). Both subscribe before connect, so the single emitted list reaches
     * each of them; a subscriber added after connect could miss that one emission. Errors from
     * either chain reach onProductsFailed.
     */
    private void fetchProducts() {
        ConnectableObservable<List<ProductDTO>> products = createProductsObservable();
        // Adapts registerProducts to a Kotlin Function1 so it can feed flatMap; the name and
        // signature strings only describe it to Kotlin reflection, and calls go through invoke.
        final class RegisterInShopManagerFunction extends FunctionReference implements Function1 {
            public final Observable<List<ProductDTO>> invoke(List<? extends ProductDTO> products) {
                Intrinsics.checkParameterIsNotNull(products, "p1");
                return ((ApiProductRepository) this.receiver).registerProducts(products);
            }

            @Override
            public Object invoke(Object products) {
                return invoke((List<? extends ProductDTO>) products);
            }

            RegisterInShopManagerFunction(ApiProductRepository $receiver) {
                super(1, $receiver);
            }

            @Override
            public final String getName() {
                return "registerInShopManager";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(ApiProductRepository.class);
            }

            @Override
            public final String getSignature() {
                return "registerInShopManager(Ljava/util/List;)Lio/reactivex/Observable;";
            }
        }
        RegisterInShopManagerFunction registerFunction = new RegisterInShopManagerFunction(this);
        // A list reaches onNext only after registerProducts has registered it with shopService and
        // re-emitted it.
        Observable productsObservable = products.flatMap(new Function1Mapper(registerFunction))
                 .compose(RXUtils.applySchedulers());
        // Routes each registered list to onProductsReceived and returns Unit, as a Function1
        // wrapping a void method must.
        final class ProductsReceivedFunction extends FunctionReference implements Function1 {
            public final void onProductsReceived(List<? extends ProductDTO> products) {
                Intrinsics.checkParameterIsNotNull(products, "p1");
                ((ApiProductRepository) this.receiver).onProductsReceived(products);
            }

            @Override
            public Object invoke(Object o1) {
                this.onProductsReceived((List) o1);
                return Unit.INSTANCE;
            }

            ProductsReceivedFunction(ApiProductRepository $receiver) {
                super(1, $receiver);
            }


            @Override
            public final String getName() {
                return "onProductsSuccessfullyReceived";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(ApiProductRepository.class);
            }

            @Override
            public final String getSignature() {
                return "onProductsSuccessfullyReceived(Ljava/util/List;)V";
            }
        }
        ProductsReceivedFunction receivedFunction = new ProductsReceivedFunction(this);
        Function1Consumer onNext = new Function1Consumer(receivedFunction);
        // Error path of the shop branch: a failure in the request, the filtering or the
        // shopService registration ends here.
        final class ProductsFailedFunction extends FunctionReference implements Function1 {
            @Override
            public Object invoke(Object o1) {
                invoke((Throwable) o1);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                Intrinsics.checkParameterIsNotNull(error, "p1");
                ((ApiProductRepository) this.receiver).onProductsFailed(error);
            }

            ProductsFailedFunction(ApiProductRepository $receiver) {
                super(1, $receiver);
            }


            @Override
            public final String getName() {
                return "onFailedProductsReceived";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(ApiProductRepository.class);
            }

            @Override
            public final String getSignature() {
                return "onFailedProductsReceived(Ljava/lang/Throwable;)V";
            }
        }
        ProductsFailedFunction failedFunction = new ProductsFailedFunction(this);
        Function1Consumer onError = new Function1Consumer(failedFunction);
        productsObservable.subscribe(onNext, onError);

        // Billing branch: the same published list is handed to billingService.register, and this
        // branch finishes when that Completable does.
        BillingRegisterFunction billingRegister = new BillingRegisterFunction(billingService);
        Completable billingCompletable = products.flatMapCompletable(new Function1Mapper(billingRegister))
                 .compose(RXUtils.applyCompletableSchedulers());
        // A successful billing registration needs no follow-up, so its completion is ignored.
        Action noOp = NoOpAction.INSTANCE;
        // Billing failures are handled like request failures and also go to onProductsFailed.
        final class ProductsFailedHandler extends FunctionReference implements Function1 {
            @Override
            public Object invoke(Object o1) {
                invoke((Throwable) o1);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                Intrinsics.checkParameterIsNotNull(error, "p1");
                ((ApiProductRepository) this.receiver).onProductsFailed(error);
            }

            ProductsFailedHandler(ApiProductRepository $receiver) {
                super(1, $receiver);
            }


            @Override
            public final String getName() {
                return "onFailedProductsReceived";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(ApiProductRepository.class);
            }

            @Override
            public final String getSignature() {
                return "onFailedProductsReceived(Ljava/lang/Throwable;)V";
            }
        }
        ProductsFailedHandler failedHandler = new ProductsFailedHandler(this);
        Function1Consumer onError1 = new Function1Consumer(failedHandler);
        billingCompletable.subscribe(noOp, onError1);
        // Both subscriptions share a single request, started here.
        products.connect();
    }



    /**
     * Asks productClient for the common catalogue with the user id read from getUserId at each
     * call, plus appType and appStoreName. Single.fromPublisher signals an error if that source
     * emits no item or more than one, so downstream gets exactly one response or a failure.
     */
    private Single<ProductListDTO> fetchCommonProducts() {
        Single<ProductListDTO> commonProducts = Single.fromPublisher(productClient.getCommonProducts(getUserId.invoke(), appType,
                 appStoreName).toFlowable());
        Intrinsics.checkExpressionValueIsNotNull(commonProducts, "productClient.getCommonP…), appType, appStoreName)");
        return commonProducts;
    }


    /**
     * Maps the response to its valid DTOs and publishes the result. Because of publish, nothing is
     * requested until connect is called, and every subscriber shares that one upstream call.
     */
    private ConnectableObservable<List<ProductDTO>> createProductsObservable() {
        ConnectableObservable products = fetchCommonProducts().toObservable().map(new Function() {
            public final List apply(ProductListDTO it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return ApiProductRepository.this.filterValidProducts(it);
            }

            @Override
            public Object apply(Object o1) {
                return apply((ProductListDTO) o1);
            }
        }).publish();
        Intrinsics.checkExpressionValueIsNotNull(products, "requestEndpoint.toObserv…               .publish()");
        return products;
    }


    /**
     * Lets overlapping findAll calls share the request in flight. For example, two findAll calls
     * before any response start one fetch, but a findAll after onProductsReceived starts another,
     * because the flag is cleared by then.
     */
    private void requestProductsIfNeeded() {
        if (!requestInProgress) {
            requestInProgress = true;
            fetchProducts();
        }
    }

    @Override
    public Observable<Product> find(final String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        // Emits, for each list from findAll, the product that shopProductsFilter.findProductById
        // picks for productId, so it emits when findAll does and fails when findAll fails.
        Observable product = findAll().map(new Function() {
            public final Product apply(List products) {
                Intrinsics.checkParameterIsNotNull(products, "products");
                return ApiProductRepository.this.shopProductsFilter.findProductById(productId, products);
            }

            @Override
            public Object apply(Object o1) {
                return apply((List) o1);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(product, "findAll().map { products…Id(productId, products) }");
        return product;
    }

    @Override
    public Observable<List<Product>> findAll() {
        // Returns the subject that is current at call time, not a copy; a later failure replaces
        // the field but not what this caller already holds.
        requestProductsIfNeeded();
        return productsSubject;
    }

    @Override
    public Observable<List<Product>> findAllCoins() {
        // Each findAllX method passes the findAll stream and a stateless predicate to
        // shopProductsFilter.filterProductsOrderedByPrice. They therefore share the same fetch and
        // differ only in which products pass.
        Observable<List<Product>> products = shopProductsFilter.filterProductsOrderedByPrice(findAll(), CoinProductFilter.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(products, "shopProductsFilter.filte…()) { it.isACoinProduct }");
        return products;
    }

    @Override
    public Observable<List<Product>> findAllCredits() {
        Observable<List<Product>> products = shopProductsFilter.filterProductsOrderedByPrice(findAll(), CreditProductFilter.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(products, "shopProductsFilter.filte…) { it.isACreditProduct }");
        return products;
    }

    @Override
    public Observable<List<Product>> findAllFeatures() {
        Observable<List<Product>> products = shopProductsFilter.filterProductsOrderedByPrice(findAll(), FeaturedProductFilter.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(products, "shopProductsFilter.filte…uct && !product.isAPack }");
        return products;
    }

    @Override
    public Observable<List<Product>> findAllGems() {
        Observable<List<Product>> products = shopProductsFilter.filterProductsOrderedByPrice(findAll(), GemProductFilter.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(products, "shopProductsFilter.filte…l()) { it.isAGemProduct }");
        return products;
    }

    @Override
    public Observable<List<Product>> findAllLives() {
        Observable<List<Product>> products = shopProductsFilter.filterProductsOrderedByPrice(findAll(), LiveProductFilter.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(products, "shopProductsFilter.filte…veOrExtendedLiveProduct }");
        return products;
    }

    @Override
    public Observable<List<Product>> findAllPiggyBanks() {
        Observable<List<Product>> products = shopProductsFilter.filterProductsOrderedByPrice(findAll(), PiggyBankProductFilter.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(products, "shopProductsFilter.filte… it.isAPiggyBankProduct }");
        return products;
    }

    @Override
    public Observable<List<Product>> findAllRightAnswers() {
        Observable<List<Product>> products = shopProductsFilter
                 .filterProductsOrderedByPrice(findAll(), RightAnswerProductFilter.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(products, "shopProductsFilter.filte…t.isARightAnswerPowerUp }");
        return products;
    }


    private Observable<List<ProductDTO>> registerProducts(final List<? extends ProductDTO> valid) {
        // Observable.fromCallable is lazy, so the same list is emitted only after
        // shopService.products(valid) completes. If that registration errors, the list is never
        // emitted and the error goes to the subscriber's onError.
        Observable registered = shopService.products(valid).andThen(Observable.fromCallable(new ValidProductsCallable(valid)));
        Intrinsics.checkExpressionValueIsNotNull(registered, "shopService.products(val…e.fromCallable { valid })");
        return registered;
    }


    /**
     * Copies the DTOs that productListFilter.isValid accepts into a new list, in their original
     * order. For example, a response of [A, B, C] where only B fails the check yields [A, C], and
     * an empty response yields an empty list.
     */
    private List<ProductDTO> filterValidProducts(ProductListDTO products) {
        Iterable productList = products.getList();
        Intrinsics.checkExpressionValueIsNotNull(productList, "products.list");
        Collection destination = (Collection) (new ArrayList());
        List list = (List) destination;
        Iterator iterator = productList.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            ProductDTO it = (ProductDTO) element;
            if (productListFilter.isValid(it)) {
                destination.add(element);
            }
        }

        return list;
    }


    private void onProductsReceived(List<? extends ProductDTO> products) {
        requestInProgress = false;
        // onNext alone reaches no subscriber, since an AsyncSubject emits its last value only on
        // completion. Once completed, later onNext and onComplete calls leave the cached list as
        // it is.
        productsSubject.onNext(shopProductMapper.toProducts$preguntados_googlePlayProRelease(products));
        productsSubject.onComplete();
    }


    /**
     * Reached from either branch of a fetch, so it can run after the shop branch has already
     * completed the subject, for example when only billing registration fails.
     */
    private void onProductsFailed(Throwable error) {
        requestInProgress = false;
        // A subject that already completed keeps its last loaded list.
        if (productsSubject.hasComplete()) {
            return;
        }
        // Current subscribers receive this error; the replacement created below is what later
        // findAll calls return.
        productsSubject.onError(error);
        // A failed subject is terminated, so the next request gets a fresh one.
        AsyncSubject<List<Product>> subject = AsyncSubject.create();
        productsSubject = subject;
    }
}
