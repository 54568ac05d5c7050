/*
 * Holds one user's inventory counts and equipped profile frame, all filled in once through the
 * constructor. After construction only the duplicate-card count and the equipped frame can change,
 * through the setter and the equip and unequip methods. All other values stay as given.
 */
package com.drabenex.preguntados.model.inventory;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.frames.core.domain.ProfileFrame;

public class UserInventory {
    private long coinsQuantity;
    private int extraShotsQuantity;
    private long rightAnswersQuantity;
    private int freeSecondChances;
    private int credits;
    private int livesQuantity;
    private int livesLimitQuantity;
    private int livesNextIncrement;
    private boolean unlimitedLives;
    private int gemsQuantity;
    private int gemPointsQuantity;
    private int duplicateCardsQuantity;
    /**
     * Equipping and unequipping replace this reference with a new Optional value; they never modify the
     * existing one.
     */
    private Optional<ProfileFrame> equippedProfileFrame;

    /**
     * Package-private, so only code in this package can build an inventory. An empty frame
     * Optional means no frame is equipped, the same state unequipProfileFrame produces.
     */
    UserInventory(long coinsQuantity, int extraShotsQuantity, long rightAnswersQuantity, int freeSecondChances,
                  int credits, int livesQuantity, int livesLimitQuantity, int livesNextIncrement,
                  boolean unlimitedLives, int gemsQuantity, int gemPointsQuantity, int duplicateCards,
                  Optional<ProfileFrame> equippedProfileFrame) {
        this.coinsQuantity = coinsQuantity;
        this.extraShotsQuantity = extraShotsQuantity;
        this.rightAnswersQuantity = rightAnswersQuantity;
        this.freeSecondChances = freeSecondChances;
        this.credits = credits;
        this.livesQuantity = livesQuantity;
        this.livesLimitQuantity = livesLimitQuantity;
        this.livesNextIncrement = livesNextIncrement;
        this.unlimitedLives = unlimitedLives;
        this.gemsQuantity = gemsQuantity;
        this.gemPointsQuantity = gemPointsQuantity;
        this.duplicateCardsQuantity = duplicateCards;
        this.equippedProfileFrame = equippedProfileFrame;
    }

    public long getCoinsQuantity() {
        return coinsQuantity;
    }

    public int getExtraShotsQuantity() {
        return extraShotsQuantity;
    }

    public long getRightAnswersQuantity() {
        return rightAnswersQuantity;
    }

    public int getLivesQuantity() {
        return livesQuantity;
    }

    @Deprecated
    protected int getGemsQuantity() {
        return gemsQuantity;
    }

    /**
     * Can change after construction through setDuplicateCardsQuantity, so a value read earlier may
     * be stale.
     */
    public int getDuplicateCardsQuantity() { return duplicateCardsQuantity; }

    /**
     * No range check is made: zero, negative or any other int is stored exactly as passed.
     */
    public void setDuplicateCardsQuantity(int quantity) { this.duplicateCardsQuantity = quantity; }

    /**
     * A caller keeping this Optional still sees the old frame after a later equip or unequip,
     * because those swap the field rather than the Optional's contents.
     */
    public Optional<ProfileFrame> getEquippedProfileFrame() {
        return equippedProfileFrame;
    }

    /**
     * Optional.of rejects null with a NullPointerException, so pass a real frame. Use
     * unequipProfileFrame to clear the slot.
     */
    public void equipProfileFrame(ProfileFrame equipped) {
        this.equippedProfileFrame = Optional.of(equipped);
    }

    public void unequipProfileFrame() {
        this.equippedProfileFrame = Optional.empty();
    }

    public int getFreeSecondChances() {
        return freeSecondChances;
    }

    public int getCredits() {
        return credits;
    }
}
