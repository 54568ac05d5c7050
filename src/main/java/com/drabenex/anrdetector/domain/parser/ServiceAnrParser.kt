/*
 * Recognises service ANRs by a case-insensitive "ANR executing service" short message and builds a
 * "service" result. Only the package and component are set, taken from around a slash. Action and
 * data are left unset.
 */
package com.drabenex.anrdetector.domain.parser

import com.drabenex.anrdetector.domain.AnrSystemInfo
import com.drabenex.anrdetector.domain.ParsedAnrSystemInfo

class ServiceAnrParser : AnrTypeParser {

  override fun canParse(anrSystemInfo: AnrSystemInfo) =
      anrSystemInfo.shortMsg?.contains("ANR executing service", ignoreCase = true) ?: false

  override fun parse(message: String): ParsedAnrSystemInfo {
    val parsed = ParsedAnrSystemInfo("service")

    // Get the package
    val packageResult = PACKAGE_REGEX.find(message)
    packageResult?.let {
      parsed.appPackage = it.groups[1]?.value
    }

    // Get the activity
    val activityResult = ACTIVITY_REGEX.find(message)
    activityResult?.let {
      parsed.component = it.groups[1]?.value
    }
    return parsed
  }

  companion object {
    val PACKAGE_REGEX = Regex(".*[^\\w.-]([\\w.-]+)/.*")
    /**
     * Requires "$" to reach the end of the input, and "." stops at line breaks, so the component
     * is read from the last line only.
     */
    val ACTIVITY_REGEX = Regex(".*/([\\w.-]+)[^\\w.-]?.*$")
  }
}
