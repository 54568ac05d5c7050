package mn

/** What the in-app update flow reports: the user installed the update it offered. */
interface AppUpdateTracking {
    fun trackInstallInAppUpdate()
}
