/*
 * Holds the settings used to start the SDK, plus three body fields that are set after
 * construction. isCompatible decides whether another set of settings can stand in for this one,
 * and updateParams then merges that set in. toAuthInitParams turns the settings into the
 * parameters for authentication.
 */
package app.query2

import android.content.Context
import app.cache.LocalCacheConfig
import app.cache3.AppLifecyclePrefs
import app.chat.main.LogLevel
import app.connection.AuthInitParams
import app.connection.ConnectionTimeouts
import app.platform.SdkInfo
import app.provider.Providers
import app.log.Logger2

/**
 * apiHost, metaInfo and connectionConfig are declared in the body, so the generated equals,
 * hashCode and copy ignore them.
 */
data class InitParams @JvmOverloads constructor(
        val appId: String,
        val context: Context,
        val useCaching: Boolean,
        var logLevel: LogLevel = LogLevel.WARN,
        var isForeground: Boolean = false,
        var appVersion: String? = null,
        var localCacheConfig: LocalCacheConfig = LocalCacheConfig(),
        var useDnsFallback: Boolean = false
) {
    var apiHost: String? = null
    var metaInfo: Providers = Providers()
    var connectionConfig: ConnectionTimeouts = ConnectionTimeouts()

    /**
     * Only appId, localCacheConfig, metaInfo and useDnsFallback must match. logLevel,
     * isForeground, appVersion, useCaching and apiHost may differ. The two config objects are
     * compared with their own equals.
     */
    fun isCompatible(initParams: InitParams): Boolean {
        return appId == initParams.appId &&
                localCacheConfig == initParams.localCacheConfig &&
                metaInfo == initParams.metaInfo &&
                useDnsFallback == initParams.useDnsFallback
    }

    /**
     * useCaching is passed on as useLocalCache, and the provider is metaInfo.sessionFactory.
     */
    fun toAuthInitParams(mainSdkInfo: SdkInfo): AuthInitParams {
        return AuthInitParams(
                context = context,
                appId = appId,
                appVersion = appVersion,
                useLocalCache = useCaching,
                useDnsFallback = useDnsFallback,
                mainSdkInfo = mainSdkInfo,
                provider = metaInfo.sessionFactory,
        )
    }

    /**
     * appId, context, useCaching, useDnsFallback and connectionConfig are never changed here.
     */
    fun updateParams(initParams: InitParams) {
        Logger2.log("updateParams: $initParams, current: $this")
        logLevel = initParams.logLevel
        isForeground = initParams.isForeground
        appVersion = initParams.appVersion
        localCacheConfig = initParams.localCacheConfig.copy()
        metaInfo = initParams.metaInfo
        // A null apiHost in the incoming params keeps the current host and writes nothing to the
        // prefs.
        initParams.apiHost?.let {
            apiHost = it
            AppLifecyclePrefs.putString("KEY_CURRENT_API_HOST", it)
        }
    }

    /**
     * metaInfo and connectionConfig are left out of this text.
     */
    override fun toString(): String {
        return "InitParams(" +
                "appId='$appId', " +
                "context=$context, " +
                "useCaching=$useCaching, " +
                "logLevel=$logLevel, " +
                "isForeground=$isForeground, " +
                "appVersion=$appVersion, " +
                "localCacheConfig=$localCacheConfig, " +
                "useDnsFallback=$useDnsFallback, " +
                "apiHost=$apiHost" +
                ")"
    }
}
