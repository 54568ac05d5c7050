package com.drabenex.extrachance.core.analytics

/**
 * How an extra chance was paid for; trackers report the lowercase name.
 */
enum class ExtraChanceValidation {
    COINS,
    CREDITS,
    VIDEO
}
