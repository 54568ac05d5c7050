/*
 * Converts ad tracking events and user properties into analytics attribute sets. Both extensions
 * delegate to the map conversion, which copies each supported value type and drops the rest.
 */
package com.drabenex.preguntados.ads.v2.core.tracker

import com.drabenex.ads.core.space.domain.tracking.TrackedEvent
import com.drabenex.ads.core.space.domain.tracking.UserProperties
import com.drabenex.useranalytics.UserInfoAttributes

import java.math.BigDecimal
import java.util.Date

fun TrackedEvent.userInfoAttributes(): UserInfoAttributes {
    val props = this.properties
    return props.toUserInfoAttributes()
}

fun UserProperties.userInfoAttributes(): UserInfoAttributes {
    val props = this.properties
    return props.toUserInfoAttributes()
}

fun Map<String, Any?>.toUserInfoAttributes(): UserInfoAttributes {
    val props = UserInfoAttributes()

    for ((key, value) in this) {
        // Double and BigDecimal are narrowed to Float, so precision can drop; for example,
        // 0.123456789 becomes about 0.12345679. Values of any other type, including null, are
        // skipped silently.
        when (value) {
            is Int -> props.add(key, value)
            is String -> props.add(key, value)
            is Float -> props.add(key, value)
            is Double -> props.add(key, value.toFloat())
            is Long -> props.add(key, value)
            is Boolean -> props.add(key, value)
            is Date -> props.add(key, value)
            is Set<*> -> props.add(key, value as Set<String>)
            is List<*> -> props.add(key, value as List<String>)
            is BigDecimal -> props.add(key, value.toFloat())
        }
    }

    return props
}
