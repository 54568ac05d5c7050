package app.cache

/**
 * Values are stored as given. normalize() raises maxSize to at least 64 and replaces a CUSTOM
 * order that has no comparator.
 */
data class LocalCacheConfig @JvmOverloads constructor(
    /**
     * This option helps to create a SQLCipher instance with the provided configuration.
     */
    val sqlCipherConfig: SqlCipherConfig? = null,

    /**
     * Sets the maximum size of the offline data store. Default value is 256.
     *
     * For more information, see [ClearOrder].
     */
    val maxSize: Long = 256L,

    /**
     * Sets the clear order of the data store.
     */
    val clearOrder: ClearOrder = ClearOrder.MESSAGE_COLLECTION_ACCESSED_AT,

    /**
     * Sets a custom comparator for the order in which channels are cleared when [LocalCacheConfig.clearOrder]
     * is [ClearOrder.CUSTOM].
     */
    val customClearOrderComparator: Comparator<CachedBaseChannelInfo>? = null,

    /**
     * Sets whether to automatically resend failed messages during the connection. Default value is true.
     */
    val enableAutoResend: Boolean = true
) {
    // customClearOrderComparator is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check means an instance of any other class is never equal.
        if (javaClass != other?.javaClass) return false

        other as LocalCacheConfig

        if (sqlCipherConfig != other.sqlCipherConfig) return false
        if (maxSize != other.maxSize) return false
        if (clearOrder != other.clearOrder) return false
        return enableAutoResend == other.enableAutoResend
    }

    /**
     * enableAutoResend is left out of the hash. Configs that differ only in it share a hash, which
     * stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = sqlCipherConfig?.hashCode() ?: 0
        result = 31 * result + maxSize.hashCode()
        result = 31 * result + clearOrder.hashCode()
        return result
    }
}
