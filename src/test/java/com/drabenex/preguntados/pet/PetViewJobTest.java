package com.drabenex.preguntados.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import gameserver.AppSettings;
import gameserver.GameServer;
import gameserver.Inventory;
import gameserver.Pet;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.PlatformViewsController;

/**
 * From the start, the dashboard's engine shows the pet's native view (&lt;pet-activity-view-v2&gt;, as the Dart side
 * asks for it): it loads the pet's status and settings (the prices) and shows the pet; a tap opens the pet's home.
 * There a pet without food can't be fed: the feed button offers food for credits; with too few credits the buy
 * button opens the credits mini shop and buys nothing, with enough the food is bought and the server takes the
 * credits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class PetViewJobTest {

    @Test
    public void theDashboardsPetOpensItsHomeWhereFoodIsBoughtWithEnoughCredits() throws Exception {
        GameServer server = ProApplicationStart.server;
        server.area(AppSettings.class).toggles.put("is_billing_v2_all_features_enabled", true);
        DashboardTabsActivity dashboard = ProApplicationStart.register("feeder@example.com");
        GameServer.Player me = server.playerByEmail("feeder@example.com");
        Pet.State pet = server.area(Pet.class).of(me);
        pet.status = "HUNGRY";
        pet.name = "Coco";
        pet.birth = System.currentTimeMillis();
        pet.until = System.currentTimeMillis() + Pet.HUNGRY;
        Map<String, Integer> amounts = server.area(Inventory.class).of(me);
        amounts.put("credits", Pet.FOOD_PRICE - 1);
        refreshResources(dashboard, Pet.FOOD_PRICE - 1);

        View petView = nativeView(DartSide.dashboardEngine(dashboard), "<pet-activity-view-v2>").create(dashboard, 1, null).getView();
        dashboard.addContentView(petView, new ViewGroup.LayoutParams(400, 400));
        AppStart.until(() -> server.requests().contains("GET /api/pet/user/" + me.id + "/settings 200"));
        View status = petView.findViewById(R.id.status_animation);
        AppStart.until(() -> petView.findViewById(R.id.happy_bar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, petView.findViewById(R.id.hungry_bar).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the player looks at the pet before the tap
        status.performClick();
        HomeActivity home = (HomeActivity) AppStart.next(HomeActivity.class);
        TextView stock = home.findViewById(R.id.cookie_value);
        AppStart.until(() -> "X0".contentEquals(stock.getText()));

        home.findViewById(R.id.button_feed).performClick();
        AppStart.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popUp = ShadowDialog.getLatestDialog();
        View buy = popUp.findViewById(R.id.food_pop_up_action_button);
        buy.performClick();
        AppStart.until(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /api/users/" + me.id + "/v7/minishop?trigger=CREDITS")));
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("/purchase/food")));
        assertEquals(0, pet.stock);

        amounts.put("credits", Pet.FOOD_PRICE + 1);
        refreshResources(dashboard, Pet.FOOD_PRICE + 1);
        buy.performClick();
        AppStart.until(() -> server.requests().contains("POST /api/pet/user/" + me.id + "/purchase/food 200"));
        AppStart.until(() -> !popUp.isShowing());
        assertEquals(Pet.FOOD_QUANTITY, pet.stock);
        assertEquals(1, (int) amounts.get("credits"));
        AppStart.until(() -> ("X" + Pet.FOOD_QUANTITY).contentEquals(stock.getText()));
        assertTrue(server.requests().stream().noneMatch(r -> r.contains("/feed ")));
    }

    /** The factory that the dashboard's engine has registered for the view type (the host engine creates its views). */
    static PlatformViewFactory nativeView(FlutterEngine engine, String type) throws Exception {
        PlatformViewsController controller = engine.getPlatformViewsController();
        Field factories = PlatformViewsController.class.getDeclaredField("factories");
        factories.setAccessible(true);
        return ((Map<String, PlatformViewFactory>) factories.get(controller)).get(type);
    }

    /** The Dart side's preguntados://refresh_resources, until the wallet holds the server's credits. */
    static void refreshResources(DashboardTabsActivity dashboard, int credits) {
        PetJobTest.navigate(dashboard, "refresh_resources");
        Map<String, Object> type = new HashMap<>();
        type.put("currencyType", "credits");
        AppStart.until(() -> Integer.valueOf(credits).equals(DartSide.callFromDart(DartSide.dashboardEngine(dashboard),
                "com.drabenex.preguntados.flutter_module/wallet", "getCurrencyAmount", type).get(1)));
    }
}
