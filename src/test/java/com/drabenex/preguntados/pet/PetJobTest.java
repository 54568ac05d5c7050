package com.drabenex.preguntados.pet;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.pet.presentation.home.HomeActivity;
import com.drabenex.preguntados.shop.ProApplicationStart;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import gameserver.AppSettings;
import gameserver.GameServer;
import gameserver.Pet;

/**
 * From the start (the pets toggle on; the app's pet server setting points at the stand-in), the Dart side sends
 * preguntados://pet for a player whose pet is hungry: the pet's home shows it with its food, a tap on feed feeds it
 * (the server takes the food), and the pet channel's isActive answers true (false before the app knew the pet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class PetJobTest {

    @Test
    public void theLinkOpensThePetsHomeWhereFeedingTakesItsFood() {
        GameServer server = ProApplicationStart.server;
        server.area(AppSettings.class).toggles.put("is_pets_coquito_02_enabled", true);
        DashboardTabsActivity dashboard = ProApplicationStart.register("pet@example.com");
        GameServer.Player me = server.playerByEmail("pet@example.com");
        Pet.State pet = server.area(Pet.class).of(me);
        pet.status = "HUNGRY";
        pet.name = "Coco";
        pet.stock = 2;
        pet.birth = System.currentTimeMillis();
        pet.until = System.currentTimeMillis() + Pet.HUNGRY;

        assertEquals(false, isActive(dashboard));
        navigate(dashboard, "pet");
        HomeActivity home = (HomeActivity) AppStart.next(HomeActivity.class);
        TextView stock = home.findViewById(R.id.cookie_value);
        AppStart.until(() -> "X2".contentEquals(stock.getText()));

        home.findViewById(R.id.button_feed).performClick();
        AppStart.until(() -> server.requests().contains("POST /api/pet/user/" + me.id + "/feed 200"));
        AppStart.until(() -> "X1".contentEquals(stock.getText()));
        assertEquals("HAPPY", pet.status);
        assertEquals(1, pet.stock);

        assertEquals(true, isActive(dashboard));
    }

    private static Object isActive(DashboardTabsActivity dashboard) {
        return DartSide.callFromDart(DartSide.dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/pet", "isActive", null).get(1);
    }

    static void navigate(DashboardTabsActivity dashboard, String deeplink) {
        Map<String, Object> link = new HashMap<>();
        link.put("scheme", "preguntados");
        link.put("deeplink", deeplink);
        DartSide.callFromDart(DartSide.dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink", "navigate", link);
    }
}
