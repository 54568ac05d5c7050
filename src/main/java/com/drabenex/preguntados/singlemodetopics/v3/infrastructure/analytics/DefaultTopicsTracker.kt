/*
 * Turns topic-mode gameplay and renewal events into analytics calls: each override builds a
 * string-to-string parameter map from its arguments and hands it, with a fixed event name, to the
 * injected TrackEvent, while events with no data pass only the name. Every value is turned into a
 * string before sending, most text fields go through a US-locale lowercase, and null optional
 * values become empty strings, so the map never holds nulls. The class keeps no state beyond the
 * TrackEvent, so its methods can be called in any order.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.analytics

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Price
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.analytics.RenewalError
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.analytics.TopicsTracker
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp
import java.util.Locale

class DefaultTopicsTracker(
    private val trackEvent: TrackEvent
) : TopicsTracker {

    private fun String.toLowerCaseUs(): String = lowercase(Locale.US)

    override fun trackClickRenewAttempts(
        category: Category,
        channel: String?,
        price: Price
    ) {
        // mutableMapOf keeps insertion order, so parameters reach TrackEvent in the order they are
        // put.
        val params = mutableMapOf<String, String>()
        params["category"] = category.name.toLowerCaseUs()
        // A null channel is sent as an empty string rather than dropped, so the channel key is
        // always present.
        params["channel"] = channel.orEmpty()
        params["currency"] = price.currency.toString().toLowerCaseUs()
        params["amount"] = price.amount.toString()

        trackEvent.invoke("smt_click_renew_attempts", params)
    }

    override fun trackCollect(category: Category, channel: String?) {
        val params = mutableMapOf<String, String>()
        params["category"] = category.name.toLowerCaseUs()
        params["channel"] = channel.orEmpty()

        trackEvent.invoke("smt_collect", params)
    }

    override fun trackCollectEventReward() {
        trackEvent.invoke("smt_collect_event_reward")
    }

    override fun trackGameOver(
        category: Category,
        channel: String?,
        correctAnswers: Int,
        rewardCollected: Boolean
    ) {
        val params = mutableMapOf<String, String>()
        params["category"] = category.name.toLowerCaseUs()
        params["channel"] = channel.orEmpty()
        params["correct_answers"] = correctAnswers.toString()
        params["reward_collected"] = if (rewardCollected) "true" else "false"

        trackEvent.invoke("smt_game_over", params)
    }

    override fun trackRenewAttemptsFinished(
        category: Category,
        channel: String?,
        price: Price,
        isSuccess: Boolean,
        error: RenewalError?
    ) {
        val params = mutableMapOf<String, String>()
        params["category"] = category.name.toLowerCaseUs()
        params["channel"] = channel.orEmpty()
        params["currency"] = price.currency.toString().toLowerCaseUs()
        params["amount"] = price.amount.toString()
        params["is_success"] = isSuccess.toString()
        // With no error the value is the empty string; otherwise it is the error's name
        // lowercased, so a constant written in capitals arrives in lowercase.
        params["error"] = (error?.name ?: "").toLowerCaseUs()

        trackEvent.invoke("smt_renew_attempts_finished", params)
    }

    override fun trackShowButton() {
        trackEvent.invoke("smt_show_button")
    }

    override fun trackShowCollect(category: Category, channel: String?) {
        val params = mutableMapOf<String, String>()
        params["category"] = category.name.toLowerCaseUs()
        params["channel"] = channel.orEmpty()

        trackEvent.invoke("smt_show_collect", params)
    }

    override fun trackShowEventCollect(
    ) {
        trackEvent.invoke("smt_show_event_collect")
    }

    override fun trackShowRenewAttempts(
        category: Category,
        channel: String?,
        iteration: Int,
        price: Price
    ) {
        val params = mutableMapOf<String, String>()
        params["category"] = category.name.toLowerCaseUs()
        params["channel"] = channel.orEmpty()
        params["currency"] = price.currency.toString().toLowerCaseUs()
        params["amount"] = price.amount.toString()
        params["iteration"] = iteration.toString()

        trackEvent.invoke("smt_show_renew_attempts", params)
    }

    override fun trackShowTimeoutPopup() {
        trackEvent.invoke("smt_show_time_over")
    }

    override fun trackSpecialCategoryImageError(channel: String, image: String) {
        val params = mutableMapOf<String, String>()
        // Here the channel is reported under the key id and the image under url, and neither value
        // is lowercased, unlike the text values in the other methods.
        params["id"] = channel
        params["url"] = image

        trackEvent.invoke("smt_special_category_image_error", params)
    }

    override fun trackTapButton(hasBadge: Boolean) {
        val params = mutableMapOf<String, String>()
        params["has_badge"] = if (hasBadge) "true" else "false"

        trackEvent.invoke("smt_click_button", params)
    }

    override fun trackUsePowerUp(type: PowerUp.Type) {
        val params = mutableMapOf<String, String>()
        // Unlike the smt_ events, this one goes out under a shared gameplay event name and marks
        // the mode with a fixed game_type value.
        params["PU_type"] = type.toString().toLowerCaseUs()
        params["game_type"] = "single_mode_topics"
        trackEvent.invoke("Gameplay - Use PU", params)
    }
}
