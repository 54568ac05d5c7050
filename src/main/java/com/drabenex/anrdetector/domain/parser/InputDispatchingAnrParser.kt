/*
 * Recognises input dispatching ANRs by a case-insensitive "ANR Input dispatching" short message,
 * then turns the full message into an "input_dispatching" result. The action comes from a fixed
 * set of reason phrases, and the package and component come from the text on either side of a
 * slash.
 */
package com.drabenex.anrdetector.domain.parser

import com.drabenex.anrdetector.domain.AnrSystemInfo
import com.drabenex.anrdetector.domain.ParsedAnrSystemInfo

/**
 * Parses all kind of Input Dispatching anrs
 */
class InputDispatchingAnrParser : AnrTypeParser {

  override fun canParse(anrSystemInfo: AnrSystemInfo) =
      anrSystemInfo.shortMsg?.contains("ANR Input dispatching", ignoreCase = true) ?: false

  override fun parse(message: String): ParsedAnrSystemInfo {
    val parsed = ParsedAnrSystemInfo("input_dispatching")

    // Get the reason
    when {
      // The first phrase found wins, so a message with both "starting up" and "window is paused"
      // becomes application_is_starting_up.
      message.contains("has not finished processing", ignoreCase = true) -> parsed.action =
          "window_processing_previous_input_events"
      message.contains("starting up", ignoreCase = true) -> parsed.action =
          "application_is_starting_up"
      message.contains("input channel is full", ignoreCase = true) -> parsed.action =
          "full_input_channel"
      message.contains("window is paused", ignoreCase = true) -> parsed.action = "paused_window"
      message.contains("being removed", ignoreCase = true) -> parsed.action =
          "window_being_removed"
      message.contains("(server) is not responding", ignoreCase = true) -> parsed.action =
          "server_not_responding"
      else -> parsed.action = null
    }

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
    /**
     * In "x com.example/.Main" the package is com.example, the [\w.-] run before the last such
     * slash; the component is .Main.
     */
    val PACKAGE_REGEX = Regex(".*[^\\w.-]([\\w.-]+)/.*")
    val ACTIVITY_REGEX = Regex(".*/([\\w.-]+)[^\\w.-]?.*$")
  }
}
