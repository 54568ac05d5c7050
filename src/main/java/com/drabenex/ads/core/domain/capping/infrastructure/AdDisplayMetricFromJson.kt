/*
 * Builds one AdDisplayMetric from a JSON object: "amount" becomes the count, and "period" and
 * "reset_time" become a period-based reset policy.
 */
package com.drabenex.ads.core.domain.capping.infrastructure

import com.drabenex.ads.core.domain.capping.domain.AdDisplayMetric
import com.drabenex.ads.core.domain.capping.domain.ResetByPeriodPolicy

import org.json.JSONObject

internal object AdDisplayMetricFromJson: (JSONObject) -> AdDisplayMetric {
    override fun invoke(json: JSONObject): AdDisplayMetric {
        val resetPolicy = ResetByPeriodPolicy(
            periodInSeconds = json.getInt("period"),
            lastResetTime = json.getLong("reset_time")
        )
        return AdDisplayMetric(
            amount = json.getInt("amount"),
            resetPolicy = resetPolicy
        )
    }
}
