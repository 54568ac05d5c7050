package com.drabenex.preguntados.gacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.gacha.trade.TradeRoomActivity;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.shop.ProApplicationStart;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import gameserver.Gacha;
import gameserver.GameServer;
import gameserver.Inventory;

/**
 * From the start, the Dart side opens preguntados://gacha_trade: the trade stand shows the server's offer; a new
 * player, who holds no duplicate cards, taps trade and is told so, and nothing is sent to the server. Once the player
 * holds duplicates (and preguntados://refresh_resources has brought them in), a trade takes them for a gem.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class TradeRoomJobTest {

    @Test
    public void aTradeNeedsDuplicatesAndTakesThemForAGem() {
        GameServer server = ProApplicationStart.server;
        DashboardTabsActivity dashboard = ProApplicationStart.register("trade@example.com");
        long me = server.playerByEmail("trade@example.com").id;

        Map<String, Object> link = new HashMap<>();
        link.put("scheme", "preguntados");
        link.put("deeplink", "gacha_trade");
        DartSide.callFromDart(DartSide.dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink", "navigate", link);
        Activity room = AppStart.next(TradeRoomActivity.class);
        AppStart.until(() -> server.requests().contains("GET /api/users/" + me + "/gacha/trade 200"));
        // the stand's offer has loaded: a first visit shows its info
        AppStart.until(() -> ((FragmentActivity) room).getSupportFragmentManager().findFragmentByTag("TradeInfoDialog") != null);

        room.findViewById(R.id.trade_stand_button_text).performClick();
        AppStart.until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(room.getString(R.string.trading_shop_error), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().noneMatch(r -> r.startsWith("POST /api/users/" + me + "/gacha/trade")));

        // the server gives the player the same card three times (two duplicates); refresh_resources brings them in,
        // and a trade on the stand now takes them for a gem
        server.area(Gacha.class).cardsOf(server.playerByEmail("trade@example.com")).put(101L, 3);
        link.put("deeplink", "refresh_resources");
        DartSide.callFromDart(DartSide.dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink", "navigate", link);
        AppStart.until(() -> server.requests().contains("GET /api/users/" + me + "/inventory 200"));
        link.put("deeplink", "gacha_trade");
        DartSide.callFromDart(DartSide.dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink", "navigate", link);
        Activity again = AppStart.next(TradeRoomActivity.class);
        AppStart.until(() -> server.requests().stream().filter(r -> r.equals("GET /api/users/" + me + "/gacha/trade 200")).count() == 2);
        // the offer reaches the screen after the server has logged it: the open stand then takes the closed one's place
        AppStart.until(() -> again.findViewById(R.id.trade_stand_closedView).getVisibility() == View.GONE);
        again.findViewById(R.id.trade_stand_button_text).performClick();
        AppStart.until(() -> server.requests().contains("POST /api/users/" + me + "/gacha/trade 200"));
        AppStart.until(() -> server.area(Inventory.class).of(server.playerByEmail("trade@example.com")).getOrDefault("gems", 0) == 1);
    }
}
