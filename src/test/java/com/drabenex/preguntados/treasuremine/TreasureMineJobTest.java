package com.drabenex.preguntados.treasuremine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.treasuremine.infrastructure.config.TreasureMineConnectionConfiguration;
import com.drabenex.preguntados.treasuremine.infrastructure.repository.PreferencesInfoPopupAcceptedRepository;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import gameserver.GameServer;
import gameserver.TreasureMine;

/**
 * The dashboard's ladder link opens the treasure mine; the milestone that the player's score reached is collected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class TreasureMineJobTest {

    @Test
    public void theLadderLinkOpensTheTreasureMineAndItsReachedMilestoneIsCollected() {
        AppStart start = new AppStart();
        DashboardTabsActivity dashboard = RunLooper.dashboard(start, "mine@example.com");
        GameServer.Player me = start.server.playerByEmail("mine@example.com");
        TreasureMineConnectionConfiguration.setServerUrl(dashboard, start.server.baseUrl());
        start.server.area(TreasureMine.class).addPoints(me, 120);
        // a player who has seen the mine's info popup before (its first-visit popup is the treasure mine's own)
        new PreferencesInfoPopupAcceptedRepository(dashboard).put(String.valueOf(me.id));

        DartSide.callFromDart(DartSide.dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink",
                "navigate", Map.of("scheme", "preguntados", "deeplink", "ladder"));
        TreasureMineActivity mine = (TreasureMineActivity) AppStart.next(TreasureMineActivity.class);

        String collect = "POST /api/user/" + me.id + "/collect 204";
        Fragment[] dialog = new Fragment[1];
        RunLooper.until(() -> (dialog[0] = shown(mine, "CollectMilestoneRewardDialogFragment")) != null);
        dialog[0].requireView().findViewById(R.id.reward_view).findViewById(R.id.ladderCollectButton).performClick();
        RunLooper.until(() -> start.server.requests().contains(collect));
        start.server.requests().forEach(System.out::println);
        assertTrue(start.server.requests().contains("GET /api/user/" + me.id + "/ladder/supported-features 200"));
        assertEquals(1, start.server.requests().stream().filter(collect::equals).count());
    }

    /** The treasure mine's dialog of that class, once it shows. */
    private static Fragment shown(TreasureMineActivity mine, String dialog) {
        Fragment host = mine.getSupportFragmentManager().getFragments().get(0);
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().equals(dialog) && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }
}
