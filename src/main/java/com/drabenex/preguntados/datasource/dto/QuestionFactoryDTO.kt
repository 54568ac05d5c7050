/*
 * Maps each language key to a list of country strings, read by Gson from
 * enabled_countries_per_language.
 */
package com.drabenex.preguntados.datasource.dto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QuestionFactoryDTO(
    @SerializedName("enabled_countries_per_language")
    val enabledCountriesPerLanguage: Map<String, List<String>>
) :
    Serializable
