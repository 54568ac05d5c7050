/*
 * Plays one treasure-mine visit end to end against the game server that AppStart holds. A newly
 * registered player gets 120 points in the mine, and a deeplink call from the dashboard's Flutter
 * engine opens the mine screen. The test then keeps the main looper running through
 * RunLooper.until while it waits for the dialogs, the collect request and the new coin balance.
 * The dialog order is read from the child fragments of the activity's first fragment, and the
 * requests are checked in the server's request log.
 */
package com.drabenex.preguntados.treasuremine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.treasuremine.infrastructure.config.TreasureMineConnectionConfiguration;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;
import com.drabenex.preguntados.wallet.Wallet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import gameserver.GameServer;
import gameserver.TreasureMine;

/**
 * The dashboard's ladder link opens the treasure mine: on a first visit with a milestone reached, the info popup shows
 * and then the collect dialog over it; collecting adds the milestone's reward (the first milestone's 50 coins).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class TreasureMineJobTest {

    @Test
    public void aFirstVisitShowsTheInfoThenTheReachedMilestoneWhoseCollectAddsItsReward() {
        AppStart start = new AppStart();
        DashboardTabsActivity dashboard = RunLooper.dashboard(start, "mine@example.com");
        GameServer.Player me = start.server.playerByEmail("mine@example.com");
        // Set before the deeplink opens the mine, so that the mine's requests reach this server
        // and show up in its request log.
        TreasureMineConnectionConfiguration.setServerUrl(dashboard, start.server.baseUrl());
        start.server.area(TreasureMine.class).addPoints(me, 120);
        // Read before the visit, so the balance check below compares against the player's own
        // starting amount rather than a fixed number.
        long coins = Wallet.findCurrency(new Wallet.TypeData("COINS")).getAmount();

        // The "ladder" deeplink arrives as a "navigate" method-channel call, just as the Dart side
        // would send it.
        DartSide.callFromDart(DartSide.dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink",
                "navigate", Map.of("scheme", "preguntados", "deeplink", "ladder"));
        TreasureMineActivity mine = (TreasureMineActivity) AppStart.next(TreasureMineActivity.class);

        // Built once, because both the wait and the final count must match exactly the same log
        // line.
        String collect = "POST /api/user/" + me.id + "/collect 204";
        // A one-element array lets the lambda store the dialog it finds, since a Java lambda can
        // only capture effectively final locals.
        Fragment[] dialog = new Fragment[1];
        // Only the collect dialog is waited for; the info dialog is expected to be showing already
        // by then, so it is looked up without waiting.
        RunLooper.until(() -> (dialog[0] = shown(mine, "CollectMilestoneRewardDialogFragment")) != null);
        Fragment info = shown(mine, "InfoDialogFragment");
        // The child fragment manager lists fragments in the order they were added, so a lower
        // index means the info dialog was added first.
        List<Fragment> dialogs = mine.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        assertTrue("the info popup shows first, the collect dialog over it",
                info != null && dialogs.indexOf(info) < dialogs.indexOf(dialog[0]));
        dialog[0].requireView().findViewById(R.id.reward_view).findViewById(R.id.ladderCollectButton).performClick();
        // The server receiving the request and the wallet changing happen at different times, so
        // there are two separate waits.
        RunLooper.until(() -> start.server.requests().contains(collect));
        RunLooper.until(() -> Wallet.findCurrency(new Wallet.TypeData("COINS")).getAmount() == coins + 50);
        assertTrue(start.server.requests().contains("GET /api/user/" + me.id + "/ladder/supported-features 200"));
        // Exactly one collect request is allowed, so a repeated or retried collect fails the test.
        assertEquals(1, start.server.requests().stream().filter(collect::equals).count());
    }

    /** The treasure mine's dialog of that class, once it shows. */
    private static Fragment shown(TreasureMineActivity mine, String dialog) {
        // The dialogs live in the child fragment manager of the activity's first fragment. A match
        // needs both the simple class name and a created view, so a dialog that is added but has
        // no view yet still gives null.
        Fragment host = mine.getSupportFragmentManager().getFragments().get(0);
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().equals(dialog) && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }
}
