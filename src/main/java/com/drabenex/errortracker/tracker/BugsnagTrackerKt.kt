/*
 * Top-level helpers for BugsnagTracker: one chooses the release stage from the installed version
 * name, and two test stack frames for the ANR callback.
 */
package com.drabenex.errortracker.tracker

import android.content.Context
import com.bugsnag.android.Configuration
import com.bugsnag.android.Stackframe

internal fun setReleaseStageFromVersion(config: Configuration, applicationContext: Context) {
    val packageInfos =
        applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)

    val versionName = packageInfos.versionName
    // The match ignores case, so 3.1.0-SNAPSHOT gives development. Any other name, or a null one,
    // keeps the stage from the loaded Configuration.
    if (versionName.orEmpty().contains("snapshot", ignoreCase = true)) {
        config.setReleaseStage("development")
    }
}

internal fun isInProject(frame: Stackframe): Boolean {
    return frame.inProject == true
}

internal fun matchesMethod(frame: Stackframe, method: String): Boolean {
    // A substring test on the frame's method name, where a null method counts as no match.
    return frame.method?.contains(method, ignoreCase = true) ?: false
}
