package com.drabenex.preguntados.gacha;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.gacha.machines.GachaMachineRoomActivity;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.shop.ProApplicationStart;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import gameserver.GameServer;
import gameserver.Inventory;

/**
 * From the start, the Dart side opens preguntados://gacha_machine_room?from=dashboard: no gacha tutorial is pending
 * for a new player, so the machine room opens and shows the machines that the server offers. Once the player holds a
 * gem, the machine room tutorial still waits on the dashboard gacha tutorial that precedes it (a new player's is not
 * done), so the same link opens the machine room again, with no tutorial over it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class GachaMachineRoomJobTest {

    private static final String DEEP_LINK_CHANNEL = "com.drabenex.preguntados.flutter_module/deeplink";

    @Test
    public void theLinkOpensTheMachineRoomWithTheServersMachinesAndNoTutorialForANewPlayer() {
        GameServer server = ProApplicationStart.server;
        DashboardTabsActivity dashboard = ProApplicationStart.register("cards@example.com");
        FlutterEngine engine = DartSide.dashboardEngine(dashboard);
        long me = server.playerByEmail("cards@example.com").id;

        navigate(engine, "gacha_machine_room", "dashboard");
        Activity room = AppStart.next(GachaMachineRoomActivity.class);
        AppStart.until(() -> server.requests().contains("GET /api/users/" + me + "/machines 200"));

        ViewPager machines = room.findViewById(R.id.machine_room_viewpager);
        assertTrue(machines.isShown());
        assertTrue(room.findViewById(R.id.album_button).isShown());
        assertTrue(room.findViewById(R.id.trade_button).isShown());

        room.finish();
        server.area(Inventory.class).of(server.playerByEmail("cards@example.com")).put("gems", 1);
        navigate(engine, "refresh_resources", null);
        AppStart.until(() -> gems(engine) == 1);

        navigate(engine, "gacha_machine_room", "dashboard");
        Activity again = AppStart.next(GachaMachineRoomActivity.class);
        AppStart.until(() -> server.requests().stream().filter(r -> r.equals("GET /api/users/" + me + "/machines 200")).count() == 2);
        assertTrue(again.findViewById(R.id.machine_room_viewpager).isShown());
        assertFalse(GachaFactory.getMachineRoomTutorial().mustShowTutorial());
        assertNull(((FragmentActivity) again).getSupportFragmentManager().findFragmentByTag("tutorial_fragment"));
    }

    private static void navigate(FlutterEngine engine, String deeplink, String from) {
        Map<String, Object> link = new HashMap<>();
        link.put("scheme", "preguntados");
        link.put("deeplink", deeplink);
        if (from != null) {
            link.put("from", from);
        }
        DartSide.callFromDart(engine, DEEP_LINK_CHANNEL, "navigate", link);
    }

    private static int gems(FlutterEngine engine) {
        Map<String, Object> type = new HashMap<>();
        type.put("currencyType", "gems");
        return (Integer) DartSide.callFromDart(engine, "com.drabenex.preguntados.flutter_module/wallet", "getCurrencyAmount", type).get(1);
    }
}
