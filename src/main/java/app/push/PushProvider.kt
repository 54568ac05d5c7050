package app.push

/**
 * A push service a device token belongs to. [value] names it to the chat server (the segment of
 * the push register endpoint) and keys its tokens in the device token cache.
 */
enum class PushProvider(val value: String) {
    GCM("gcm"),
    APNS("apns"),
    APNS_VOIP("apns_voip"),
    HMS("huawei");
}
