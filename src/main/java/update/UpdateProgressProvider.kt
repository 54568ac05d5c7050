/*
 * Exposes the update status repository's progress stream as an observable of floats.
 */
package update

import io.reactivex.rxjava3.core.Observable
import updatestatus.UpdateStatusRepository

class UpdateProgressProvider(private val updateStatusRepository: UpdateStatusRepository) {
    val progress: Observable<Float>
        get() = updateStatusRepository.progressFlow()
}
