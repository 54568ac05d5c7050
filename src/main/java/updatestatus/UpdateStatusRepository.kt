package updatestatus

import io.reactivex.rxjava3.core.Observable

/**
 * The app update's state as update/UpdateStatusChecker and update/UpdateProgressProvider read it:
 * the last known status, and the download progress as it changes.
 */
interface UpdateStatusRepository {
    fun get(): UpdateStatus

    fun progressFlow(): Observable<Float>
}
