package update2

/**
 * Indicate the state of update action.
 */
internal interface UpdateCallback {
    /**
     * Each method reports one stage of an update action.
     */
    fun onStart()
    fun onProgress(progress: Long, status: Long)
    fun onSuccess()
    fun onFailure()
    fun onCancel()
}
