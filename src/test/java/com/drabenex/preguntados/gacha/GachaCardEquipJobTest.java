package com.drabenex.preguntados.gacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.album.GachaAlbumActivity;
import com.drabenex.preguntados.gacha.card.GachaCardReplaceSlotView;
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

import java.time.Duration;

import gameserver.AppSettings;
import gameserver.Gacha;
import gameserver.GachaSlots;
import gameserver.GameServer;

/**
 * From the start (the server's full loading, whose dashboard carries the player's card slots), a player opens the
 * album (preguntados://gacha_album), taps an owned card and, in its description, adds it to the first slot: the
 * server's slot holds the card, and the slot shows the card's boost counting down from its time to claim. The equip
 * animation drawn to its end while the card's image still loads, the image comes and the player closes the card at
 * once: the description goes away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class GachaCardEquipJobTest {

    @Test
    public void anOwnedCardGoesIntoASlotFromItsDescription() {
        GameServer server = ProApplicationStart.server;
        server.area(AppSettings.class).toggles.put("is_flutter_reduced_loading_enabled", false);
        DashboardTabsActivity dashboard = ProApplicationStart.register("slots@example.com");
        GameServer.Player me = server.playerByEmail("slots@example.com");
        server.area(Gacha.class).cardsOf(me).put(101L, 1);

        GachaAlbumActivity album = Robolectric.buildActivity(GachaAlbumActivity.class,
                JobSteps.open(dashboard, "gacha_album")).setup().get();
        JobSteps.tap(album.getWindow().getDecorView(), "Owl");
        View description = AppStart.dialog(album, "dialog_card_description").getDialog().getWindow().getDecorView();
        TextButton use = description.findViewById(R.id.gacha_card_use_button);
        assertEquals("Add", use.getText().toString());
        use.performClick();
        description.findViewWithTag("gacha_panel_slot_0").performClick();

        AppStart.until(() -> server.requests().contains("POST /api/users/" + me.id + "/gacha-slots/1/cards 200"));
        assertEquals(101L, server.area(GachaSlots.class).of(me)[0].card);
        TextView boost = description.findViewWithTag("gacha_panel_slot_0").findViewById(R.id.gacha_state_text);
        assertTrue(boost.isShown() && boost.getText().toString().startsWith("00:59:"));

        // the device draws the equip animation to its end while the card's image still loads; the image comes, and
        // the player closes the card at once
        GachaCardReplaceSlotView slot = description.findViewWithTag("gacha_panel_slot_0");
        slot.markChangingState();
        Animation equip = slot.getCharacterImage().getAnimation();
        long now = AnimationUtils.currentAnimationTimeMillis();
        equip.getTransformation(now, new Transformation());
        equip.getTransformation(now + equip.getDuration(), new Transformation());
        slot.notifyChangedState();
        description.findViewById(R.id.close_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(album.getSupportFragmentManager().findFragmentByTag("dialog_card_description"));
    }
}
