package com.drabenex.preguntados.minishop.v7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;

import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.shop.ProApplicationStart;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gameserver.AppSettings;
import gameserver.GameServer;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * From the start, the Dart side asks for a mini shop: preguntados://minishop?trigger=lives, then the mini shops
 * channel's show for coins. The app asks the server for the trigger's mini shop (v7) and for the catalogue that prices
 * it; with no store to register the products in, billing is unsupported and no mini shop opens (show answers false).
 * A show without a trigger is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class MiniShopJobTest {

    private static final String CHANNEL = "com.drabenex.preguntados.flutter_module/minishops";

    @Test
    public void theMiniShopsAskTheServerAndOpenNoneWithoutAStore() {
        GameServer server = ProApplicationStart.server;
        server.area(AppSettings.class).toggles.put("is_billing_v2_all_features_enabled", true);
        DashboardTabsActivity dashboard = ProApplicationStart.register("minishop@example.com");
        FlutterEngine engine = DartSide.dashboardEngine(dashboard);
        long me = server.playerByEmail("minishop@example.com").id;

        Map<String, Object> link = new HashMap<>();
        link.put("scheme", "preguntados");
        link.put("deeplink", "minishop");
        link.put("trigger", "lives");
        DartSide.callFromDart(engine, "com.drabenex.preguntados.flutter_module/deeplink", "navigate", link);
        AppStart.until(() -> server.requests().contains("GET /api/users/" + me + "/v7/minishop?trigger=LIVES&userLanguage=EN 200")
                && server.requests().stream().anyMatch(r -> r.startsWith("GET /api/users/" + me + "/common-products")));

        Map<String, Object> coins = new HashMap<>();
        coins.put("trigger", "coins");
        assertEquals(Arrays.asList(0, false), DartSide.callFromDart(engine, CHANNEL, "show", coins));
        assertTrue(server.requests().contains("GET /api/users/" + me + "/v7/minishop?trigger=coins&userLanguage=EN 200"));
        assertTrue(dashboard.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));

        List<?> refused = DartSide.callFromDart(engine, CHANNEL, "show", new HashMap<>());
        assertEquals(Arrays.asList(1, "1001", "Missing trigger", null), refused);
    }
}
