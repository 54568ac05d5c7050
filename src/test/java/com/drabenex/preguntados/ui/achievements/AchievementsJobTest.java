/*
 * Runs the app against the in-process game server. It creates a second player, registers the test
 * player, and adds the second player as the test player's friend. It then opens the achievements
 * link and builds the screen from the intent it returns. Once the list has rows, it reads each
 * row's content description and compares them, in order, with the server's achievements and the
 * player's progress.
 */
package com.drabenex.preguntados.ui.achievements;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.profile.JobSteps;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import gameserver.GameServer;
import gameserver.Social;

/**
 * From the start, the Dart side's achievements link opens the achievements screen, whose list shows each
 * achievement that the game server counts for the player, with its progress and reward.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class AchievementsJobTest {

    @Test
    public void theAchievementsLinkListsThePlayersAchievements() {
        AppStart start = new AppStart();
        GameServer.Player friend = start.server.newPlayer("fran@example.com", "secret");
        DashboardTabsActivity dashboard = start.register("abel@example.com");
        // With one friend on the server, "Add 3 friends" shows 1 of 3, which is 33%.
        start.server.area(Social.class).friendsOf(start.server.playerByEmail("abel@example.com").id).add(friend.id);

        Intent next = JobSteps.open(dashboard, "achievements");
        assertEquals(AchievementsActivity.class.getName(), next.getComponent().getClassName());
        AchievementsActivity achievements = Robolectric.buildActivity(AchievementsActivity.class, next).setup().get();
        ListView list = achievements.findViewById(R.id.achievements_list);
        // The list fills only after the server answers, so the reads below wait until the adapter
        // exists and has at least one row.
        AppStart.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        ListAdapter items = list.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) {
            // A null convertView makes the adapter build a new row view for each position, and
            // that view's content description holds the whole row's text.
            shown.add(items.getView(i, null, list).getContentDescription().toString());
        }
        // The other two achievements show 0% because the new player has no wins or crowns yet.
        assertEquals(List.of("Circle of friends: Add 3 friends. 33% 30 Coins", "Winner: Win 5 classic games. 0% 50 Coins",
                "Crown collector: Win 6 crowns. 0% 60 Coins"), shown);
    }
}
