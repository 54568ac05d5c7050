/*
 * Gson response that pairs the card slot reported after collecting a boost with the reward granted
 * for using it. Either field stays null when its key is absent.
 */
package com.drabenex.preguntados.gacha.infrastructure;

import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;
import com.google.gson.annotations.SerializedName;

public final class CollectedCardBoostResponse {

    @SerializedName("slot")
    private GachaCardSlotDTO slot;

    /**
     * Read from the "usage_reward" key, not "reward".
     */
    @SerializedName("usage_reward")
    private BoostReward reward;

    /**
     * @return
     * The reward
     */
    public final BoostReward getReward() {
        return reward;
    }

    /**
     * @return
     * The slot
     */
    public final GachaCardSlotDTO getSlot() {
        return slot;
    }

    /**
     * @param reward
     * The reward
     */
    public final void setReward(BoostReward reward) {
        this.reward = reward;
    }

    /**
     * @param slot
     * The slot
     */
    public final void setSlot(GachaCardSlotDTO slot) {
        this.slot = slot;
    }

    public CollectedCardBoostResponse(GachaCardSlotDTO slot, BoostReward reward) {
        this.slot = slot;
        this.reward = reward;
    }

    /**
     * The no-arg constructor lets Gson create an empty instance and then set its fields from the
     * JSON.
     */
    public CollectedCardBoostResponse() {
    }
}
