/*
 * Builds the URL-encoded query values sent with a connect request from a ConnectionConfig and an
 * optional user id. The secondary constructor encodes each text field and turns config flags into
 * numbers. It also adds a comma-joined list of feature keys and a config timestamp read from
 * AppLifecyclePrefs.
 */
package connection3

import app.cache3.AppLifecyclePrefs
import app.connection.ConnectionConfig
import app.core.ModuleType
import app.util.urlEncode

data class ConnectRequestUrlParams(
  val osVersion: String,
  val sdkVersion: String,
  val appId: String,
  val appVersion: String?,
  val extensionUserAgent: String?,
  val additionalData: String?,
  val userId: String?,
  val active: Int,
  val expiringSession: Int?,
  val useLocalCache: Int?,
  val useUIKitConfig: Boolean,
  val sbSdkUserAgent: String?,
  val configTs: Long,
) {
  companion object {
    /**
     * Joins the fixed names with commas, for example
     * "premium_feature_list,file_upload_size_limit,...", and the constructor URL-encodes that
     * string as additionalData.
     */
    fun getFeatureKeys(): String {
      return listOf(
        "premium_feature_list",
        "file_upload_size_limit",
        "application_attributes",
        "emoji_hash",
        "notifications",
        "message_template",
        "ai_agent"
      ).joinToString(",")
    }
  }

  /**
   * Required fields fall back to an empty string when encoding gives null, while optional ones
   * stay null. An appVersion that encodes to a blank string is dropped to null.
   */
  constructor(context: ConnectionConfig, userId: String?) : this(
    osVersion = context.osVersion.urlEncode() ?: "",
    sdkVersion = context.sdkName.urlEncode() ?: "",
    appId = context.appId.urlEncode() ?: "",
    appVersion = context.appVersion?.urlEncode()?.takeIf { it.isNotBlank() },
    extensionUserAgent = context.userAgent.urlEncode(),
    additionalData = getFeatureKeys().urlEncode(),
    userId = userId?.urlEncode(),
    active = if (context.autoReconnect) 1 else 0,
    expiringSession = if (context.authenticated) 1 else null,
    useLocalCache = if (context.useLocalCache) 1 else null,
    useUIKitConfig = context.userAgentExtras.containsKey(ModuleType.UIKit),
    sbSdkUserAgent = context.sdkInfo.toQueryString().urlEncode(),
    configTs = AppLifecyclePrefs.getLong("KEY_CURRENT_APP_CONFIG_TS") ?: 0
  )
}
