/*
 * Runs on the IO dispatcher and checks the repository's restored flag. If the flag is set, it
 * fetches both installation ids, passes them to the tracker, and then clears the flag. If the flag
 * is unset, nothing is tracked and the call still returns success.
 */
package com.drabenex.preguntados.backup.core.action

import com.drabenex.preguntados.backup.core.service.AndroidBackupCredentialsService
import com.drabenex.preguntados.backup.core.service.AndroidBackupRestoredRepository
import com.drabenex.preguntados.backup.core.service.AndroidBackupRestoredTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class CheckAndroidBackupRestoration(private val androidBackupRestoredRepository: AndroidBackupRestoredRepository,
                                    private val androidBackupRestoredTracker: AndroidBackupRestoredTracker,
                                    private val credentialsService: AndroidBackupCredentialsService) {

    val isRestored
        get() = androidBackupRestoredRepository.restored

    // Cancellation is rethrown; any other failure is wrapped in the result
    suspend operator fun invoke(): Result<Unit> =
        try {
            withContext(Dispatchers.IO) {
                if (isRestored) {
                    val credentials = credentialsService.findCredentials()
                    androidBackupRestoredTracker.trackBackupRestored(credentials.installationId, credentials.restoredInstallationId)
                    // The flag is cleared only after the lookup and tracking return. If either
                    // throws, the flag stays set and a later call can try again.
                    androidBackupRestoredRepository.clear()
                }
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
}
