/*
 * Holds the two installation ids that CheckAndroidBackupRestoration passes to the tracker.
 */
package com.drabenex.preguntados.backup.core.service

data class BackupCredentials(val installationId: String, val restoredInstallationId: String)
