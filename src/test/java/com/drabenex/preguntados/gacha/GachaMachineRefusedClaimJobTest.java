/*
 * Claims the last card of a machine for a newly registered player through GachaManager and waits
 * for the error callback. It then checks that the server answered 400 and that the machine object
 * kept one remaining card and ACTIVE status.
 */
package com.drabenex.preguntados.gacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.gacha.datasource.GachaMachineStatus;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.shop.ProApplicationStart;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * From the start, a new player (who holds no gems) asks the server's machine for its last card: the server refuses
 * the claim, and the machine keeps the count and status it had.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class GachaMachineRefusedClaimJobTest {

    @Test
    public void aClaimThatTheServerRefusesLeavesTheMachineAsItWas() {
        DashboardTabsActivity dashboard = ProApplicationStart.register("refused@example.com");
        // Built with Gson so the fields are filled from their JSON names, such as remaining_cards.
        GachaMachineDTO last = new Gson().fromJson("{\"id\":11,\"status\":\"ACTIVE\",\"remaining_cards\":1}", GachaMachineDTO.class);
        // An array lets the anonymous callback set the flag, since captured locals must be
        // effectively final.
        boolean[] refused = {false};

        GachaFactory.getGachaManager().getCardsFromMachine(last, dashboard, new GachaManager.GachaMachineCardsCallback() {
            @Override
            public void onCardsReadyToShow(List<GachaCardDTO> cards) {
            }

            @Override
            public void onCardsRequestError(Throwable throwable) {
                refused[0] = true;
            }
        }, 1);

        // Only the error callback sets the flag, so a success would not satisfy this wait.
        AppStart.until(() -> refused[0]);
        long me = ProApplicationStart.server.playerByEmail("refused@example.com").id;
        assertTrue(ProApplicationStart.server.requests().contains("POST /api/v2/users/" + me + "/machines/11/cards 400"));
        // This is the same object passed to the claim, so the refused claim left it unchanged in
        // place.
        assertEquals(1, last.getRemainingCards());
        assertEquals(GachaMachineStatus.ACTIVE, last.getStatus());
    }
}
