/*
 * Recognises exception-style short messages and wraps the whole message, unparsed, as the data of
 * an "exception" result.
 */
package com.drabenex.anrdetector.domain.parser

import com.drabenex.anrdetector.domain.AnrSystemInfo
import com.drabenex.anrdetector.domain.ParsedAnrSystemInfo

class ExceptionAnrParser : AnrTypeParser {

  private fun String.containsWhitespace() = Regex("\\s").containsMatchIn(this)

  private fun String.isNativeCrashMessage() = contains("Native crash", ignoreCase = true)

  override fun canParse(anrSystemInfo: AnrSystemInfo) = anrSystemInfo.shortMsg?.let {
    // Accepts a non-blank single token such as java.lang.NullPointerException, or any text
    // containing "Native crash".
    it.isNotBlank() && (!it.containsWhitespace() || it.isNativeCrashMessage())
  } ?: false

  override fun parse(message: String) = ParsedAnrSystemInfo("exception", data = message)
}
