package updateservice

/**
 * Starts the app update (update/UpdateTrigger hands the call on without checks).
 */
interface UpdateService {
    fun start()
}
