/*
 * Carries the image_id returned for an uploaded suggested image. It is null when the key is
 * absent.
 */
package com.drabenex.preguntados.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class SuggestedImageUploadedDTO {

    @SerializedName("image_id")
    private String mImageId;

    public String getImageId() {
        return mImageId;
    }

}
