/*
 * Unit tests for gacha machine data. A VIP machine is built by parsing a JSON API model with Gson
 * and converting it through GachaMachineDTO.from. It is then checked against GachaDataValidator,
 * and against a memento that snapshots and restores its state. Each test builds its own machines,
 * so the tests share only the Gson instance.
 */
package com.drabenex.preguntados.gacha;

import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.gacha.datasource.GachaMachineStatus;
import com.drabenex.preguntados.gacha.utils.GachaMachineDTOMemento;
import com.drabenex.preguntados.model.GachaMachine;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GachaMachinesTest {

    private final Gson gson = new Gson();

    /**
     * The JSON is built by string concatenation, so status must be a plain word with no quotes.
     * Price is fixed at 5, which the first test reads back as the current price.
     */
    private GachaMachineDTO vipMachine(String status, int remainingCards) {
        GachaMachine machine = gson.fromJson(
                "{\"status\":\"" + status + "\",\"price\":5,\"remaining_cards\":" + remainingCards + "}", GachaMachine.class);
        return GachaMachineDTO.from(machine);
    }

    @Test
    public void theVipMachineFromItsStatusIsKeptAndAMachineWithoutResourcesDropped() {
        GachaMachineDTO vip = vipMachine("ACTIVE", 2);
        // Parsed straight into the DTO rather than through GachaMachine, with an id, name and
        // status but no price or remaining cards; the validator is expected to drop it.
        GachaMachineDTO unknown = gson.fromJson("{\"id\":7,\"name\":\"machine_unknown\",\"status\":\"ACTIVE\"}", GachaMachineDTO.class);

        List<GachaMachineDTO> valid = GachaDataValidator.validateGachaMachines(Arrays.asList(vip, unknown));

        assertEquals(Arrays.asList(vip), valid);
        assertTrue(vip.isActive());
        assertEquals(5, vip.getCurrentPrice());
    }

    @Test
    public void theMementoPutsBackStatusAndRemainingCards() {
        GachaMachineDTO vip = vipMachine("ACTIVE", 1);
        // The memento is taken while the machine is active with one card left; the setters below
        // change that state before it is applied back.
        GachaMachineDTOMemento memento = new GachaMachineDTOMemento(vip);

        vip.setRemainingCards(0);
        vip.setStatus(GachaMachineStatus.SOLD_OUT);
        assertFalse(vip.isActive());
        memento.applyState(vip);

        assertEquals(GachaMachineStatus.ACTIVE, vip.getStatus());
        // The single remaining card, restored from the memento, is what isLastCard reports as the
        // last card.
        assertTrue(vip.isLastCard());
    }
}
