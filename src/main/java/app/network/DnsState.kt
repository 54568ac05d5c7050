package app.network

enum class DnsState {
    /**
     * an attempt to look up a hostname has NEVER be made before
     */
    NEVER_TRIED,
    /**
     * an attempt to look up a hostname has succeeded using the default DNS
     */
    SUCCEEDED_WITH_DEFAULT_DNS,
    /**
     * an attempt to look up a hostname has succeeded using the fallback DNS
     */
    SUCCEEDED_WITH_FALLBACK_DNS,
    /**
     * an attempt to look up a hostname has FAILED after trying the default DNS.
     */
    FAILED_AFTER_DEFAULT_DNS,
    /**
     * an attempt to look up a hostname has FAILED after trying the fallback DNS.
     */
    FAILED_AFTER_FALLBACK_DNS
}
