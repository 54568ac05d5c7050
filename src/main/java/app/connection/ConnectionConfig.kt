package app.connection

import android.content.Context
import android.os.Build

import app.network.CompressionType
import app.network.ServiceClient
import app.core.ModuleType
import app.core.SynchronizedListenerRegistry
import app.net.ConnectionListener
import app.platform.SdkInfo
import app.session.AuthUser
import connection2.RetryPolicy
import sdkinfo.SdkInfoParams

import com.sendbird.android.auth.NetworkReceiver

import java.util.concurrent.ConcurrentHashMap

/**
 * This class contains the connection configuration data.
 *
 * @property appId The application ID.
 * @property appVersion An application version name string.
 * @property retryPolicy A [RetryPolicy] instance.
 * @property networkReceiver A network connectivity observer.
 * @property sdkVersion A string representing the SDK version.
 * @property osVersion A string representing the Android API level.
 * @property userAgentExtras Additional information of [userAgent].
 */
class ConnectionConfig(
    applicationContext: Context,
    val appId: String,
    var appVersion: String?,
    var useLocalCache: Boolean,
    val useDnsFallback: Boolean,
    val networkReceiver: NetworkReceiver,
    var autoReconnect: Boolean,
    mainSdkInfo: SdkInfo,
    val connectionHandlerBroadcaster: SynchronizedListenerRegistry<ConnectionListener>,
) {
    val appContext = applicationContext

    /**
     * Read through sdkInfo on each access, so replacing sdkInfo changes the name.
     */
    val sdkName: String get() = sdkInfo.mainSdkInfo.getSdkName()

    val sdkVersion = "1.0.9"

    val osVersion = Build.VERSION.SDK_INT.toString()

    var sdkInfo = SdkInfoParams(mainSdkInfo)

    /**
     * A concurrent map, so extras can be added while userAgent iterates. Its iteration order, and
     * so the segment order, is not insertion order.
     */
    val userAgentExtras: MutableMap<ModuleType, String> by lazy { ConcurrentHashMap() }

    var userId: String = ""

    var pingTimeout = Long.MAX_VALUE

    var retryPolicy = RetryPolicy()

    var ready = true

    val cache = ConnectionTimeouts()

    val compression: CompressionType = CompressionType.GZIP

    /**
     * Rebuilt on every read, so extras added later show up. With no extras it is "Android/" plus
     * the Core value of sdkVersion, and each extra appends "/" and its type's value.
     */
    val userAgent: String
        get() {
            val builder = StringBuilder()
            builder.append("Android")
            builder.append("/")
            builder.append(ModuleType.Core.getValue(sdkVersion))

            userAgentExtras.entries.forEach { (type, value) ->
                builder.append("/")
                builder.append(type.getValue(value))
            }
            return builder.toString()
        }

    /**
     * Reading this before it is assigned throws.
     */
    lateinit var requestQueue: ServiceClient

    var paused = false

    var sessionKey: String? = null

    /** Whether the app refreshes expiring session tokens (the logins ask for an expiring session then). */
    var expiringSession: Boolean = false

    var session: AuthUser? = null

    var authenticated = false

    var started = false

    var eventHandler: AuthAppInfo? = null

    val isNetworkConnected: Boolean
        get() {
            // A null reading from the receiver counts as disconnected.
            return networkReceiver.isNetworkConnected() ?: false
        }

    val hasNoSession get() = session == null

    fun setNetworkEnabled(enable: Boolean) = networkReceiver.setNetworkEnabled(enable)
}
