package updatestatus

/**
 * The last known app update status (see [UpdateStatusRepository.get]).
 */
interface UpdateStatus {
    fun hasUpdate(): Boolean
}
