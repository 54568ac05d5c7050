/*
 * Holds the context, app identifiers, cache and DNS-fallback flags, SDK info and provider as one
 * value with read-only properties.
 */
package app.connection

import android.content.Context

import app.platform.SdkInfo

data class AuthInitParams(
    val context: Context,
    val appId: String,
    val appVersion: String?,
    val useLocalCache: Boolean,
    val useDnsFallback: Boolean,
    val mainSdkInfo: SdkInfo,
    val provider: AuthProvider
) {
    /**
     * Concatenates every property in declaration order, so each one's own toString, including
     * context and provider, appears in the text.
     */
    override fun toString(): String =
        "SendbirdAuthInitParams(context=" + context + ", appId=" + appId + ", appVersion=" + appVersion +
            ", useLocalCache=" + useLocalCache + ", useDnsFallback=" + useDnsFallback +
            ", mainSdkInfo=" + mainSdkInfo + ", provider=" + provider + ")"
}
