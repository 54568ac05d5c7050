/*
 * Turns pet-feature actions into analytics calls. Events go through trackEvent with string-valued
 * property maps, user attributes go through trackAttribute, and load timing goes through the
 * feature time analyzer under the key "pet". Enum names are lower-cased with Locale.US so that
 * output does not depend on the device locale. Numbers and booleans are turned into strings with
 * templates.
 */
package com.drabenex.preguntados.pet.infrastructure.analytics

import android.content.Context
import com.drabenex.preguntados.analytics.core.actions.TrackAttribute
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.analytics.timeanalyzer.FeatureTimeAnalyzer
import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import com.drabenex.preguntados.pet.core.domain.CurrencyType
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.domain.StatusType
import java.util.Locale

class PetAnalyticsTracker(
    private val context: Context,
    private val timeAnalyzer: FeatureTimeAnalyzer,
    private val trackEvent: TrackEvent,
    private val trackAttribute: TrackAttribute,
) : PetAnalytics {
    /**
     * Event and property names are sent exactly as written. A few events use inline literals
     * instead of these constants: "ecn_currency_spent" and "pet_show_minishop".
     */
    private companion object {
        const val EVENT_SHOW_BUY_FOOD_POP_UP = "pet_show_popup_buy_food"
        const val EVENT_PET_CLOSE_POPUP_BUY_COOKIES = "pet_close_popup_buy_cookies"
        const val EVENT_PET_CLOSE_POPUP_STARVING = "pet_close_popup_starving"
        const val EVENT_SHOW_COMING_TUTORIAL = "pet_show_popup_coming_soon"
        const val EVENT_SHOW_FLED_TUTORIAL = "pet_show_popup_gone"
        const val EVENT_SHOW_GIFT_CLICK = "pet_click_show_gift"
        const val EVENT_DASHBOARD_CLICK = "pet_dashboard_click"
        const val EVENT_DASHBOARD_SHOW = "pet_dashboard_show"
        const val EVENT_CLICK_INFO = "pet_click_info"
        const val EVENT_CLICK_INFO_COOKIES = "pet_click_info_cookies"
        const val EVENT_CLICK_NOTIFICATION = "pet_click_notification"
        const val EVENT_CLICK_LEVEL_UP = "pet_click_level_up"
        const val EVENT_FEED = "pet_click_feed"
        const val EVENT_LEAVE = "pet_leave"
        const val EVENT_NAME_CONFIRM = "pet_name_confirm"
        const val EVENT_ANSWER_COOKIE_QUESTION = "pet_answer_cookie_question"
        const val FEATURE_REFERRAL = "pet"
        const val PROPERTY_COOKIES_STOCK = "cookies_stock"
        const val PROPERTY_LEVEL = "pet_level"
        const val PROPERTY_AGE = "pet_age_in_days"
        const val PROPERTY_STATUS = "pet_status"
        const val EVENT_CURRENCY_EARNED = "ecn_currency_earned"
        const val ERROR = "pet_error"
    }

    override fun trackAnswer(
        isCorrect: Boolean,
        position: Int,
        placement: String,
    ) {
        // For example, placement "Home", isCorrect true and position 2 produce placement "home",
        // answer_correctly "true" and position "2".
        trackEvent(
            EVENT_ANSWER_COOKIE_QUESTION,
            mapOf(
                "placement" to placement.lowercase(Locale.US),
                "answer_correctly" to "$isCorrect",
                "position" to "$position",
            ),
        )
    }

    /**
     * This event carries no properties.
     */
    override fun trackClickInfo(): Unit = trackEvent(EVENT_CLICK_INFO)

    override fun trackClickInfoCookies(): Unit = trackEvent(EVENT_CLICK_INFO_COOKIES)

    override fun trackClickPetDashboard(petStatus: StatusType) {
        trackEvent(
            EVENT_DASHBOARD_CLICK,
            mapOf("status" to petStatus.name.lowercase(Locale.US)),
        )
    }

    /**
     * The stock is sent as a Long, and pet age is sent the same way. The level is sent as a
     * string.
     */
    override fun trackCookieStock(cookiesStock: Long): Unit =
        trackAttribute(PROPERTY_COOKIES_STOCK, cookiesStock, true)

    override fun trackCreditsSpent(
        amount: Int,
        source: String,
    ) {
        // These properties use capitalized keys, unlike every other event in this class.
        val properties = buildCreditsProperties(amount, source)
        trackEvent("ecn_currency_spent", properties)
    }

    override fun trackCurrencyEarned(
        referral: String,
        source: String,
        amount: Int,
    ) {
        // The type is fixed to "cookies" and paid is fixed to "false", so this method only reports
        // unpaid cookie gains.
        trackEvent(
            EVENT_CURRENCY_EARNED,
            mapOf(
                "referral" to referral,
                "type" to "cookies",
                "source" to source,
                "amount" to "$amount",
                "paid" to "false",
            ),
        )
    }

    override fun trackError(code: Int) {
        trackEvent(ERROR, mapOf("code" to "$code"))
    }

    override fun trackFeed(
        petStatus: Status,
        amount: Int,
        isTutorial: Boolean,
    ) {
        // The tutorial flag overrides the real status. Either value is lower-cased further down.
        val status = if (isTutorial) "tutorial" else petStatus.statusType.name
        // A null level gives no level keys. A level without progress gives only "level". A level
        // of 3 with progress 40 of 100 gives level "3", current_progress "40" and
        // progress_threshold "100".
        val levelAttributes = petStatus.level?.let { levelInfo ->
            levelInfo.progress?.let {
                mapOf(
                    "level" to "${levelInfo.current}",
                    "current_progress" to "${it.current}",
                    "progress_threshold" to "${it.threshold}",
                )
            } ?: mapOf(
                "level" to "${levelInfo.current}",
            )
        } ?: emptyMap()

        trackEvent(
            EVENT_FEED,
            levelAttributes +
                mapOf(
                    "status" to status.lowercase(Locale.US),
                    "amount" to "$amount",
                ),
        )
    }

    override fun trackLeave(): Unit = trackEvent(EVENT_LEAVE)

    /**
     * The level is stringified before it is sent, unlike the numeric stock and age attributes.
     */
    override fun trackLevel(level: Int): Unit = trackAttribute(PROPERTY_LEVEL, "$level", true)

    override fun trackLevelUp(previousLevel: Int) {
        trackEvent(
            EVENT_CLICK_LEVEL_UP,
            mapOf("previous_level" to "$previousLevel"),
        )
    }

    override fun trackNotificationClick(petStatus: StatusType) {
        trackEvent(
            EVENT_CLICK_NOTIFICATION,
            mapOf("status" to petStatus.name.lowercase(Locale.US)),
        )
    }

    override fun trackPetAge(ageInDays: Long): Unit = trackAttribute(PROPERTY_AGE, ageInDays, true)

    override fun trackPetClosePopUp(): Unit = trackEvent(EVENT_PET_CLOSE_POPUP_BUY_COOKIES)

    override fun trackPetClosePopupStarving(): Unit = trackEvent(EVENT_PET_CLOSE_POPUP_STARVING)

    /**
     * The times_received value is sent as a string, for example "4".
     */
    override fun trackPetGift(timesReceived: Int): Unit =
        trackEvent(EVENT_SHOW_GIFT_CLICK, mapOf("times_received" to "$timesReceived"))

    override fun trackPetName(): Unit = trackEvent(EVENT_NAME_CONFIRM)

    override fun trackStatus(statusType: StatusType) {
        trackAttribute(PROPERTY_STATUS, statusType.name.lowercase(Locale.US), true)
    }

    override fun trackShowDashboard(status: StatusType) {
        trackEvent(
            EVENT_DASHBOARD_SHOW,
            mapOf("status" to status.name.lowercase(Locale.US)),
        )
    }

    /**
     * Both timing calls use the same feature key "pet", which must match for the start and load
     * records to refer to the same feature.
     */
    override fun registerPetLoaded(): Unit = timeAnalyzer.trackFeatureLoaded(context, "pet")

    override fun registerPetStarted(): Unit = timeAnalyzer.recordFeatureStarted("pet")

    /**
     * This event shares its name with the rescue variant below. Only the source property tells
     * them apart.
     */
    override fun trackShowMinishopBuyFood(): Unit = trackEvent("pet_show_minishop", mapOf("source" to "buy_food"))

    override fun trackShowMinishopBuyRescue(): Unit = trackEvent("pet_show_minishop", mapOf("source" to "rescue"))

    override fun trackShowPetComingPopUp(): Unit = trackEvent(EVENT_SHOW_COMING_TUTORIAL)

    override fun trackShowPetFledPopUp(): Unit = trackEvent(EVENT_SHOW_FLED_TUTORIAL)

    override fun trackShowPurchaseFoodPopUp(): Unit = trackEvent(EVENT_SHOW_BUY_FOOD_POP_UP)

    /**
     * The gameplay key is always "pet" and the currency is always credits. Only amount and source
     * vary.
     */
    private fun buildCreditsProperties(
        amount: Int,
        source: String,
    ): Map<String, String> =
        mapOf(
            "Gameplay" to FEATURE_REFERRAL,
            "Currency" to CurrencyType.CREDITS.toCurrencyName(),
            "Amount" to amount.toString(),
            "Type" to source,
        )

    /**
     * This when is an exhaustive expression, so adding a CurrencyType constant stops the build
     * until the new constant is mapped here.
     */
    private fun CurrencyType.toCurrencyName(): String =
        when (this) {
            CurrencyType.CREDITS -> "credits"
        }
}
