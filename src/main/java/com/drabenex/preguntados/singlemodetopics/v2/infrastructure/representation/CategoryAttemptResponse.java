/*
 * Immutable Gson model for one category's entry in the attempts payload: the category name, two
 * renewal prices, the remaining attempt count and a renewal step, each read from the JSON key
 * named on its field. Its fields are private and final and are read only through getters, and
 * PlayerAttemptsResponse holds a list of these entries.
 */
package com.drabenex.preguntados.singlemodetopics.v2.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryAttemptResponse {

    @SerializedName("name")
    private final String category;

    @SerializedName("renewal_price")
    private final PriceResponse renewalPrice;

    /**
     * A second, separate price object, held apart from renewal_price; the constructor requires
     * both prices to be non-null.
     */
    @SerializedName("backup_renewal_price")
    private final PriceResponse backupRenewalPrice;

    @SerializedName("remaining_attempts")
    private final int remainingAttempts;

    @SerializedName("renewal_step")
    private final int renewalStep;

    /**
     * Fails fast with an exception if the category or either price is null; the two counts are
     * stored as given with no range check, so zero or negative values pass through.
     */
    public CategoryAttemptResponse(String category, PriceResponse renewalPrice, PriceResponse backupRenewalPrice, int remainingAttempts, int renewalStep) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(renewalPrice, "renewalPrice");
        Intrinsics.checkParameterIsNotNull(backupRenewalPrice, "backupRenewalPrice");
        this.category = category;
        this.renewalPrice = renewalPrice;
        this.backupRenewalPrice = backupRenewalPrice;
        this.remainingAttempts = remainingAttempts;
        this.renewalStep = renewalStep;
    }

    public final PriceResponse getBackupRenewalPrice() {
        return backupRenewalPrice;
    }

    public final String getCategory() {
        return category;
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

}
