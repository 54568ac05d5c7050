/*
 * Starts the update service when runUpdate is called.
 */
package update

import updateservice.UpdateService

class UpdateTrigger(private val updateService: UpdateService) {
    fun runUpdate() {
        updateService.start()
    }
}
