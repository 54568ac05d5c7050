package tracking.identity

import com.amplitude.core.Amplitude
import com.amplitude.core.Storage

/**
 * The key is optional and defaults to null.
 */
internal interface StorageProvider {

    /**
     * Returns a [Storage] instance which will be used by [amplitude] to
     * store data
     */
    fun getStorage(amplitude: Amplitude, key: String? = null): Storage
}
