package com.drabenex.ads.core.space.domain

import android.app.Activity
import android.content.Context

/**
 * Added to every app tracking property key, so level becomes app_level.
 */
const val APP_PROPERTY_PREFIX = "app_"

/**
 * This class is responsible to wrap into an entity all the input objects or contexts that an AdProvider might need to
 * operate with.
 */
sealed class AdTargetConfig(var customTrackingProperties: CustomTrackingProperties)

/**
 * Exhaustive when over the sealed subclasses; adding a subclass fails compilation until it is
 * handled here.
 */
val AdTargetConfig.activity: Activity
    get() = when (this) {
        is FullscreenAdTargetConfig -> activity
        is EmbeddedAdTargetConfig -> activity
    }

val AdTargetConfig.applicationContext: Context
    get() = when (this) {
        is EmbeddedAdTargetConfig -> activity.applicationContext
        is FullscreenAdTargetConfig -> activity.applicationContext
    }
