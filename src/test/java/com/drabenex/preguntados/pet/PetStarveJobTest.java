package com.drabenex.preguntados.pet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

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
 * From the start, preguntados://pet for a pet that has just started to starve (starving, with no time set yet): the
 * home tells the server (which starts the time the pet has left before it goes) and shows the starving popup, which
 * its button closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class PetStarveJobTest {

    @Test
    public void aPetStartingToStarveIsReportedAndShown() {
        GameServer server = ProApplicationStart.server;
        DashboardTabsActivity dashboard = ProApplicationStart.register("late@example.com");
        GameServer.Player me = server.playerByEmail("late@example.com");
        Pet.State pet = server.area(Pet.class).of(me);
        pet.status = "STARVING";
        pet.name = "Coco";
        pet.birth = System.currentTimeMillis();
        pet.until = null;

        PetJobTest.navigate(dashboard, "pet");
        AppStart.next(HomeActivity.class);
        AppStart.until(() -> server.requests().contains("POST /api/pet/user/" + me.id + "/starve 200"));
        AppStart.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(pet.until);
        assertTrue(pet.until > System.currentTimeMillis());

        Dialog starving = ShadowDialog.getLatestDialog();
        starving.findViewById(R.id.pop_up_action_button).performClick();
        assertFalse(starving.isShowing());
    }
}
