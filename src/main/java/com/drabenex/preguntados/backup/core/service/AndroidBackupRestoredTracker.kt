/*
 * Reports that a backup restore happened, given both installation ids.
 */
package com.drabenex.preguntados.backup.core.service

interface AndroidBackupRestoredTracker {

    fun trackBackupRestored(installationId: String, restoredInstallationId: String)
}
