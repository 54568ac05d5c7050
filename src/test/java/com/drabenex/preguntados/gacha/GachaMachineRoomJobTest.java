package com.drabenex.preguntados.gacha;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.gacha.machines.GachaMachineRoomActivity;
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

/**
 * From the start, the Dart side opens preguntados://gacha_machine_room?from=dashboard: no gacha tutorial is pending
 * for a new player, so the machine room opens and shows the machines that the server offers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class GachaMachineRoomJobTest {

    @Test
    public void theLinkOpensTheMachineRoomWithTheServersMachines() {
        GameServer server = ProApplicationStart.server;
        DashboardTabsActivity dashboard = ProApplicationStart.register("cards@example.com");
        long me = server.playerByEmail("cards@example.com").id;

        Map<String, Object> link = new HashMap<>();
        link.put("scheme", "preguntados");
        link.put("deeplink", "gacha_machine_room");
        link.put("from", "dashboard");
        DartSide.callFromDart(DartSide.dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink", "navigate", link);
        Activity room = AppStart.next(GachaMachineRoomActivity.class);
        AppStart.until(() -> server.requests().contains("GET /api/users/" + me + "/machines 200"));

        ViewPager machines = room.findViewById(R.id.machine_room_viewpager);
        assertTrue(machines.isShown());
        assertTrue(room.findViewById(R.id.album_button).isShown());
        assertTrue(room.findViewById(R.id.trade_button).isShown());
    }
}
