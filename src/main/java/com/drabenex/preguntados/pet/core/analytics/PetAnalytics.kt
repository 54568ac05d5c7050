/*
 * Declares the analytics events the pet feature reports: screen and popup views, clicks, feeding,
 * level changes, credits spent, currency earned, errors and quiz answers. Callers pass raw values
 * such as level numbers, status types and amounts, and implementations decide how each event is
 * sent.
 */
package com.drabenex.preguntados.pet.core.analytics

import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.domain.StatusType

interface PetAnalytics {
    fun registerPetLoaded()
    fun registerPetStarted()
    fun trackClickInfo()
    fun trackClickInfoCookies()
    fun trackShowPurchaseFoodPopUp()
    fun trackStatus(statusType: StatusType)
    fun trackClickPetDashboard(statusType: StatusType)
    fun trackNotificationClick(statusType: StatusType)
    fun trackShowDashboard(statusType: StatusType)
    fun trackLevel(level: Int)
    /**
     * firstTime comes from the caller, because this interface keeps no record of earlier feeds.
     */
    fun trackFeed(status: Status, level: Int, firstTime: Boolean)
    fun trackCreditsSpent(credits: Int, reason: String)
    fun trackLevelUp(level: Int)
    fun trackPetClosePopUp()
    fun trackShowMinishopBuyFood()
    fun trackShowMinishopBuyRescue()
    fun trackShowPetComingPopUp()
    fun trackShowPetFledPopUp()
    fun trackPetClosePopupStarving()
    fun trackCookieStock(count: Long)
    fun trackCurrencyEarned(currencyType: String, type: String, amount: Int)
    fun trackPetGift(level: Int)
    fun trackPetName()
    fun trackLeave()
    fun trackPetAge(ageInDays: Long)
    fun trackError(code: Int)
    fun trackAnswer(correct: Boolean, questionNumber: Int, category: String)
}
