/*
 * Holds one panel slot's id, status, remaining time and card, and exposes it to the gacha
 * validator through the card's resource name. The status is kept as the constant's name string and
 * turned back into the enum when read.
 */
package com.drabenex.preguntados.gacha.panel.core.domain;

import com.drabenex.preguntados.gacha.GachaDataValidator;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;

import java.io.Serializable;

public class GachaCardSlotDTO implements Serializable, GachaDataValidator.GachaResourceValue {
    private long id;
    private String status;
    private long time_remaining;
    private GachaCardDTO card;

    public GachaCardSlotDTO() {
    }

    public GachaCardDTO getCard() {
        return card;
    }

    @Override
    public String getGachaResourceName() {
        // Delegates to the card, so the card must be set before the validator asks for a name.
        return card.getGachaResourceName();
    }


    public long getId() {
        return id;
    }

    public GachaCardSlotStatus getStatus() {
        return GachaCardSlotStatus.getByString(status);
    }

    public long getTimeRemaining() {
        return time_remaining;
    }

    @Override
    public boolean needValidate() {
        // Uses the strict valueOf lookup, so a status that is missing or not a constant name
        // throws here instead of yielding null as getStatus does.
        return GachaCardSlotStatus.valueOf(status) != GachaCardSlotStatus.EMPTY;
    }

    @Override
    public boolean addOnInvalidateState() {
        return true;
    }

    @Override
    public void onInvalidData() {
        // Resetting to EMPTY makes needValidate return false afterwards.
        status = GachaCardSlotStatus.EMPTY.name();
    }

    public void setCard(GachaCardDTO card) {
        this.card = card;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(GachaCardSlotStatus status) {
        // A null status is ignored and the previous value stays.
        if (status != null)
            this.status = status.name();
    }

    public void setTimeRemaining(long time_remaining) {
        this.time_remaining = time_remaining;
    }
}
