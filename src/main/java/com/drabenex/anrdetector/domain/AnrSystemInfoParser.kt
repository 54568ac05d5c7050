/*
 * Classifies system ANR info by finding the first of four type parsers whose canParse accepts it
 * and letting that parser parse the short message.
 */
package com.drabenex.anrdetector.domain

import com.drabenex.anrdetector.domain.parser.AnrTypeParser
import com.drabenex.anrdetector.domain.parser.BroadcastReceiverAnrParser
import com.drabenex.anrdetector.domain.parser.ExceptionAnrParser
import com.drabenex.anrdetector.domain.parser.InputDispatchingAnrParser
import com.drabenex.anrdetector.domain.parser.ServiceAnrParser

class AnrSystemInfoParser {

    /**
     * Order matters: firstOrNull stops at the first match, so an earlier parser wins when several
     * accept the same info.
     */
    private val parsers: List<AnrTypeParser> = listOf(
        BroadcastReceiverAnrParser(),
        InputDispatchingAnrParser(),
        ServiceAnrParser(),
        ExceptionAnrParser()
    )

    /**
     * Returns null when no parser accepts the info. A matching parser gets shortMsg asserted
     * non-null, so a null shortMsg throws at this point.
     */
    fun parse(anrSystemInfo: AnrSystemInfo): ParsedAnrSystemInfo? =
        parsers.firstOrNull { it.canParse(anrSystemInfo) }
            ?.parse(anrSystemInfo.shortMsg!!)

}
