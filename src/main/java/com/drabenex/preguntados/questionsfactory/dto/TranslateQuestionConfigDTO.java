/*
 * Translation settings read from JSON: the languages enabled as sources, the languages enabled as
 * targets, and one recommended language, all as plain strings. There are no setters, so values
 * come only from deserialization, and the lists are null when their keys are absent.
 */
package com.drabenex.preguntados.questionsfactory.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TranslateQuestionConfigDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("enabled_source_languages")
    private List<String> sourceLanguages;

    @SerializedName("enabled_target_languages")
    private List<String> targetLanguages;

    /**
     * Stored as recommended and read through getRecommendedLanguage.
     */
    @SerializedName("recommended_language")
    private String recommended;

    public String getRecommendedLanguage() {
        return recommended;
    }

    public List<String> getSourceLanguages() {
        return sourceLanguages;
    }

    public List<String> getTargetLanguages() {
        return targetLanguages;
    }

}
