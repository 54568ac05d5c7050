/*
 * Reports device RAM. getTotalRamGb asks getTotalRamBytes, which prefers ActivityManager's total
 * memory and falls back to parsing /proc/meminfo, then converts bytes to binary gigabytes rounded
 * up to two decimals. Each failure path yields a non-positive sentinel, -1 or -1.0, rather than
 * throwing.
 */
package com.drabenex.preguntados.utils.techspecs

import android.app.ActivityManager
import android.content.Context
import java.io.BufferedReader
import java.io.FileReader
import java.math.BigDecimal
import java.math.RoundingMode

object TechSpecsUtils {
    private const val BYTES_IN_KB: Long = 1024
    private const val BYTES_IN_MB = BYTES_IN_KB * 1024
    private const val BYTES_IN_GB = BYTES_IN_MB * 1024

    /**
     * CEILING never under-reports: 1073741825 bytes is about 1.0000000009 GB, which becomes 1.01,
     * while exactly 1073741824 stays 1.00.
     */
    fun bytesToGb(bytes: Long): Double {
        // Round up to two decimals
        return BigDecimal(bytes / BYTES_IN_GB.toDouble()
        ).setScale(2, RoundingMode.CEILING).toDouble()
    }

    fun getTotalRamBytes(context: Context): Long {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        am.getMemoryInfo(mi)

        val fromApi = mi.totalMem
        // A zero or negative totalMem counts as unavailable, so the file reading runs only then.
        if (fromApi > 0) {
            return fromApi
        }
        return readProcMemTotal()
    }

    /**
     * A line such as "MemTotal:   3883012 kB" splits on runs of whitespace into the label, 3883012
     * and "kB", so index 1 times 1024 gives 3976204288 bytes; a missing line, an unparsable number
     * or any I/O exception returns -1.
     */
    fun readProcMemTotal(): Long {
        return try {
            BufferedReader(FileReader("/proc/meminfo")).use { r ->
                r.lineSequence()
                    .firstOrNull { it.startsWith("MemTotal:") }
                    ?.split("\\s+".toRegex())
                    ?.getOrNull(1) // Extract KB value
                    ?.toLongOrNull()
                    ?.times(1024) // KB to bytes
                    ?: -1
            }
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * Any non-positive byte count from both sources maps to -1.0 instead of a negative GB value.
     */
    fun getTotalRamGb(context: Context): Double {
        val bytes = getTotalRamBytes(context)
        return if (bytes > 0) {
            bytesToGb(bytes)
        } else {
            -1.0
        }
    }
}
