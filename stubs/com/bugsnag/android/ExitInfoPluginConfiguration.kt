// Stand-in for com.bugsnag.android.ExitInfoPluginConfiguration of bugsnag-plugin-android-exitinfo
// (not served by the registry): holds the three switches that BugsnagTracker sets.
package com.bugsnag.android

class ExitInfoPluginConfiguration {
    private var disableProcessStateSummaryOverride = false
    private var includeLogcat = false
    private var listOpenFds = false

    fun setDisableProcessStateSummaryOverride(value: Boolean) {
        disableProcessStateSummaryOverride = value
    }

    fun setIncludeLogcat(value: Boolean) {
        includeLogcat = value
    }

    fun setListOpenFds(value: Boolean) {
        listOpenFds = value
    }
}
