/*
 * Holds one gacha machine's data. Gson fills it from the SerializedName keys, or
 * from(GachaMachine) builds it for the VIP machine. Most getters return fields as stored.
 * getStatus converts the stored name on each call, and isActive, getCurrentPrice and isLastCard
 * derive their answers from fields. The setters let callers update status, price, remaining cards,
 * discount readiness and next-discount time in place.
 */
package com.drabenex.preguntados.gacha.datasource;

import com.drabenex.preguntados.model.GachaMachine;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A gacha machine as the server sends it. Times are in seconds. The status is stored by name and
 * converted on every read, as in GachaCardDTO.
 */
public class GachaMachineDTO implements Serializable {

    /**
     * Gives Java serialization an explicit version instead of one it would compute.
     */
    private static final long serialVersionUID = 1L;

    /** The name that the machine room gives the VIP machine. */
    private static final String VIP_MACHINE_NAME = "machine_vip";

    private long id;
    private String name;
    private String type;
    /**
     * Holds the status name as a string. getStatus converts it on each read, and setStatus writes
     * a constant's name back.
     */
    private String status;
    private int price;
    @SerializedName("remaining_cards")
    private int remainingCards;
    @SerializedName("remaining_cards_by_rarity")
    private List<GachaMachineCardRarityDTO> remainingCardsByRarity;
    @SerializedName("most_valuable_cards")
    private List<GachaCardDTO> mostValuableCards;
    @SerializedName("price_to_unlock")
    private int priceToUnlock;
    @SerializedName("extension_time")
    private long extensionTime;
    @SerializedName("time_remaining")
    private long timeRemaining;
    @SerializedName("time_to_alarm")
    private long timeToAlarm;
    @SerializedName("discount_ready")
    private boolean discountReady;
    @SerializedName("discount_price")
    private int discountPrice;
    @SerializedName("discount_period")
    private long discountPeriod;
    @SerializedName("time_to_next_discount")
    private long timeToNextDiscount;

    /**
     * The VIP machine from its status request, which gives only status, price and remaining cards.
     */
    public static GachaMachineDTO from(GachaMachine machine) {
        // Fields the status request does not give keep their defaults: id and times are 0, lists
        // are null and the discount is off. As a result, getCurrentPrice returns price.
        GachaMachineDTO dto = new GachaMachineDTO();
        dto.name = VIP_MACHINE_NAME;
        // The status string is copied as given, so getStatus converts it the same way as server
        // data.
        dto.status = machine.getStatus();
        dto.price = machine.getPrice();
        dto.remainingCards = machine.getRemainingCards();
        return dto;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public GachaMachineStatus getStatus() {
        return GachaMachineStatus.getByString(status);
    }

    public void setStatus(GachaMachineStatus status) {
        // A null status is ignored, and the previous name is kept.
        if (status != null) {
            this.status = status.name();
        }
    }

    public boolean isActive() {
        // A null converted status counts as not active.
        return getStatus() == GachaMachineStatus.ACTIVE;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * What one card costs now: the discount price while the discount is ready, else the price.
     */
    public int getCurrentPrice() {
        // For example, with price 30 and discountPrice 20, this returns 20 while discountReady is
        // true and 30 otherwise.
        return discountReady ? discountPrice : price;
    }

    public int getRemainingCards() {
        return remainingCards;
    }

    public void setRemainingCards(int remainingCards) {
        this.remainingCards = remainingCards;
    }

    public boolean isLastCard() {
        // True only when exactly one card is left; 0 remaining is not the last card.
        return remainingCards == 1;
    }

    /**
     * This is null when the JSON lacks the key or the DTO was built by from(GachaMachine).
     */
    public List<GachaMachineCardRarityDTO> getRemainingCardsByRarity() {
        return remainingCardsByRarity;
    }

    public List<GachaCardDTO> getMostValuableCards() {
        return mostValuableCards;
    }

    public int getPriceToUnlock() {
        return priceToUnlock;
    }

    public long getExtensionTime() {
        return extensionTime;
    }

    public long getTimeRemaining() {
        return timeRemaining;
    }

    public long getTimeToAlarm() {
        return timeToAlarm;
    }

    public boolean isDiscountReady() {
        return discountReady;
    }

    /**
     * Flipping this switches getCurrentPrice between discountPrice and price without changing
     * either one.
     */
    public void setDiscountReady(boolean discountReady) {
        this.discountReady = discountReady;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public long getDiscountPeriod() {
        return discountPeriod;
    }

    public long getTimeToNextDiscount() {
        return timeToNextDiscount;
    }

    public void setTimeToNextDiscount(long timeToNextDiscount) {
        this.timeToNextDiscount = timeToNextDiscount;
    }
}
