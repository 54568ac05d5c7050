/*
 * The game server from ProApplicationStart holds the player's inventory as a map. The test changes
 * it, sends the link through the Dart side's deeplink channel, and waits until the server has
 * answered enough inventory requests. It then polls the wallet channel until the new coin amount
 * shows.
 */
package com.drabenex.preguntados.economy;

import static org.junit.Assert.assertEquals;

import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.shop.ProApplicationStart;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import gameserver.GameServer;
import gameserver.Inventory;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * From the start, the player's amounts change on the server; the Dart side sends preguntados://refresh_resources, and
 * the app reads the inventory again: the wallet then gives the server's amounts, each time the link comes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class RefreshResourcesJobTest {

    @Test
    public void theLinkBringsTheServersAmountsIntoTheWallet() {
        GameServer server = ProApplicationStart.server;
        DashboardTabsActivity dashboard = ProApplicationStart.register("refresh@example.com");
        FlutterEngine engine = DartSide.dashboardEngine(dashboard);
        // A live map: putting into it changes what the server answers on the next inventory
        // request.
        Map<String, Integer> amounts = server.area(Inventory.class).of(server.playerByEmail("refresh@example.com"));

        amounts.put("coins", 77);
        amounts.put("gems", 3);
        refresh(engine, server, 1);
        AppStart.until(() -> amount(engine, "coins") == 77);
        assertEquals(3, amount(engine, "gems"));

        amounts.put("coins", 120);
        // The count of answered inventory requests is cumulative, so the second refresh waits for
        // at least two.
        refresh(engine, server, 2);
        AppStart.until(() -> amount(engine, "coins") == 120);
        // Gems weren't changed, so they stay at 3 after the second refresh.
        assertEquals(3, amount(engine, "gems"));
    }

    private static void refresh(FlutterEngine engine, GameServer server, int times) {
        Map<String, Object> link = new HashMap<>();
        link.put("scheme", "preguntados");
        link.put("deeplink", "refresh_resources");
        DartSide.callFromDart(engine, "com.drabenex.preguntados.flutter_module/deeplink", "navigate", link);
        // Counts only successful inventory reads, for any user id, among every request the server
        // has logged.
        AppStart.until(() -> server.requests().stream().filter(r -> r.matches("GET /api/users/\\d+/inventory 200")).count() >= times);
    }

    private static int amount(FlutterEngine engine, String currency) {
        Map<String, Object> type = new HashMap<>();
        type.put("currencyType", currency);
        // The channel's reply is a list whose element at index 1 is read as the amount.
        return (Integer) DartSide.callFromDart(engine, "com.drabenex.preguntados.flutter_module/wallet", "getCurrencyAmount", type).get(1);
    }
}
