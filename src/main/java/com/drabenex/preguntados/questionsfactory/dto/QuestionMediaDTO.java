/*
 * Describes the media attached to a question: a base URL, the resolutions it is offered in, and a
 * file format. These are set once through the constructor and read through getters. The same
 * SerializedName keys let Gson fill an instance from JSON.
 */
package com.drabenex.preguntados.questionsfactory.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuestionMediaDTO implements Serializable {

    @SerializedName("base_url")
    private String mBaseUrl;

    @SerializedName("available_resolutions")
    private List<String> mResolutions;

    @SerializedName("format")
    private String mFormat;

    /**
     * Keeps the given list reference as is, with no copy and no null check.
     */
    public QuestionMediaDTO(String baseUrl, List<String> resolutions, String format) {
        mBaseUrl = baseUrl;
        mResolutions = resolutions;
        mFormat = format;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public String getFormat() {
        return mFormat;
    }

    public List<String> getResolutions() {
        return mResolutions;
    }

}
