/*
 * Plays two refused album steps against the fake server. With cards 101 to 104 held, tapping the
 * prize card opens no description and sends no series request. Card 101 is then taken away on the
 * server only, and the app still lets Owl be put into slot 0. The server answers 400, the slot
 * stays empty, and Owl's description, opened again, offers "Add" once more.
 */
package com.drabenex.preguntados.gacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.album.GachaAlbumActivity;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.profile.JobSteps;
import com.drabenex.preguntados.shop.ProApplicationStart;
import com.drabenex.preguntados.styleguide.button.TextButton;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import gameserver.AppSettings;
import gameserver.Gacha;
import gameserver.GachaSlots;
import gameserver.GameServer;

/**
 * The album's jobs where they stop: while a normal card of the series is missing, the super card can't be claimed
 * (tapping the prize card claims nothing); a card that the server no longer holds can't go into a slot (the server
 * refuses it, and the slot is empty again: the card's description offers to add it once more).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class GachaAlbumRefusalsJobTest {

    @Test
    public void noSuperCardBeforeTheSeriesIsCompleteAndNoSlotForACardNotHeld() {
        GameServer server = ProApplicationStart.server;
        // This is set before registering, so it is in place when the app loads.
        server.area(AppSettings.class).toggles.put("is_flutter_reduced_loading_enabled", false);
        DashboardTabsActivity dashboard = ProApplicationStart.register("refused@example.com");
        GameServer.Player me = server.playerByEmail("refused@example.com");
        // The bounds are inclusive: four cards, 101 to 104, one copy each.
        for (long card = 101; card <= 104; card++) {
            server.area(Gacha.class).cardsOf(me).put(card, 1);
        }
        GachaAlbumActivity album = Robolectric.buildActivity(GachaAlbumActivity.class,
                JobSteps.open(dashboard, "gacha_album")).setup().get();

        JobSteps.tap(album.getWindow().getDecorView(), "Prize card");
        AppStart.until(() -> true);
        assertNull(album.getSupportFragmentManager().findFragmentByTag("dialog_card_description"));
        // No request path contains /album/series/, so no claim was sent.
        assertFalse(server.requests().stream().anyMatch(request -> request.contains("/album/series/")));

        // This changes the server only; the album the app already loaded still treats the card as
        // held.
        server.area(Gacha.class).cardsOf(me).remove(101L);
        JobSteps.tap(album.getWindow().getDecorView(), "Owl");
        View description = AppStart.dialog(album, "dialog_card_description").getDialog().getWindow().getDecorView();
        description.findViewById(R.id.gacha_card_use_button).performClick();
        description.findViewWithTag("gacha_panel_slot_0").performClick();
        // Slot index 0 in the view is slot 1 in the request path.
        AppStart.until(() -> server.requests().contains("POST /api/users/" + me.id + "/gacha-slots/1/cards 400"));
        // Card 0 means the server's first slot is empty.
        assertEquals(0, server.area(GachaSlots.class).of(me)[0].card);

        description.findViewById(R.id.close_button).performClick();
        // Waiting for the old dialog to go keeps the tag lookup below from finding it instead of
        // the new one.
        AppStart.until(() -> album.getSupportFragmentManager().findFragmentByTag("dialog_card_description") == null);
        JobSteps.tap(album.getWindow().getDecorView(), "Owl");
        View again = AppStart.dialog(album, "dialog_card_description").getDialog().getWindow().getDecorView();
        assertEquals("Add", ((TextButton) again.findViewById(R.id.gacha_card_use_button)).getText().toString());
    }
}
