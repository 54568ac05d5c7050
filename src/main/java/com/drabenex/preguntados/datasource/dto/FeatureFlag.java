/*
 * An immutable pair of a feature id and whether that feature is enabled.
 */
package com.drabenex.preguntados.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeatureFlag implements Serializable {

    /**
     * The JSON key is id, while the Java name is featureID; enabled uses its own field name as the
     * key.
     */
    @SerializedName("id")
    private String featureID;
    private boolean enabled;

    public FeatureFlag(String featureID, boolean enabled) {
        this.featureID = featureID;
        this.enabled = enabled;
    }

    public String getFeatureID() {
        return featureID;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
