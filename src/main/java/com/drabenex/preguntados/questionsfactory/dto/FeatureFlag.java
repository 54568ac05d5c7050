/*
 * An immutable pair of a feature identifier and an on/off switch; in JSON the identifier is read
 * from the key id.
 */
package com.drabenex.preguntados.questionsfactory.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeatureFlag implements Serializable {

    @SerializedName("id")
    private String featureID;
    /**
     * The field has no SerializedName, so Gson maps it by the field name enabled.
     */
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
