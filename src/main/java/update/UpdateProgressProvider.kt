package update

import observable.Observable2
import updatestatus.UpdateStatusRepository

class UpdateProgressProvider(private val updateStatusRepository: UpdateStatusRepository) {
    /**
     * Returns the repository's observable on each access rather than holding one.
     */
    val progress: Observable2<Float>
        get() = updateStatusRepository.progressFlow()
}
