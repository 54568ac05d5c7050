package com.drabenex.gamescommon.gifting.dto;

import java.io.Serializable;

/**
 * One item of a gift (sent, asked for or accepted): what kind of thing it gives.
 */
public class GiftItemDTO implements Serializable {

    public enum GiftType {
        LIFE, EXTRA_SHOT
    }

    private GiftType type;

    public GiftType getType() {
        return type;
    }

    public void setType(GiftType type) {
        this.type = type;
    }
}
