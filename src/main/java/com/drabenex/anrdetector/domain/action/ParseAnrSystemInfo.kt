package com.drabenex.anrdetector.domain.action

import com.drabenex.anrdetector.domain.AnrSystemInfo
import com.drabenex.anrdetector.domain.AnrSystemInfoParser
import com.drabenex.anrdetector.domain.ParsedAnrSystemInfo

/**
 * Parses the information of an ANR
 */
class ParseAnrSystemInfo(private val parser: AnrSystemInfoParser) {

    /**
     * Parse the raw information that was collected representing an ANR,
     * return the result as a [ParsedAnrSystemInfo]
     */
    operator fun invoke(info: AnrSystemInfo?): ParsedAnrSystemInfo? {
        // A null info skips the parser and returns null, so callers cannot tell missing input from
        // a failed parse.
        return try {
            info?.parseWith(parser)
        } catch (e: Exception) {
            // Any parsing failure yields null
            null
        }
    }
}
