/*
 * Keeps a single restored flag in a private shared-preferences file. saveRestored sets the flag to
 * true, getRestored reads it with false as the default, and clear wipes the file.
 */
package com.drabenex.preguntados.backup.infrastucture.service

import android.content.Context
import androidx.core.content.edit
import com.drabenex.preguntados.backup.core.service.AndroidBackupRestoredRepository
import com.drabenex.utils.Logger

class DiskAndroidBackupRestoredRepository(private val context: Context) : AndroidBackupRestoredRepository {

    /**
     * The preferences are opened lazily, on the first call to any method.
     */
    private val sharedPreference by lazy {
        context.getSharedPreferences(BACKUP_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    override fun saveRestored() {
        Logger.d(LOG_TAG, "saving restored as true")
        sharedPreference.edit {
            putBoolean(RESTORED_VALUE, true)
        }
    }

    override fun clear() {
        Logger.d(LOG_TAG, "clear restored")
        sharedPreference.edit {
            // This removes every entry in this preferences file, not only the flag, so a later
            // getRestored returns false.
            clear()
        }
    }

    override fun getRestored(): Boolean {
        val restored = sharedPreference.getBoolean(RESTORED_VALUE, false)
        Logger.d(LOG_TAG, "get restored: $restored")
        return restored
    }

    private companion object {
        private const val LOG_TAG = "BackupRestoredRepository"
        const val RESTORED_VALUE = "restored"
        const val BACKUP_SHARED_PREFERENCES_NAME = "com.drabenex.preguntados.restored_backup"
    }

}
