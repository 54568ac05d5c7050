/*
 * Runs the shop manager against billing results the test builds itself, with no store connection.
 * Each test first delivers a setup result, then drives purchases directly and through
 * ShopManagerService. A registered IBillingListener records every callback as a short string in
 * heard. One equality check therefore covers both which callbacks fired and their order.
 */
package com.drabenex.gamescommon.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.drabenex.gamescommon.CommonModule;
import com.drabenex.gamescommon.IBillingListener;
import com.drabenex.gamescommon.helper.ProductBillingResult;
import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.preguntados.rest.Rest;
import com.drabenex.preguntados.factory.ShopManagerInstanceProvider;
import com.drabenex.preguntados.shop.ShopManagerService;
import com.drabenex.preguntados.shop.domain.model.exception.BillingUnsupportedException;
import com.drabenex.tools.ToolModule;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The older screens' shop, as the shop dialogs and ShopManagerService reach it; the store's answers are the test's own calls. */
@RunWith(RobolectricTestRunner.class)
public class ShopManagerTest {

    /**
     * Callbacks in arrival order, each as a word and its argument.
     */
    private final List<String> heard = new ArrayList<>();
    private final IBillingListener listener = new IBillingListener() {
        @Override public void onPurchaseSucceeded(String item) { heard.add("bought " + item); }
        @Override public void onPurchaseError(ProductBillingResult result) { heard.add("error " + result.getResponse()); }
        @Override public void onBillingUnsupported() { heard.add("unsupported"); }
        @Override public void onApiVerificationException(Exception e) { heard.add("unverified"); }
    };
    private ShopManager manager;

    @Before
    public void setUp() {
        CommonModule.init(RuntimeEnvironment.getApplication());
        ToolModule.init(RuntimeEnvironment.getApplication());
        // No call reaches the game's server here; its address is this machine.
        Rest.INSTANCE.init(() -> "http://localhost/");
        manager = ShopManagerInstanceProvider.provide();
    }

    /**
     * Builds a result carrying only the response code.
     */
    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    @Test
    public void withoutTheStoreNothingIsSoldAndPricesComeFromTheServerList() {
        // BILLING_UNAVAILABLE from setup marks the store as missing for every step below.
        manager.onBillingSetupFinished(result(BillingResponseCode.BILLING_UNAVAILABLE));
        ShopManagerService service = new ShopManagerService(manager);
        // Parsed from JSON so the product carries the server's field names product_id and price.
        ProductDTO coins = new Gson().fromJson("{\"product_id\":\"coins_1\",\"price\":0.99}", ProductDTO.class);

        service.products(Collections.singletonList(coins)).test().assertComplete();
        // The manager keeps the very object passed in.
        assertSame(coins, manager.getRegisteredProducts().getList().get(0));
        // Without the store, the price is the prefix followed by the server price, so "USD " and
        // 0.99 give "USD 0.99".
        assertEquals("USD 0.99", service.getLocalizedPrice(coins, "USD ").blockingGet());
        assertEquals(0.99f, service.getStorePrice(coins, "USD ").blockingGet().getPrice(), 0f);

        // Through the service, the purchase fails as an error on the Rx stream instead of a
        // listener callback.
        service.purchase("coins_1").test().assertError(BillingUnsupportedException.class);

        manager.registerListener(listener);
        manager.checkBillingSupported();
        manager.purchaseProduct("coins_1");
        manager.unRegisterListener(listener);
        // The service purchase above left no trace because the listener was not yet registered;
        // the two entries come from checkBillingSupported and purchaseProduct, in that order.
        assertEquals(java.util.Arrays.asList("unsupported", "error " + BillingResponseCode.BILLING_UNAVAILABLE), heard);
    }

    @Test
    public void withTheStoreUpAnUnknownProductIsAnErrorAndAnotherClientsPurchaseIsNotHeard() {
        // With an OK setup, checkBillingSupported adds nothing to heard.
        manager.onBillingSetupFinished(result(BillingResponseCode.OK));
        manager.registerListener(listener);
        manager.checkBillingSupported();
        // not_listed was never registered, so the purchase fails with ITEM_UNAVAILABLE.
        manager.purchaseProduct("not_listed");
        // the store tells every billing client: a cancel of a flow that this shop did not launch is not its own
        manager.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        manager.unRegisterListener(listener);
        // Only the unknown product's error is heard; the cancel added no entry.
        assertEquals(Collections.singletonList("error " + BillingResponseCode.ITEM_UNAVAILABLE), heard);
    }
}
