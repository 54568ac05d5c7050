/*
 * ShopManager is one shared instance. getInstance wires its collaborators and connects the billing
 * client, and onBillingSetupFinished stores the store's answer. Both registerProducts and a
 * successful setup lead to queryStoreProducts, which fills storeProducts; the price methods and
 * purchaseProduct read that map. A purchase flow records its product in launched. The store's
 * result then comes to onPurchasesUpdated, which hands paid purchases to confirm, and confirm
 * verifies each one with the server on a worker thread, consumes it and notifies the listeners on
 * the main thread.
 */
package com.drabenex.gamescommon.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.drabenex.gamescommon.BillingType;
import com.drabenex.gamescommon.CommonModule;
import com.drabenex.gamescommon.IBillingListener;
import com.drabenex.gamescommon.datasource.ShopDataSouce;
import com.drabenex.gamescommon.helper.ProductBillingResult;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.shop.dto.ConfirmationListDTO;
import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.gamescommon.shop.dto.ProductListDTO;
import com.drabenex.gamescommon.shop.dto.ProductPriceDTO;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The shop of the older screens: it keeps the products that the game's server lists, asks the store
 * (Play Billing) for their prices, buys them from the registered activity and has the server confirm
 * each purchase before the listeners hear of it. Where the store can't be reached (no Play Store,
 * tests) billing stays unsupported and nothing is paid.
 */
