/*
 * Maps the translation settings JSON: the recommended language and the enabled source and target
 * languages. All of them are raw strings, not Language values. An absent key leaves its field
 * null.
 */
package com.drabenex.preguntados.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TranslateQuestionConfigDTO implements Serializable {

	 private static final long serialVersionUID = 1L;
	
	 @SerializedName("recommended_language")
	 private String recommended;
	 @SerializedName("enabled_source_languages")
	 private List<String> sourceLanguages;
	 @SerializedName("enabled_target_languages")
	 private List<String> targetLanguages;
	 

	/**
	 * Returns the raw recommended_language value exactly as it was received.
	 */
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
