/*
 * Sets up an Android backup agent that backs up and restores three shared-preferences files under
 * one helper key. After a restore, it calls saveRestored on a repository from
 * AndroidBackupFactory. CheckAndroidBackupRestoration later reads that same kind of repository's
 * restored flag and clears it.
 */
package com.drabenex.preguntados.backup

import android.app.backup.BackupAgentHelper
import android.app.backup.SharedPreferencesBackupHelper
import com.drabenex.preguntados.backup.infrastucture.AndroidBackupFactory
import com.drabenex.utils.Logger

class CredentialsBackupAgent : BackupAgentHelper() {

    override fun onCreate() {
        Logger.d("BackupTrackerAgent", "onCreate")
        addHelper(SHARED_PREFERENCES_HELPER_KEY,
            SharedPreferencesBackupHelper(this, *SHARED_PREFERENCES_TO_BACKUP))
    }

    override fun onRestoreFinished() {
        Logger.d("BackupTrackerAgent", "onRestoreFinished")
        // A failure in this step is only logged, so the superclass callback below still runs after
        // a restore.
        try {
            AndroidBackupFactory.createAndroidBackupRestoredRepository(this).saveRestored()
        } catch (error: Throwable) {
            Logger.e("BackupTrackerAgent", "onRestoreFinished", error)
        }
        super.onRestoreFinished()
    }

    private companion object {
        private const val SHARED_PREFERENCES_HELPER_KEY = "backup_preferences"
        private val SHARED_PREFERENCES_TO_BACKUP = arrayOf(
            "angrygames_credential_preferences_key",
            "FlutterSharedPreferences",
            "com.drabenex.preguntados.preferences"
        )
    }
}
