/*
 * Bundles an error with its trace text and optional raw and parsed system info, and flattens them
 * into one string map.
 */
package com.drabenex.anrdetector.domain

data class AnrInfo(
    val error: Throwable,
    val stacktrace: String,
    val rawAnrSystemInfo: AnrSystemInfo?,
    val parsedAnrSystemInfo: ParsedAnrSystemInfo?
) {
    fun toMap(): Map<String, String> {
        val map = HashMap<String, String>()
        map["stacktrace"] = stacktrace
        // Null parts are skipped, so the map holds at least "stacktrace". The shown key sets of
        // raw and parsed info do not collide.
        rawAnrSystemInfo?.let { map.putAll(it.toMap()) }
        parsedAnrSystemInfo?.let { map.putAll(it.toMap()) }

        return map
    }
}
