/*
 * Immutable carrier of a question's media description, mapped by Gson from the keys base_url,
 * available_resolutions and format. It is Serializable, so it can travel through Java
 * serialization.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class QuestionMediaRepresentation implements Serializable {

    @SerializedName("base_url")
    private final String baseUrl;

    @SerializedName("available_resolutions")
    private final List<String> resolutions;

    @SerializedName("format")
    private final String format;

    public QuestionMediaRepresentation(String baseUrl, List<String> resolutions, String format) {
        this.baseUrl = baseUrl;
        // The list reference is kept as given, so whoever passed it in shares the same list.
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
