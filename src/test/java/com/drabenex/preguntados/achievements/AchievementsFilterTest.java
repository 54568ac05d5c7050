/*
 * Builds a server list of achievements with ids 1, 370, 42 and 3, each parsed from JSON holding
 * only an id and max 4, and runs it through AchievementsManager.filterAchievements. The asserted
 * output fixes which ids survive and their order. It also fixes the titles and descriptions the
 * manager fills in, and expects null input to return null.
 */
package com.drabenex.preguntados.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.datasource.dto.AchievementListDTO;
import com.drabenex.preguntados.achievements.ui.AchievementsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The achievements list keeps the server's achievements that the app has a title for (achievement_NN, the id
 * padded to two digits) and that are not duel achievements, with the description formatted with the max.
 */
@RunWith(RobolectricTestRunner.class)
public class AchievementsFilterTest {

    @Test
    public void onlyTitledNonDuelAchievementsAreListedWithTheirTexts() {
        // Only the Robolectric application is passed; the two null arguments are enough for
        // filtering and the duel check here.
        AchievementsManager manager = new AchievementsManager(RuntimeEnvironment.getApplication(), null, null);
        AchievementListDTO fromServer = new AchievementListDTO();
        for (int id : new int[]{1, 370, 42, 3}) {
            fromServer.add(achievement(id));
        }

        List<String> shown = new ArrayList<>();
        for (AchievementDTO achievement : manager.filterAchievements(fromServer)) {
            shown.add(achievement.getId() + ": " + achievement.getTitle() + " / " + achievement.getDescription());
        }

        // Ids 370 and 42 are dropped, and 1 and 3 keep their server order. The max of 4 fills the
        // number in each description.
        assertEquals(List.of("1: Circle of friends / Add 4 friends", "3: Crown collector / Win 4 crowns"), shown);
        assertEquals(true, manager.isDuelAchievement(370));
        assertNull(manager.filterAchievements(null));
    }

    private static AchievementDTO achievement(int id) {
        // Only id and max are set, so any title or description seen afterwards comes from the
        // filtering.
        AchievementDTO achievement = new com.google.gson.Gson().fromJson("{\"id\":" + id + ",\"max\":4}", AchievementDTO.class);
        return achievement;
    }
}
