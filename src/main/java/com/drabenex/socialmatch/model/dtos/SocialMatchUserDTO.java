/*
 * Holds a social match user as Gson reads it from JSON: country, user id, name, Facebook id and
 * per-category stats. It is Serializable and exposes its fields through getters only.
 */
package com.drabenex.socialmatch.model.dtos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SocialMatchUserDTO implements Serializable {

    @SerializedName("country")
    private String mCountry;

    /**
     * The JSON key "eter_id" fills the value that getId returns.
     */
    @SerializedName("eter_id")
    private long mUserId;

    @SerializedName("name")
    private String mName;

    /**
     * If a numeric key is absent from the JSON, the long keeps its Java default of 0.
     */
    @SerializedName("facebook_id")
    private long mFacebookId;

    @SerializedName("categories_stats")
    private List<SocialMatchUserStatDTO> mStats;

    public String getCountry() {
        return this.mCountry;
    }

    public long getFacebookId() {
        return this.mFacebookId;
    }

    public long getId() {
        return this.mUserId;
    }

    public String getName() {
        return this.mName;
    }

    public List<SocialMatchUserStatDTO> getStats() {
        return this.mStats;
    }

    @Override
    public String toString() {
        // The stats list is printed with its own toString, so a null list prints as "null". The
        // country is not included.
        return "ID: " + this.mUserId + " Facebook ID: " + this.mFacebookId + " Name: " + this.mName + " Stats: " + this.mStats;
    }
}
