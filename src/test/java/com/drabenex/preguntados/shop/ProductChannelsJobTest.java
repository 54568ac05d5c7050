package com.drabenex.preguntados.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.ProxyBillingActivity;
import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.profile.JobSteps;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import gameserver.AppSettings;
import gameserver.GameServer;
import gameserver.Inventory;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;

/**
 * From the start, with the products preloaded (their toggles on), the Dart side asks the product price, purchase and
 * subscription channels about the server's products: a price gives the server's amount and the store's localized
 * price. A purchase or a subscription from the dashboard opens the store's purchase sheet, which the player leaves
 * unpaid: the channel answers the cancellation and nothing is credited; a purchase without a product starts nothing.
 * A product that the server does not sell has no price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class ProductChannelsJobTest {

    private static final String PRICE = "com.drabenex.preguntados.flutter_module/product_price";
    private static final String PURCHASE = "com.drabenex.preguntados.flutter_module/purchase";
    private static final String SUBSCRIPTION = "com.drabenex.preguntados.flutter_module/subscription";

    @Test
    public void pricesComeFromTheServerAndOnlyPaidPurchasesCredit() {
        GameServer server = ProApplicationStart.server;
        server.area(AppSettings.class).toggles.put("is_products_preload_enabled", true);
        server.area(AppSettings.class).toggles.put("is_products_preload_in_channel_enabled", true);
        DashboardTabsActivity dashboard = ProApplicationStart.register("buyer@example.com");
        FlutterEngine engine = DartSide.dashboardEngine(dashboard);

        assertEquals(true, DartSide.callFromDart(engine, PRICE, "hasProductsPricesAvailable").get(1));
        Map<?, ?> gems = (Map<?, ?>) DartSide.callFromDart(engine, PRICE, "getProductPrice", product("com.drabenex.preguntados.32gems")).get(1);
        assertEquals("4.99", gems.get("server"));
        assertEquals("$4.99", gems.get("localized"));
        Map<?, ?> coins = (Map<?, ?>) DartSide.callFromDart(engine, SUBSCRIPTION, "getProductPrice", product("com.drabenex.preguntados.120coins")).get(1);
        assertEquals("0.99", coins.get("server"));
        assertEquals(false, coins.get("has_free_trial"));

        // the player closes each purchase sheet unpaid: the purchase's own error, the cancellation
        assertEquals(Arrays.asList(1, "5001", "unknown", "unknown"), answered(engine, PURCHASE, "purchase", "com.drabenex.preguntados.32gems"));
        assertEquals(Arrays.asList(1, "5001", "unknown", "unknown"), answered(engine, SUBSCRIPTION, "subscribe", "com.drabenex.preguntados.120coins"));
        // a purchase without a product starts nothing
        AtomicReference<Object> none = fromDart(engine, PURCHASE, "purchase", new HashMap<>());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(none.get());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Map<String, Integer> amounts = server.area(Inventory.class).of(server.playerByEmail("buyer@example.com"));
        assertEquals(0, (int) amounts.getOrDefault("gems", 0));
        assertEquals(0, (int) amounts.getOrDefault("coins", 0));

        // the player pays: the server credits the gems, the channel answers success and the success dialog shows
        ProApplicationStart.store.payNextPurchase();
        assertEquals(Arrays.asList(0, null), answered(engine, PURCHASE, "purchase", "com.drabenex.preguntados.12gems"));
        JobSteps.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), dashboard.getString(R.string.purchase_success));
        assertEquals(12, (int) amounts.get("gems"));
        ProApplicationStart.store.payNextPurchase();
        Map<?, ?> subscribed = (Map<?, ?>) answered(engine, SUBSCRIPTION, "subscribe", "com.drabenex.preguntados.monthly").get(1);
        assertEquals("active", subscribed.get("status"));

        List<?> unknown = DartSide.callFromDart(engine, PRICE, "getProductPrice", product("com.drabenex.preguntados.gems_999"));
        assertEquals(1, unknown.get(0));
        assertEquals("5000", unknown.get(1));
    }

    /** Dart's purchase call for the product: the store's purchase sheet opens, the player answers it; the reply. */
    private static List<?> answered(FlutterEngine engine, String channel, String method, String id) {
        AtomicReference<Object> reply = fromDart(engine, channel, method, product(id));
        ProxyBillingActivity sheet = (ProxyBillingActivity) AppStart.next(ProxyBillingActivity.class);
        ProApplicationStart.store.answer(sheet);
        AppStart.until(() -> reply.get() != null);
        assertTrue(sheet.isFinishing());
        return (List<?>) reply.get();
    }

    /** Sends the method call as Dart would, without waiting: the reference gets the decoded reply. */
    private static AtomicReference<Object> fromDart(FlutterEngine engine, String channel, String method, Object arguments) {
        AtomicReference<Object> reply = new AtomicReference<>();
        StandardMessageCodec codec = StandardMessageCodec.INSTANCE;
        engine.getDartExecutor().handleMessageFromDart(channel, codec.encodeMessage(Arrays.asList(method, arguments)),
                answer -> reply.set(codec.decodeMessage(answer)));
        return reply;
    }

    private static Map<String, Object> product(String id) {
        Map<String, Object> product = new HashMap<>();
        product.put("productId", id);
        return product;
    }
}
