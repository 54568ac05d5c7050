package com.drabenex.preguntados.gacha;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.album.GachaAlbumActivity;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.profile.JobSteps;
import com.drabenex.preguntados.shop.ProApplicationStart;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import gameserver.GameServer;

/**
 * From the start, a player who holds all the normal cards of the series opens the album (preguntados://gacha_album):
 * the series' super card waits as a prize card; tapping it opens the card's description with a flash, claims it from
 * the server, which puts it into the player's album, and the album's row shows the card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class GachaSuperCardJobTest {

    @Test
    public void theSuperCardOfACompleteSeriesGoesIntoTheAlbum() {
        GameServer server = ProApplicationStart.server;
        DashboardTabsActivity dashboard = ProApplicationStart.register("super@example.com");
        GameServer.Player me = server.playerByEmail("super@example.com");
        for (long card = 101; card <= 105; card++) {
            server.area(gameserver.Gacha.class).cardsOf(me).put(card, 1);
        }

        GachaAlbumActivity album = Robolectric.buildActivity(GachaAlbumActivity.class,
                JobSteps.open(dashboard, "gacha_album")).setup().get();
        // The staggered rows keep the columns that their first layout gave them, before the images came, so the
        // prize card (the series' last row) may lie below the screen: the player scrolls down to it.
        RecyclerView list = album.findViewById(R.id.recycler_view);
        AppStart.until(() -> list.getAdapter().getItemCount() > 0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        JobSteps.tap(album.getWindow().getDecorView(), "Prize card");

        AppStart.until(() -> server.requests().contains("POST /api/users/" + me.id + "/album/series/1/cards 200"));
        assertEquals(Integer.valueOf(1), server.area(gameserver.Gacha.class).cardsOf(me).get(106L));
        DialogFragment description = AppStart.dialog(album, "dialog_card_description");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog window = description.getDialog();
        JobSteps.shown(window.getWindow().getDecorView(), "Dragon");
        JobSteps.shown(window.getWindow().getDecorView(), "The super card of the series.");
        JobSteps.shown(album.getWindow().getDecorView(), "Dragon");
    }
}
