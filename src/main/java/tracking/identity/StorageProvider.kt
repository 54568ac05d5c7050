package tracking.identity

/**
 * The key is optional and defaults to null.
 */
internal interface StorageProvider {

    /**
     * Returns a [Storage] instance which will be used by [amplitude] to
     * store data
     */
    fun getStorage(amplitude: Logger2, key: String? = null): Storage
}
