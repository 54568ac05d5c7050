/*
 * Holds the upload tuning values for one stat category. Each value is kept twice: a base value,
 * which comes from the defaults, a JSON object or copyFrom, and a nullable override, which is set
 * through the public property. Each public getter returns the override when one is set and the
 * base otherwise. So copyFrom can refresh the base values from a newer config without undoing a
 * local override.
 */
package app.stats

import android.annotation.SuppressLint
import app.util.getIntOr
import app.util.getLongOr
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit

/**
 * The defaults are 100 stats, 10800 seconds (3 hours), 1000 stats per request, a threshold of 10
 * and a 180-second delay range. As a data class, its equals, hashCode and copy use only these five
 * base values, so two configs that differ only in their overrides compare equal.
 */
@SuppressLint("KotlinNullnessAnnotation")
data class StatConfig(
    private var baseMinStatCount: Int = 100,
    private var baseMinIntervalSec: Long = TimeUnit.HOURS.toSeconds(3),
    private var baseMaxStatCountPerRequest: Int = 1000,
    private var baseLowerThreshold: Int = 10,
    private var baseRequestDelayRangeSec: Long = TimeUnit.MINUTES.toSeconds(3)
) {
    constructor(jsonObject: JsonObject) : this(
        baseMinStatCount = jsonObject.getIntOr("min_stat_count", 100),
        baseMinIntervalSec = jsonObject.getLongOr("min_interval", TimeUnit.HOURS.toSeconds(3)),
        baseMaxStatCountPerRequest = jsonObject.getIntOr("max_stat_count_per_request", 1000),
        baseLowerThreshold = jsonObject.getIntOr("lower_threshold", 10),
        baseRequestDelayRangeSec = jsonObject.getLongOr("request_delay_range", TimeUnit.MINUTES.toSeconds(3))
    )

    /** Takes precedence over [baseMinStatCount] when set. */
    private var minCountOverride: Int? = null

    /**
     * Setting writes only the override. For example, with a base of 100, setting 50 makes the
     * getter return 50 from then on, since nothing here resets an override to null.
     */
    var minStatCount: Int
        set(value) { minCountOverride = value }
        get() = minCountOverride ?: baseMinStatCount

    /** Takes precedence over [baseMinIntervalSec] when set. */
    private var minIntervalOverride: Long? = null

    var minIntervalSec: Long
        set(value) { minIntervalOverride = value }
        get() = minIntervalOverride ?: baseMinIntervalSec

    /** Takes precedence over [baseMaxStatCountPerRequest] when set. */
    private var maxCountOverride: Int? = null

    var maxStatCountPerRequest: Int
        set(value) { maxCountOverride = value }
        get() = maxCountOverride ?: baseMaxStatCountPerRequest

    /** Takes precedence over [baseLowerThreshold] when set. */
    private var lowerThresholdOverride: Int? = null

    var lowerThreshold: Int
        set(value) { lowerThresholdOverride = value }
        get() = lowerThresholdOverride ?: baseLowerThreshold

    /** Takes precedence over [baseRequestDelayRangeSec] when set. */
    private var delayOverride: Long? = null

    var requestDelayRangeSec: Long
        set(value) { delayOverride = value }
        get() = delayOverride ?: baseRequestDelayRangeSec

    /**
     * Copies only the five base values and returns this. Overrides on this object are kept: with
     * an override of 60 and an incoming base of 3600, minIntervalSec still reads 60.
     */
    fun copyFrom(config: StatConfig): StatConfig {
        baseMinStatCount = config.baseMinStatCount
        baseMinIntervalSec = config.baseMinIntervalSec
        baseMaxStatCountPerRequest = config.baseMaxStatCountPerRequest
        baseLowerThreshold = config.baseLowerThreshold
        baseRequestDelayRangeSec = config.baseRequestDelayRangeSec
        return this
    }

    /**
     * Prints the effective values, not the base ones.
     */
    override fun toString(): String {
        return "StatConfig(minStatCount=$minStatCount, minIntervalSec=$minIntervalSec, " +
            "maxStatCountPerRequest=$maxStatCountPerRequest, lowerThreshold=$lowerThreshold, " +
            "requestDelayRangeSec=$requestDelayRangeSec)"
    }
}
