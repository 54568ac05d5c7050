/*
 * Runs the boost job through the real start: splash, then login as the server's new player, then
 * the dashboard. A navigate call follows, and its extra "page" entry picks the shop's gems page.
 * The test waits for the pager's five pages and the gems page's first slot, checks that it reads
 * "Collect", taps it and lets the main looper run for 3 seconds. It then checks the server's boost
 * request, the coin in the inventory, a future readyAt and a fresh countdown.
 */
package com.drabenex.preguntados.gacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.shop.ProApplicationStart;
import com.drabenex.preguntados.shop.presentation.common.view.ShopPagerAdapter;
import com.drabenex.preguntados.shop.presentation.window.ShopActivity;
import com.drabenex.preguntados.splash.presentation.SplashActivity;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

import gameserver.AppSettings;
import gameserver.Gacha;
import gameserver.GachaSlots;
import gameserver.GameServer;
import gameserver.Inventory;

/**
 * From the start (the server's full loading, whose dashboard carries the player's card slots), a player whose first
 * slot holds a card with its boost ready opens the shop's gems page (preguntados://gacha_shop?page=GEMS_TAB): its
 * gacha panel shows the slot ready to collect; tapping it collects the boost, which the server puts into the
 * player's inventory, and the slot counts down again from the card's time to claim.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class GachaBoostCollectJobTest {

    @Test
    public void aReadyBoostGoesIntoTheInventory() {
        GameServer server = ProApplicationStart.server;
        server.area(AppSettings.class).toggles.put("is_flutter_reduced_loading_enabled", false);
        GameServer.Player me = server.newPlayer("boost@example.com", "secret");
        server.area(Gacha.class).cardsOf(me).put(101L, 1);
        // Only the card is set; the check on "Collect" below relies on the slot being ready
        // without touching readyAt.
        server.area(GachaSlots.class).of(me)[0].card = 101;

        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = (LoginActivity) AppStart.next(LoginActivity.class);
        AppStart.enterEmail(login, "boost@example.com");
        AppStart.enterPassword(login, "secret");
        DashboardTabsActivity dashboard = AppStart.toDashboard();

        DartSide.callFromDart(DartSide.dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink",
                "navigate", Map.of("scheme", "preguntados", "deeplink", "gacha_shop", "page", "GEMS_TAB"));
        ShopActivity shop = (ShopActivity) AppStart.next(ShopActivity.class);
        ViewPager pages = shop.findViewById(R.id.viewpager);
        AppStart.until(() -> pages.getChildCount() == 5);
        // The current item is the page the link selected, and getItem returns that page's
        // fragment.
        View gems = ((ShopPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).requireView();
        AppStart.until(() -> gems.findViewWithTag("gacha_panel_slot_0") != null);
        View slot = gems.findViewWithTag("gacha_panel_slot_0");
        TextView state = slot.findViewById(R.id.gacha_card_state);
        assertEquals("Collect", state.getText().toString());
        slot.performClick();

        // Lets delayed main-thread work from the click run before waiting on the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Slot index 0 appears as slot 1 in the path.
        AppStart.until(() -> server.requests().contains("POST /api/users/" + me.id + "/gacha-slots/1/boosts 200"));
        // Integer.valueOf makes both sides Integer objects, matching the map's boxed value.
        assertEquals(Integer.valueOf(1), server.area(Inventory.class).of(me).get("coins"));
        assertTrue(server.area(GachaSlots.class).of(me)[0].readyAt > System.currentTimeMillis());
        // "00:59:" means at least 59 minutes and under an hour are left, so the countdown has
        // restarted.
        assertTrue(state.getText().toString().startsWith("00:59:"));
    }
}
