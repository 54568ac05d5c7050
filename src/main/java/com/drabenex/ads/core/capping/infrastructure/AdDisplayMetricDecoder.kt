/*
 * Decodes one stored metric object into an AdDisplayMetric with a period-based reset policy; the
 * codec applies it to every entry of the "metrics" array.
 */
package com.drabenex.ads.core.capping.infrastructure

import com.drabenex.ads.core.capping.domain.AdDisplayMetric
import com.drabenex.ads.core.capping.domain.ResetByPeriodPolicy
import org.json.JSONObject

internal object AdDisplayMetricDecoder : (JSONObject) -> AdDisplayMetric {

    override fun invoke(adDisplayMetric: JSONObject): AdDisplayMetric {
        // Missing or non-numeric keys throw JSONException.
        val period = adDisplayMetric.getInt("period")
        val lastResetTime = adDisplayMetric.getLong("reset_time")
        val policy = ResetByPeriodPolicy(period, lastResetTime)
        val amount = adDisplayMetric.getInt("amount")
        return AdDisplayMetric(amount, policy)
    }
}
