/*
 * Declares the intro-flow analytics events; startTime for the reward event is optional.
 */
package com.drabenex.triviaintro.domain.service

interface AnalyticsTracker {

    fun trackIntroWelcome()

    fun trackStartClick()

    fun trackShowReward(answers: Int, correctAnswers: Int, startTime: Long? = null)

    fun trackCollectReward()

}
