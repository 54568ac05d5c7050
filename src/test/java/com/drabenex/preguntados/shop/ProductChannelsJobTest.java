package com.drabenex.preguntados.shop;

import static org.junit.Assert.assertEquals;

import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gameserver.AppSettings;
import gameserver.GameServer;
import gameserver.Inventory;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * From the start, with the products preloaded (their toggles on), the Dart side asks the product price, purchase and
 * subscription channels about the server's products: a price gives the server's amount and the store's localized
 * price, and a purchase or a subscription from the dashboard is refused (no screen is registered with billing to launch
 * the store's purchase from) and pays nothing. A product that the server does not sell has no price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class ProductChannelsJobTest {

    private static final String PRICE = "com.drabenex.preguntados.flutter_module/product_price";
    private static final String PURCHASE = "com.drabenex.preguntados.flutter_module/purchase";
    private static final String SUBSCRIPTION = "com.drabenex.preguntados.flutter_module/subscription";

    @Test
    public void pricesComeFromTheServerAndPurchasesPayNothing() {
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

        List<?> purchase = DartSide.callFromDart(engine, PURCHASE, "purchase", product("com.drabenex.preguntados.32gems"));
        assertEquals(1, purchase.get(0));
        assertEquals("5001", purchase.get(1));
        List<?> subscription = DartSide.callFromDart(engine, SUBSCRIPTION, "subscribe", product("com.drabenex.preguntados.120coins"));
        assertEquals("5001", subscription.get(1));
        Map<String, Integer> amounts = server.area(Inventory.class).of(server.playerByEmail("buyer@example.com"));
        assertEquals(0, (int) amounts.getOrDefault("gems", 0));
        assertEquals(0, (int) amounts.getOrDefault("coins", 0));

        List<?> unknown = DartSide.callFromDart(engine, PRICE, "getProductPrice", product("com.drabenex.preguntados.gems_999"));
        assertEquals(1, unknown.get(0));
        assertEquals("5000", unknown.get(1));
    }

    private static Map<String, Object> product(String id) {
        Map<String, Object> product = new HashMap<>();
        product.put("productId", id);
        return product;
    }
}
