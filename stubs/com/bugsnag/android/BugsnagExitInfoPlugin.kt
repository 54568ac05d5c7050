// Stand-in for com.bugsnag.android.BugsnagExitInfoPlugin of bugsnag-plugin-android-exitinfo
// (not served by the registry): a plain plugin that keeps its configuration and the client it is
// loaded into, and reports nothing of its own (error reporting is an outside service).
package com.bugsnag.android

class BugsnagExitInfoPlugin(val configuration: ExitInfoPluginConfiguration) : Plugin {
    var client: Client? = null
        private set

    override fun load(client: Client) {
        this.client = client
    }

    override fun unload() {
        client = null
    }
}
