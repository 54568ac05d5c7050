/*
 * Holds one category's attempt state as read by Gson from the server: the category type name, how
 * many attempts remain, the current renewal step, a primary and a backup renewal price, and the
 * channel. The channel's id sits in its own nested object. Gson fills the final fields by
 * reflection, the constructor builds instances directly, and the getters return the fields
 * unchanged.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public final class CategoryAttemptResponse {

    /**
     * The JSON key is "type" while the field is named category, so renaming either one breaks the
     * mapping.
     */
    @SerializedName("type")
    private final String category;

    @SerializedName("renewal_price")
    private final PriceResponse renewalPrice;

    /**
     * A second PriceResponse with the same currency and amount shape as renewalPrice, read from
     * its own key.
     */
    @SerializedName("backup_renewal_price")
    private final PriceResponse backupRenewalPrice;

    @SerializedName("remaining_attempts")
    private final int remainingAttempts;

    @SerializedName("renewal_step")
    private final int renewalStep;

    @SerializedName("channel")
    private final ChannelResponse channel;

    public CategoryAttemptResponse(String category,
                                   PriceResponse renewalPrice,
                                   PriceResponse backupRenewalPrice,
                                   int remainingAttempts,
                                   int renewalStep,
                                   ChannelResponse channel) {
        this.category = category;
        this.renewalPrice = renewalPrice;
        this.backupRenewalPrice = backupRenewalPrice;
        this.remainingAttempts = remainingAttempts;
        this.renewalStep = renewalStep;
        this.channel = channel;
    }

    public final PriceResponse getBackupRenewalPrice() {
        return this.backupRenewalPrice;
    }

    public final String getCategory() {
        return this.category;
    }

    public final ChannelResponse getChannel() {
        return this.channel;
    }

    public final int getRemainingAttempts() {
        return this.remainingAttempts;
    }

    public final PriceResponse getRenewalPrice() {
        return this.renewalPrice;
    }

    public final int getRenewalStep() {
        return this.renewalStep;
    }


    /**
     * The channel comes as an object with an "id" key, not as a bare string. The class is static
     * so Gson can create it without an enclosing instance.
     */
    public final static class ChannelResponse {

        @SerializedName("id")
        private final String id;

        public ChannelResponse(String id) {
            this.id = id;
        }

        public final String getId() {
            return this.id;
        }

    }

}
