/*
 * Holds the system's error report fields, any of which may be null, and maps them to string keys.
 */
package com.drabenex.anrdetector.domain

data class AnrSystemInfo(
    val tag: String?,
    val longMsg: String?,
    val shortMsg: String?,
    val stacktrace: String?
) {
    /**
     * Null fields are left out, so the map may be empty. shortMsg is stored as "message" and
     * stacktrace as "androidStacktrace".
     */
    fun toMap(): Map<String, String> {
        val map = HashMap<String, String>()

        tag?.let { map.put("tag", it) }
        longMsg?.let { map.put("longMessage", it) }
        shortMsg?.let { map.put("message", it) }
        stacktrace?.let { map.put("androidStacktrace", it) }

        return map
    }
}
