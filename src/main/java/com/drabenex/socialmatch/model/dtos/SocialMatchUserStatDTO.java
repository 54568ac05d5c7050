package com.drabenex.socialmatch.model.dtos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a social match user's "categories_stats": the category and its percentage.
 */
public class SocialMatchUserStatDTO implements Serializable {

    @SerializedName("category")
    private String mCategory;

    @SerializedName("percentage")
    private int mPercentage;

    @Override
    public String toString() {
        return mCategory + ": " + mPercentage;
    }
}
