/*
 * Drives the pet customization screen end to end through the dashboard's Flutter engine and the
 * GameServer held by ProApplicationStart. The test seeds a happy pet and exactly one card's price
 * in credits on the server, syncs the app's wallet, then sends the customization deep link as the
 * Dart side would. The first buy must spend every credit and grant one card step. The second, with
 * nothing left, must only request the credits mini shop.
 */
package com.drabenex.preguntados.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.pet.customization.presentation.CustomizationActivity;
import com.drabenex.preguntados.shop.ProApplicationStart;
import com.drabenex.preguntados.styleguide.button.CurrencyButton;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import gameserver.AppSettings;
import gameserver.GameServer;
import gameserver.Inventory;
import gameserver.Pet;

/**
 * From the start, the Dart side sends preguntados://pet?navigate=customization for a player whose pet is happy: the
 * pet's items are brought up to date and the customization screen shows the card's price; buying a card takes the
 * player's credits (the server gives a step of a locked item, shown in the new card popup); with no credits left the
 * buy button opens the credits mini shop and buys nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class PetCustomizationJobTest {

    @Test
    public void aCardIsBoughtWithCreditsAndNoneWithout() {
        GameServer server = ProApplicationStart.server;
        // The toggle is put before register, so the billing setting is already on the server when
        // the dashboard starts.
        server.area(AppSettings.class).toggles.put("is_billing_v2_all_features_enabled", true);
        DashboardTabsActivity dashboard = ProApplicationStart.register("dresser@example.com");
        GameServer.Player me = server.playerByEmail("dresser@example.com");
        Pet.State pet = server.area(Pet.class).of(me);
        pet.status = "HAPPY";
        pet.name = "Coco";
        pet.stock = 1;
        pet.birth = System.currentTimeMillis();
        pet.until = System.currentTimeMillis() + Pet.HAPPY;
        // This is the server's map for this player, so the asserts below read what the purchase
        // changed.
        Map<String, Integer> amounts = server.area(Inventory.class).of(me);
        // Exactly one card's price: after the first buy the balance is CARD_PRICE − CARD_PRICE =
        // 0, which leaves the second tap short of credits.
        amounts.put("credits", Pet.CARD_PRICE);
        // Blocks until the app's wallet reports the same amount, so the buy button works from the
        // server's balance.
        PetViewJobTest.refreshResources(dashboard, Pet.CARD_PRICE);

        Map<String, Object> link = new HashMap<>();
        link.put("scheme", "preguntados");
        link.put("deeplink", "pet");
        link.put("navigate", "customization");
        DartSide.callFromDart(DartSide.dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink", "navigate", link);
        CustomizationActivity customization = (CustomizationActivity) AppStart.next(CustomizationActivity.class);
        assertTrue(server.requests().contains("GET /api/pet/user/" + me.id + "/items 200"));
        CurrencyButton buy = customization.findViewById(R.id.button_buy);
        AppStart.until(() -> String.valueOf(Pet.CARD_PRICE).contentEquals(buy.getText()));

        buy.performClick();
        AppStart.until(() -> server.requests().contains("POST /api/pet/user/" + me.id + "/purchase/card 200"));
        AppStart.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog newCard = ShadowDialog.getLatestDialog();
        assertEquals(0, (int) amounts.get("credits"));
        // Sums the card counts over every item, so exactly one step was granted, whichever item
        // the server picked.
        assertEquals(1, pet.cards.values().stream().mapToInt(Integer::intValue).sum());
        newCard.findViewById(com.drabenex.preguntados.pet.R.id.new_card_accept_button).performClick();
        assertFalse(newCard.isShowing());

        AppStart.until(() -> buy.isEnabled());
        buy.performClick();
        // A prefix match, so the status the server logs after the path does not matter.
        AppStart.until(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /api/users/" + me.id + "/v7/minishop?trigger=CREDITS")));
        // There is still one card request in the whole log, so the tap without credits bought
        // nothing.
        assertEquals(1, server.requests().stream().filter(r -> r.contains("/purchase/card")).count());
    }
}
