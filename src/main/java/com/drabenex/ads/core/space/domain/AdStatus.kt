/*
 * An ad's state: disabled, available or unavailable.
 */
package com.drabenex.ads.core.space.domain

enum class AdStatus {
    DISABLED,
    AVAILABLE,
    UNAVAILABLE
}
