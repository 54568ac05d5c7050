/*
 * Describes a question's media as a base URL, the resolution names it is offered in and a file
 * format; Gson maps it from JSON through the snake_case keys in the annotations.
 */
package com.drabenex.preguntados.triviathon.utils.datasource;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionMediaDTO implements Serializable {

    @SerializedName("available_resolutions")
    private final List<String> resolutions;
    @SerializedName("base_url")
    private final String baseUrl;
    @SerializedName("format")
    private final String format;

    /**
     * Throws on a null argument when the object is built in code; the list is stored as given,
     * without copying.
     */
    public QuestionMediaDTO(String baseUrl, List<String> resolutions, String format) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(resolutions, "resolutions");
        Intrinsics.checkNotNullParameter(format, "format");
        this.baseUrl = baseUrl;
        this.resolutions = resolutions;
        this.format = format;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final String getFormat() {
        return this.format;
    }

    public final List<String> getResolutions() {
        return this.resolutions;
    }
}
