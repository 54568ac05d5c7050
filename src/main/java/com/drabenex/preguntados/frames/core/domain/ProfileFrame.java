/*
 * Holds one profile frame's id, price and ownership status, and checks them on construction. The
 * status is one of the ProfileFrameStatus strings, compared without regard to case, and only
 * equip, purchase and unequip change it; id and price are fixed. An equipped frame also counts as
 * purchased.
 */
package com.drabenex.preguntados.frames.core.domain;

import com.drabenex.preguntados.model.validation.Preconditions;

import static com.drabenex.preguntados.frames.core.domain.ProfileFrameStatus.EQUIPPED;
import static com.drabenex.preguntados.frames.core.domain.ProfileFrameStatus.NOT_PURCHASED;
import static com.drabenex.preguntados.frames.core.domain.ProfileFrameStatus.PURCHASED;

public class ProfileFrame {

    static final String NULL_STATUS = "El status es un campo mandatorio";
    static final String INVALID_ID = "El id debe ser mayor a 0";
    static final String INVALID_PRICE = "El precio debe ser mayor a 0";
    static final String INVALID_STATUS = " no es un estado valido";

    private final int price;
    private final long id;
    /**
     * The status is stored exactly as given, so a lower-case value the constructor accepts stays
     * lower-case. The query methods compare without case, so it still reads correctly.
     */
    private String status;

    public ProfileFrame(final long id, final int price, final String status) {
        Preconditions.checkArgument(id > 0, INVALID_ID);
        // A price of zero passes this check, and createEquippedFrame depends on that because it
        // passes price 0.
        Preconditions.checkArgument(price >= 0, INVALID_PRICE);
        Preconditions.checkNotNull(status, NULL_STATUS);
        // This runs after the null check because isValidStatus calls a method on status.
        Preconditions.checkArgument(isValidStatus(status), status + INVALID_STATUS);
        this.id = id;
        this.price = price;
        this.status = status;
    }

    private boolean isValidStatus(final String status) {
        return status.equalsIgnoreCase(EQUIPPED) ||
                status.equalsIgnoreCase(NOT_PURCHASED) ||
                status.equalsIgnoreCase(PURCHASED);
    }

    public static ProfileFrame createEquippedFrame(final long profileFrameId) {
        return new ProfileFrame(profileFrameId, 0, EQUIPPED);
    }

    public void equip() {
        this.status = EQUIPPED;
    }

    public long getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public boolean isEquipped() {
        return EQUIPPED.equalsIgnoreCase(this.status);
    }

    public boolean isPurchased() {
        return PURCHASED.equalsIgnoreCase(this.status) || EQUIPPED.equalsIgnoreCase(this.status);
    }

    public void purchase() {
        this.status = PURCHASED;
    }

    public void unequip() {
        this.status = PURCHASED;
    }

    /**
     * This constructor skips the price and status checks and builds an already purchased frame
     * with price 0.
     */
    public ProfileFrame(final long frameId) {
        Preconditions.checkArgument(frameId > 0, INVALID_ID);
        this.id = frameId;
        this.price = 0;
        this.status = PURCHASED;
    }

}
