/*
 * Gson model of one category's attempt state from the server: the category type, remaining
 * attempts, renewal step, two renewal prices and the channel. Values are fixed in the constructor
 * and read through plain getters. The nested ChannelResponse wraps a single id read from the JSON
 * key id.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public final class CategoryAttemptResponse {

    /**
     * This field is named category in Java but is read from the JSON key type.
     */
    @SerializedName("type")
    private final String category;
    @SerializedName("renewal_price")
    private final PriceResponse renewalPrice;
    /**
     * A second PriceResponse kept beside renewalPrice, so that both prices reach the caller.
     */
    @SerializedName("backup_renewal_price")
    private final PriceResponse backupRenewalPrice;
    @SerializedName("remaining_attempts")
    private final int remainingAttempts;
    @SerializedName("renewal_step")
    private final int renewalStep;
    /**
     * A nested object rather than a bare string, so the JSON value must be an object that holds an
     * id field.
     */
    @SerializedName("channel")
    private final CategoryAttemptResponse.ChannelResponse channel;

    public CategoryAttemptResponse(final String category,
                                   final PriceResponse renewalPrice,
                                   final PriceResponse backupRenewalPrice,
                                   final int remainingAttempts,
                                   final int renewalStep,
                                   final CategoryAttemptResponse.ChannelResponse channel) {
        this.category = category;
        this.renewalPrice = renewalPrice;
        this.backupRenewalPrice = backupRenewalPrice;
        this.remainingAttempts = remainingAttempts;
        this.renewalStep = renewalStep;
        this.channel = channel;
    }

    public final PriceResponse getBackupRenewalPrice() {
        return backupRenewalPrice;
    }

    public final String getCategory() {
        return category;
    }

    public final CategoryAttemptResponse.ChannelResponse getChannel() {
        return channel;
    }

    public final int getRemainingAttempts() {
        return remainingAttempts;
    }

    public final PriceResponse getRenewalPrice() {
        return renewalPrice;
    }

    public final int getRenewalStep() {
        return renewalStep;
    }

    public static final class ChannelResponse {

        @SerializedName("id")
        private final String id;

        public ChannelResponse(String id) {
            this.id = id;
        }

        public final String getId() {
            return id;
        }
    }
}
