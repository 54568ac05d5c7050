package com.drabenex.preguntados.backup.core.service

/**
 * Gives the installation ids to compare after the system restored a backup.
 */
interface AndroidBackupCredentialsService {
    fun findCredentials(): BackupCredentials
}
