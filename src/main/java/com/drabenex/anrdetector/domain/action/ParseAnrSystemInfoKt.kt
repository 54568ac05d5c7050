/*
 * Extension that hands an AnrSystemInfo to a parser, letting ParseAnrSystemInfo call
 * info?.parseWith(parser) inside its try block.
 */
@file:JvmName("ParseAnrSystemInfoKt")

package com.drabenex.anrdetector.domain.action

import com.drabenex.anrdetector.domain.AnrSystemInfo
import com.drabenex.anrdetector.domain.AnrSystemInfoParser
import com.drabenex.anrdetector.domain.ParsedAnrSystemInfo

fun AnrSystemInfo.parseWith(parser: AnrSystemInfoParser): ParsedAnrSystemInfo? =
    parser.parse(this)
