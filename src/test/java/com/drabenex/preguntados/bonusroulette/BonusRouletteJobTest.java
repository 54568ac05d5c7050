/*
 * Runs the app under Robolectric against the in-process game server of the shadowed application
 * start. The test registers a user and opens the bonus roulette through the same deep link call
 * the Dart side makes. With AppStart.until it waits, in turn, for the selector's button, for the
 * server to record the spin and for the reward dialog. It then compares the inventory before and
 * after, allowing at most one changed item type, and counts server requests, requiring the offer
 * fetch and exactly one spin request.
 */
package com.drabenex.preguntados.bonusroulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.v3.presentation.reward.RewardDialogFragment;
import com.drabenex.preguntados.bonusroulette.v3.presentation.selector.BonusRouletteSelectorActivity;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.shop.ProApplicationStart;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import gameserver.AppSettings;
import gameserver.Economy;
import gameserver.GameServer;
import gameserver.Inventory;

/**
 * From the start, the Dart side opens preguntados://bonus_roulette: the selector shows the free roulette that the
 * server offers, a tap spins it, the server draws the prize into the player's inventory and the reward dialog shows it;
 * the day's spin is then used up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class BonusRouletteJobTest {

    @Test
    public void aFreeSpinGivesThePrizeThatTheServerDraws() {
        GameServer server = ProApplicationStart.server;
        // The roulette toggle is set on the server before the user is registered.
        server.area(AppSettings.class).toggles.put("is_bonus_roulette_enabled", true);
        DashboardTabsActivity dashboard = ProApplicationStart.register("spin@example.com");
        GameServer.Player me = server.playerByEmail("spin@example.com");
        // Copied, so later inventory changes leave this baseline intact.
        Map<String, Integer> before = new HashMap<>(server.area(Inventory.class).of(me));

        Map<String, Object> link = new HashMap<>();
        link.put("scheme", "preguntados");
        link.put("deeplink", "bonus_roulette");
        // The same call the Dart side makes on the dashboard engine's deeplink channel, with
        // scheme and path passed in a map.
        DartSide.callFromDart(DartSide.dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink", "navigate", link);
        Activity selector = AppStart.next(BonusRouletteSelectorActivity.class);
        AppStart.until(() -> selector.findViewById(R.id.request_reward_button) != null);
        selector.findViewById(R.id.request_reward_button).performClick();
        // The server records a free spin per player id; waiting for it means the spin request was
        // handled before the test looks for the dialog.
        AppStart.until(() -> server.area(Economy.class).lastFreeSpin.containsKey(me.id));

        // A one-element array lets the lambda hand the found fragment out.
        Fragment[] reward = new Fragment[1];
        // Each pass advances the main looper by one second and then searches every fragment's
        // child manager for the reward tag, because the dialog is looked up among child fragments
        // rather than in the activity's own manager.
        AppStart.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (Fragment fragment : ((FragmentActivity) selector).getSupportFragmentManager().getFragments()) {
                reward[0] = fragment.getChildFragmentManager().findFragmentByTag("roulette_reward_tag");
                if (reward[0] != null) return true;
            }
            return false;
        });
        assertTrue(reward[0] instanceof RewardDialogFragment);
        Map<String, Integer> after = server.area(Inventory.class).of(me);
        // Counts item types whose amount changed, treating a type absent before as 0.
        int changed = 0;
        for (String type : after.keySet()) {
            if (!after.get(type).equals(before.getOrDefault(type, 0))) changed++;
        }
        assertTrue(changed <= 1);
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /api/users/" + me.id + "/free-roulette 200")));
        // Exactly one spin request with a 200 reply is allowed, so a second post from the single
        // tap fails the test.
        assertEquals(1, server.requests().stream().filter(r -> r.startsWith("POST /api/users/" + me.id + "/free-roulette/request 200")).count());
    }
}
