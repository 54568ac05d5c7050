/*
 * Reads typed values once at construction from the untyped data map. A null map, a missing key or
 * the wrong type gives 0 or a null type string.
 */
package com.drabenex.preguntados.events.domain.model

data class Feature(val name: String, val data: Map<String, Any>?) {

    /**
     * Any Number works, for example 2.0 becomes 2.
     */
    val notificationsCount: Int = (data?.get("notification_count") as? Number)?.toInt() ?: 0
    val remainingSeconds: Long = (data?.get("remaining_seconds") as? Number)?.toLong() ?: 0
    val statusType: FeatureType = FeatureType.parse(data?.get("type") as? String)
    val rewards: Map<String, Int>? = data?.get("rewards") as? Map<String, Int>

}
