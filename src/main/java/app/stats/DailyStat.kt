/*
 * Base for stats kept one per day and type. They are keyed by the day of ts and merged when
 * another stat with the same key arrives.
 */
package app.stats

import app.util.DateFormatter
import com.google.gson.annotations.SerializedName

abstract class DailyStat(
    @SerializedName("statType") private val statType: StatType,
    ts: Long
): BaseStat(statType, ts) {
    fun storageKey(): String {
        return DateFormatter.format(ts, "yyyyMMdd")?.let { "${it}_${statType.value}" } ?: ""
    }

    abstract fun mergeWith(stat: DailyStat): DailyStat
}
