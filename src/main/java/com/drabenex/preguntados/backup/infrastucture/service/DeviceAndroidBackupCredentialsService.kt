/*
 * Builds backup credentials from the device by pairing the Android ID with the installation id
 * taken from the credentials manager.
 */
package com.drabenex.preguntados.backup.infrastucture.service

import android.content.Context
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.backup.core.service.AndroidBackupCredentialsService
import com.drabenex.preguntados.backup.core.service.BackupCredentials
import com.drabenex.utils.Utils

class DeviceAndroidBackupCredentialsService(private val context: Context,
                                            private val credentialsManager: CredentialsManager) : AndroidBackupCredentialsService {

    override fun findCredentials(): BackupCredentials {
        // If either id is missing it becomes the literal "unknown", so the returned credentials
        // never hold a null id.
        val installationId = credentialsManager.getInstallationId(false) ?: "unknown"
        val androidId = Utils.getAndroidId(context) ?: "unknown"

        // The Android ID comes first and the installation id second.
        return BackupCredentials(androidId, installationId)
    }

}
