/*
 * Top-level Gson wrapper that turns the JSON features array into FeatureResponse items.
 */
package com.drabenex.preguntados.features.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class FeaturesResponse(@SerializedName("features") val features: List<FeatureResponse>)
