package com.drabenex.anrdetector.domain.parser

import com.drabenex.anrdetector.domain.AnrSystemInfo
import com.drabenex.anrdetector.domain.ParsedAnrSystemInfo

/**
 * Used to parse an [AnrSystemInfo] into a [ParsedAnrSystemInfo].
 */
interface AnrTypeParser {

  /**
   * Checks if the anr system info can be parsed by this parser
   * @param anrSystemInfo the collected ANR information
   * @return true if the parsing can be done, false otherwise
   */
  fun canParse(anrSystemInfo: AnrSystemInfo): Boolean

  /**
   * Parses the message and builds a [ParsedAnrSystemInfo] with the parsed data
   * @param message the message to parse
   * @return an instance of [ParsedAnrSystemInfo]
   */
  fun parse(message: String) : ParsedAnrSystemInfo
}
