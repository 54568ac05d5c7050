package com.drabenex.preguntados.minishop.v7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.ProxyBillingActivity;
import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.shop.ProApplicationStart;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gameserver.AppSettings;
import gameserver.GameServer;
import gameserver.Inventory;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * From the start, the Dart side asks for mini shops: preguntados://minishop?trigger=lives opens the lives mini shop,
 * whose offer shows the store's price, and the mini shops channel's show for coins opens the coins mini shop (show
 * answers true) with the server's two coin offers at the store's prices. Tapping an offer goes to the store's
 * purchase, which the player leaves unpaid: the mini shop stays open with no message and the inventory stays as it
 * was. A show without a trigger is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class MiniShopJobTest {

    private static final String CHANNEL = "com.drabenex.preguntados.flutter_module/minishops";

    @Test
    public void theMiniShopsShowTheStoresOffersAndAnUnpaidPurchaseGivesNothing() {
        GameServer server = ProApplicationStart.server;
        server.area(AppSettings.class).toggles.put("is_billing_v2_all_features_enabled", true);
        DashboardTabsActivity dashboard = ProApplicationStart.register("minishop@example.com");
        FlutterEngine engine = DartSide.dashboardEngine(dashboard);

        Map<String, Object> link = new HashMap<>();
        link.put("scheme", "preguntados");
        link.put("deeplink", "minishop");
        link.put("trigger", "lives");
        DartSide.callFromDart(engine, "com.drabenex.preguntados.flutter_module/deeplink", "navigate", link);
        View lives = AppStart.dialog(dashboard, "credits-minishop").requireView();
        assertEquals("5 lives", ((TextView) lives.findViewById(R.id.amount)).getText().toString());
        assertEquals("$0.99", ((TextView) lives.findViewById(R.id.purchase_button)).getText().toString());

        Map<String, Object> coins = new HashMap<>();
        coins.put("trigger", "coins");
        assertEquals(Arrays.asList(0, true), DartSide.callFromDart(engine, CHANNEL, "show", coins));
        DialogFragment coinsShop = AppStart.dialog(dashboard, "coins");
        TextView cheaper = coinsShop.requireView().findViewById(R.id.purchase_button_one);
        TextView dearer = coinsShop.requireView().findViewById(R.id.purchase_button_two);
        assertEquals("$0.99", cheaper.getText().toString());
        assertEquals("$1.99", dearer.getText().toString());

        cheaper.performClick();
        ProxyBillingActivity purchase = (ProxyBillingActivity) AppStart.next(ProxyBillingActivity.class);
        ProApplicationStart.store.answer(purchase);
        AppStart.until(purchase::isFinishing);
        assertTrue(coinsShop.getDialog().isShowing());
        assertNull(ShadowToast.getLatestToast());
        assertEquals(Map.of("lives", 5), server.area(Inventory.class).of(server.playerByEmail("minishop@example.com")));

        List<?> refused = DartSide.callFromDart(engine, CHANNEL, "show", new HashMap<>());
        assertEquals(Arrays.asList(1, "1001", "Missing trigger", null), refused);
    }
}
