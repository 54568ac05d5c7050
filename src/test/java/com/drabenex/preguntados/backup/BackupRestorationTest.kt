/*
 * Checks under Robolectric that the restore check reports a backup restore to the tracker only
 * after the restored flag has been saved, and once for each saved flag. Each check is built from
 * the app's restored repository, a recording tracker and a credentials service whose lookup is a
 * lambda the test supplies. Tracked pairs collect in one list for each test instance. A lookup
 * that throws must leave the flag set, so that a later check can still report the restore.
 */
package com.drabenex.preguntados.backup

import android.content.Context
import com.drabenex.preguntados.backup.core.action.CheckAndroidBackupRestoration
import com.drabenex.preguntados.backup.core.service.AndroidBackupCredentialsService
import com.drabenex.preguntados.backup.core.service.AndroidBackupRestoredTracker
import com.drabenex.preguntados.backup.core.service.BackupCredentials
import com.drabenex.preguntados.backup.infrastucture.AndroidBackupFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BackupRestorationTest {

    /**
     * Robolectric's application context backs the repository that the factory builds, so a flag
     * saved during a test is seen by every check built from this context in that test.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Each entry is the (installationId, restoredInstallationId) pair, in the order the tracker
     * received it.
     */
    private val tracked = mutableListOf<Pair<String, String>>()
    private val tracker = object : AndroidBackupRestoredTracker {
        override fun trackBackupRestored(installationId: String, restoredInstallationId: String) {
            tracked += installationId to restoredInstallationId
        }
    }

    /**
     * Builds a new check on each call, and the credentials lambda runs on every lookup, so a
     * throwing lambda makes each lookup fail.
     */
    private fun check(credentials: () -> BackupCredentials) = CheckAndroidBackupRestoration(
        AndroidBackupFactory.createAndroidBackupRestoredRepository(context),
        tracker,
        object : AndroidBackupCredentialsService {
            override fun findCredentials() = credentials()
        }
    )

    @Test
    fun aRestoreMarkedByTheBackupAgentIsTrackedOnceByTheLoading() {
        val action = check { BackupCredentials("device-1", "install-9") }
        // No flag has been saved yet, so the check succeeds without tracking anything.
        runBlocking { assertTrue(action().isSuccess) }
        assertTrue(tracked.isEmpty())

        // what CredentialsBackupAgent.onRestoreFinished records
        AndroidBackupFactory.createAndroidBackupRestoredRepository(context).saveRestored()
        // Two runs after one saved flag, yet a single pair is expected: the first run consumes the
        // flag and the second finds nothing to report.
        runBlocking { assertTrue(action().isSuccess) }
        runBlocking { assertTrue(action().isSuccess) }

        assertEquals(listOf("device-1" to "install-9"), tracked)
        assertFalse(action.isRestored)
    }

    @Test
    fun aFailedLookupKeepsTheFlagForTheNextLoading() {
        AndroidBackupFactory.createAndroidBackupRestoredRepository(context).saveRestored()
        // The lookup throws before any credentials exist, so nothing can be tracked.
        val failing = check { throw IllegalStateException("no credentials") }

        val result = runBlocking { failing() }

        assertTrue(result.exceptionOrNull() is IllegalStateException)
        assertTrue(tracked.isEmpty())
        assertTrue(failing.isRestored)
        // A fresh check on the same context still sees the flag that the failed run kept, and it
        // reports the new credentials.
        runBlocking { check { BackupCredentials("a", "b") }() }
        assertEquals(listOf("a" to "b"), tracked)
    }
}
