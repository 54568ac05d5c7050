/*
 * Reports whether the repository's current update status has an update.
 */
package update

import updatestatus.UpdateStatusRepository

class UpdateStatusChecker(private val updateStatusRepository: UpdateStatusRepository) {
    val isUpdateAvailable: Boolean
        get() = updateStatusRepository.get().hasUpdate()
}
