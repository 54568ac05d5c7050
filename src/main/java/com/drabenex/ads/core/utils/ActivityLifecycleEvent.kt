package com.drabenex.ads.core.utils

import android.app.Activity

/**
 * Pairs a lifecycle event type with the activity it concerns.
 */
internal data class ActivityLifecycleEvent(
    val type: ActivityLifecycleEventType,
    val activity: Activity
)
