/*
 * Checks that a pet's level-up needs a complete level and that the server applies it. The test
 * seeds a hungry pet with one food and progress one below its threshold, then opens its home
 * through the pet deep link. The level-up button must stay disabled until a feed has gone through.
 * The tap must then leave the pet at level 2 with progress back at 0, and show a popup.
 */
package com.drabenex.preguntados.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.pet.presentation.home.HomeActivity;
import com.drabenex.preguntados.shop.ProApplicationStart;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;
import gameserver.Pet;

/**
 * From the start, preguntados://pet for a pet one meal short of its level: the level-up button stays disabled until a
 * feed completes the level's progress; then a tap levels the pet up (the server starts the next level's progress) and
 * the level-up popup shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class PetLevelUpJobTest {

    @Test
    public void aCompleteLevelIsLevelledUp() {
        GameServer server = ProApplicationStart.server;
        DashboardTabsActivity dashboard = ProApplicationStart.register("grower@example.com");
        GameServer.Player me = server.playerByEmail("grower@example.com");
        Pet.State pet = server.area(Pet.class).of(me);
        pet.status = "HUNGRY";
        pet.name = "Coco";
        // One food, shown as X1, allows exactly one feed.
        pet.stock = 1;
        // One below the threshold: with a threshold of 5 the pet starts at 4, and the single feed
        // must complete the level.
        pet.progress = pet.threshold - 1;
        pet.birth = System.currentTimeMillis();
        pet.until = System.currentTimeMillis() + Pet.HUNGRY;

        PetJobTest.navigate(dashboard, "pet");
        HomeActivity home = (HomeActivity) AppStart.next(HomeActivity.class);
        View levelUp = home.findViewById(R.id.pet_level_up_button);
        TextView stock = home.findViewById(R.id.cookie_value);
        // Waiting for X1 ensures the home has loaded the pet before the disabled state is checked.
        AppStart.until(() -> "X1".contentEquals(stock.getText()));
        assertFalse(levelUp.isEnabled());

        home.findViewById(R.id.button_feed).performClick();
        // The button becoming enabled shows that the feed's result has reached the home.
        AppStart.until(levelUp::isEnabled);
        levelUp.performClick();
        AppStart.until(() -> server.requests().contains("POST /api/pet/user/" + me.id + "/level-up 200"));
        AppStart.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, pet.level);
        assertEquals(0, pet.progress);
        assertTrue(server.requests().contains("POST /api/pet/user/" + me.id + "/feed 200"));
    }
}
