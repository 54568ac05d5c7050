/*
 * Request body carrying an optional type string, which Gson writes under the "type" key.
 */
package com.drabenex.preguntados.gacha.infrastructure;

import com.google.gson.annotations.SerializedName;

public final class CollectAvailableCardBoostsRequest {

    private final @SerializedName("type") String type;

    public CollectAvailableCardBoostsRequest() {
        // Leaves type null, and Gson omits null fields from its output by default.
        this(null);
    }

    public CollectAvailableCardBoostsRequest(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
