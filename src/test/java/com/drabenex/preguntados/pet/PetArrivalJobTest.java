package com.drabenex.preguntados.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.pet.presentation.name.IntroActivity;
import com.drabenex.preguntados.pet.presentation.name.NameActivity;
import com.drabenex.preguntados.pet.presentation.tutorial.PetStepsTutorialActivity;
import com.drabenex.preguntados.shop.ProApplicationStart;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import gameserver.AppSettings;
import gameserver.GameServer;
import gameserver.Inventory;
import gameserver.Pet;

/**
 * From the start, a new player's pet is coming: the dashboard's pet view shows it coming, and a tap shows the
 * coming-soon popup, whose button buys the pet with credits at once (the server takes them); the pet arrives, the
 * intro leads to the name screen, where a one-letter name can't be confirmed and a longer one adopts the pet (the
 * server names it, it is happy and has its first food), and the pet's tutorial follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class PetArrivalJobTest {

    @Test
    public void aComingPetIsBoughtWithCreditsAndNamed() throws Exception {
        GameServer server = ProApplicationStart.server;
        server.area(AppSettings.class).toggles.put("is_billing_v2_all_features_enabled", true);
        DashboardTabsActivity dashboard = ProApplicationStart.register("adopter@example.com");
        GameServer.Player me = server.playerByEmail("adopter@example.com");
        server.area(Inventory.class).of(me).put("credits", Pet.PET_PRICE);
        PetViewJobTest.refreshResources(dashboard, Pet.PET_PRICE);

        View petView = PetViewJobTest.nativeView(DartSide.dashboardEngine(dashboard), "<pet-activity-view-v2>").create(dashboard, 1, null).getView();
        dashboard.addContentView(petView, new ViewGroup.LayoutParams(400, 400));
        AppStart.until(() -> server.requests().contains("GET /api/pet/user/" + me.id + "/status 200")
                && petView.findViewById(R.id.happy_bar).getVisibility() == View.GONE);
        assertEquals("COMING", server.area(Pet.class).of(me).status);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the player looks at the pet before the tap
        petView.findViewById(R.id.status_animation).performClick();
        AppStart.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popUp = ShadowDialog.getLatestDialog();
        popUp.findViewById(R.id.pop_up_action_button).performClick();

        IntroActivity intro = (IntroActivity) AppStart.next(IntroActivity.class);
        assertTrue(server.requests().contains("POST /api/pet/user/" + me.id + "/purchase/pet 200"));
        assertEquals(0, (int) server.area(Inventory.class).of(me).get("credits"));
        assertFalse(popUp.isShowing());
        intro.findViewById(R.id.button_show).performClick();
        NameActivity name = (NameActivity) AppStart.next(NameActivity.class);
        EditText input = name.findViewById(R.id.name_input).findViewById(R.id.input_text_edit_text);
        View confirm = name.findViewById(R.id.button_confirm);
        input.setText("C");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isEnabled());
        input.setText("Coco");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        AppStart.next(PetStepsTutorialActivity.class);
        Pet.State pet = server.area(Pet.class).of(me);
        assertEquals("HAPPY", pet.status);
        assertEquals("Coco", pet.name);
        assertEquals(Pet.FIRST_FOOD, pet.stock);
        assertTrue(name.isFinishing());
    }
}