public class ShopManager implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Built once by getInstance(Context) and then returned to every caller.
     */
    private static ShopManager instance;

    protected AnalyticsLogger analyticsLogger;
    protected CredentialsManager credentialsManager;
    protected ShopDataSouce shopDataSource;
    protected AppUtils appUtils;
    protected Context appContext;

    /**
     * Copy-on-write, so a loop over the listeners works on a snapshot while listeners register or
     * unregister from any thread. A listener added twice is called twice.
     */
    private final List<IBillingListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Store details by product id, filled by queryStoreProducts. A product without an entry has no
     * store price and can't be bought.
     */
    private final Map<String, ProductDetails> storeProducts = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak, so a destroyed activity that never unregistered can still be collected. get() then
     * returns null, and purchases report the product as unavailable.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private ProductListDTO registeredProducts;
    private BillingClient client;
    /** The store's answer to the connection; null while it has not answered. */
    private Integer setupResponse;
    /**
     * Set when checkBillingSupported is called before the store has answered, so that
     * onBillingSetupFinished can report a failure at that point.
     */
    private boolean supportAsked;
    /** The products of the purchase flows that this shop launched: the store tells every client of each purchase. */
    private final Set<String> launched = ConcurrentHashMap.newKeySet();

    public static ShopManager getInstance() {
        return getInstance(CommonModule.provideApplicationContext());
    }

    /**
     * The collaborators and appContext are set before init, because init builds the billing client
     * from appContext; the instance is published only after that.
     */
    public static synchronized ShopManager getInstance(Context context) {
        if (instance == null) {
            ShopManager manager = new ShopManager();
            manager.analyticsLogger = AnalyticsLogger.getInstance();
            manager.credentialsManager = CredentialsManager.getInstance();
            manager.shopDataSource = ShopDataSouce.getInstance();
            manager.appUtils = AppUtils.getInstance();
            manager.appContext = context.getApplicationContext();
            manager.init();
            instance = manager;
        }
        return instance;
    }

    protected void init() {
        // This manager is the purchases listener, so purchase results reach onPurchasesUpdated,
        // and the answer to the connection arrives at onBillingSetupFinished.
        client = BillingClient.newBuilder(appContext).enablePendingPurchases().setListener(this).build();
        client.startConnection(this);
    }

    public BillingType getBillingType() {
        return BillingType.GOOGLE;
    }

    public void registerActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void unRegisterActivity(Activity activity) {
        // Only the activity currently registered is cleared, so an older activity that stops late
        // can't unregister the one that replaced it.
        if (this.activity.get() == activity) {
            this.activity = new WeakReference<>(null);
        }
    }

    public void registerListener(IBillingListener listener) {
        listeners.add(listener);
    }

    public void unRegisterListener(IBillingListener listener) {
        listeners.remove(listener);
    }

    /**
     * Play Billing hands purchases to onPurchasesUpdated, not to the activity: nothing here is for the shop.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Tells the listeners when the store can't sell; while the store has not answered, its answer tells. */
    public void checkBillingSupported() {
        if (setupResponse == null) {
            supportAsked = true;
        } else if (setupResponse != BillingResponseCode.OK) {
            for (IBillingListener listener : listeners) listener.onBillingUnsupported();
        }
    }

    public ProductListDTO getRegisteredProducts() {
        return registeredProducts;
    }

    public void registerProducts(List<? extends ProductDTO> products) {
        ProductListDTO dto = new ProductListDTO();
        dto.setList(new ArrayList<>(products));
        registerProducts(dto);
    }

    public void registerProducts(ProductListDTO products) {
        registeredProducts = products;
        // Asks the store for prices now if the connection is already up; otherwise
        // onBillingSetupFinished asks once it is.
        queryStoreProducts();
    }

    public String getLocalizedPrice(ProductDTO product, String currencyPrefix) {
        ProductDetails.OneTimePurchaseOfferDetails offer = offerOf(product.getProductId());
        // Until the store's details arrive, or for a product the store doesn't know, the server
        // price follows the prefix: "US$" and 0.99 give "US$0.99".
        return offer != null ? offer.getFormattedPrice() : currencyPrefix + product.getPrice();
    }

    public ProductPriceDTO getStorePrice(ProductDTO product, String currencyPrefix) {
        ProductDetails.OneTimePurchaseOfferDetails offer = offerOf(product.getProductId());
        if (offer == null) {
            // Fallback: a prefix of "$ " and a price of 1.99 give the text "$ 1.99" and the
            // currency "$" (the prefix trimmed).
            return new ProductPriceDTO(product.getPrice(), currencyPrefix + product.getPrice(), currencyPrefix.trim());
        }
        // Converts micros to units, so 1990000 micros give 1.99.
        return new ProductPriceDTO(offer.getPriceAmountMicros() / 1000000f, offer.getFormattedPrice(), offer.getPriceCurrencyCode());
    }

    public void purchaseProduct(String productId) {
        Activity current = activity.get();
        ProductDetails details = storeProducts.get(productId);
        // The connection is checked first, so while billing is down the error is
        // BILLING_UNAVAILABLE even for an unknown product.
        if (setupResponse == null || setupResponse != BillingResponseCode.OK) {
            notifyError(new ProductBillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing unavailable"));
        } else if (current == null || details == null) {
            notifyError(new ProductBillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "Product unavailable: " + productId));
        } else {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(
                            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
                    .build();
            // This only opens the store's dialog; the outcome arrives later at onPurchasesUpdated.
            BillingResult result = client.launchBillingFlow(current, params);
            if (result.getResponseCode() == BillingResponseCode.OK) {
                // Recorded so that onPurchasesUpdated can tell this shop's purchases apart from
                // those of other billing clients.
                launched.add(productId);
            } else {
                notifyError(toProductResult(result));
            }
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // Stored before acting, so that the checkBillingSupported call below sees the answer
        // instead of waiting again.
        setupResponse = result.getResponseCode();
        if (setupResponse == BillingResponseCode.OK) {
            queryStoreProducts();
        } else if (supportAsked) {
            // Cleared before the call, so the pending question is answered only once.
            supportAsked = false;
            checkBillingSupported();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // From here on, purchaseProduct reports billing as unavailable, queryStoreProducts does
        // nothing, and checkBillingSupported reports unsupported.
        setupResponse = BillingResponseCode.SERVICE_DISCONNECTED;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (launched.isEmpty()) return; // another billing client's purchase
        if (result.getResponseCode() != BillingResponseCode.OK) {
            // A failed or cancelled result ends every launched purchase at once, since the result
            // doesn't name a product.
            launched.clear();
            notifyError(toProductResult(result));
        } else if (purchases != null) {
            for (Purchase purchase : purchases) {
                // removeAll is true when any of the purchase's products was launched here, and it
                // drops them. For example, if launched holds coins_100, a PURCHASED purchase of
                // coins_100 is confirmed and launched becomes empty. A pending purchase is dropped
                // without confirmation.
                if (launched.removeAll(purchase.getProducts())
                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) confirm(purchase);
            }
        }
    }

    /** The server confirms the purchase off the main thread; then the store consumes it and the listeners hear. */
    private void confirm(final Purchase purchase) {
        new Thread(() -> {
            try {
                // This is a blocking server call, hence the worker thread. The store's JSON and
                // signature go to the server unchanged.
                ConfirmationListDTO confirmation = shopDataSource.confirmTransaction(purchase.getOriginalJson(), purchase.getSignature());
                if (confirmation == null) throw new IllegalStateException("Purchase not confirmed: " + purchase.getOrderId());
                if (client != null) {
                    // The purchase is consumed only after the server confirmed it, so an
                    // unconfirmed purchase stays with the store. The consume result is not used.
                    client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (r, token) -> { });
                }
                // Listeners get the first product id, or null when the purchase names none.
                String productId = purchase.getProducts().isEmpty() ? null : purchase.getProducts().get(0);
                mainHandler.post(() -> {
                    for (IBillingListener listener : listeners) listener.onPurchaseSucceeded(productId);
                });
            } catch (RuntimeException e) {
                // A null confirmation or a failing server call ends up here; the listeners hear of
                // it on the main thread.
                analyticsLogger.onException(e);
                mainHandler.post(() -> {
                    for (IBillingListener listener : listeners) listener.onApiVerificationException(e);
                });
            }
        }).start();
    }

    private void queryStoreProducts() {
        // Needs both a product list and an OK connection. Whichever of registerProducts and
        // onBillingSetupFinished comes last runs the query.
        if (client == null || registeredProducts == null || registeredProducts.getList() == null
                || setupResponse == null || setupResponse != BillingResponseCode.OK) return;
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (ProductDTO product : registeredProducts.getList()) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(product.getProductId()).setProductType(BillingClient.ProductType.INAPP).build());
        }
        // A registered list with no products sends no query.
        if (products.isEmpty()) return;
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (result, details) -> {
                    // On failure the earlier details stay, and products without details keep their
                    // fallback prices.
                    if (result.getResponseCode() != BillingResponseCode.OK) return;
                    // Entries are added or replaced but never removed, so a product dropped from
                    // the registered list keeps its store details.
                    for (ProductDetails item : details) storeProducts.put(item.getProductId(), item);
                });
    }

    private ProductDetails.OneTimePurchaseOfferDetails offerOf(String productId) {
        ProductDetails details = storeProducts.get(productId);
        return details == null ? null : details.getOneTimePurchaseOfferDetails();
    }

    private void notifyError(ProductBillingResult result) {
        // Unlike confirm, errors are delivered on the calling thread, not posted to the main
        // handler.
        for (IBillingListener listener : listeners) listener.onPurchaseError(result);
    }

    private static ProductBillingResult toProductResult(BillingResult result) {
        return new ProductBillingResult(result.getResponseCode(), result.getDebugMessage());
    }
}
