package com.drabenex.placements.infrastructure.retrofit

import com.drabenex.placements.domain.model.Feature
import com.google.gson.annotations.SerializedName

data class FeatureResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("data")
    val data: Map<String, Any>?
) {
    /**
     * A null data map is passed through as null, not replaced with an empty map.
     */
    fun toDomain() = Feature(name, data)
}
