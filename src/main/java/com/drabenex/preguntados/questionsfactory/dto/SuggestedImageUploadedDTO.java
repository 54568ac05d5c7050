/*
 * Holds a single image id read from the JSON key image_id; with no setter or constructor, only
 * deserialization sets it.
 */
package com.drabenex.preguntados.questionsfactory.dto;

import com.google.gson.annotations.SerializedName;

public class SuggestedImageUploadedDTO {

    @SerializedName("image_id")
    private String mImageId;

    public String getImageId() {
        return mImageId;
    }

}
