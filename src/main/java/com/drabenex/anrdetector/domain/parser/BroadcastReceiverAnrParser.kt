package com.drabenex.anrdetector.domain.parser

import com.drabenex.anrdetector.domain.AnrSystemInfo
import com.drabenex.anrdetector.domain.ParsedAnrSystemInfo

/**
 * Parses all kind of Broadcast Receiver anrs
 */

class BroadcastReceiverAnrParser : AnrTypeParser {

  override fun canParse(anrSystemInfo: AnrSystemInfo) = anrSystemInfo.shortMsg?.contains(
      "ANR Broadcast of Intent", ignoreCase = true) ?: false

  override fun parse(message: String): ParsedAnrSystemInfo {
    val parsed = ParsedAnrSystemInfo("broadcast_receiver")

    // Get the action
    val actionResult = ACTION_REGEX.find(message)
    // Because of the greedy leading ".*", a key repeated on one line yields its last occurrence.
    actionResult?.let {
      parsed.action = it.groups[1]?.value
    }

    // Get the package; if it is missing, it is taken from the receiver component below
    val packageResult = PACKAGE_REGEX.find(message)
    packageResult?.let {
      parsed.appPackage = it.groups[1]?.value
    }

    // Get the intent data
    val dataResult = DATA_REGEX.find(message)
    dataResult?.let {
      parsed.data = it.groups[1]?.value
    }

    // Get the Receiver name
    val receiverResult = RECEIVER_REGEX.find(message)
    receiverResult?.let {
      parsed.component = it.groups[3]?.value
      // Without a slash, group 2 is null and the whole cmp value becomes the component.
      if (parsed.appPackage == null && it.groups[2]?.value.isNullOrBlank().not()) {
        parsed.appPackage = it.groups[2]?.value
      }
    }
    return parsed
  }

  companion object {
    /**
     * Each value stops at whitespace, e.g. "act=com.app.PING flg=0x10" gives action
     * "com.app.PING".
     */
    val ACTION_REGEX = Regex(".*act=([^\\s]*).*")
    val PACKAGE_REGEX = Regex(".*pkg=([^\\s]*).*")
    val DATA_REGEX = Regex(".*dat=([^\\s]*).*")
    /**
     * Group 2 is the package before the slash and group 3 the class, e.g. "cmp=com.app/.Rcv" gives
     * "com.app" and ".Rcv".
     */
    val RECEIVER_REGEX = Regex(".*cmp=(([^\\s]*)/)?([^\\s]*).*")
  }
}
