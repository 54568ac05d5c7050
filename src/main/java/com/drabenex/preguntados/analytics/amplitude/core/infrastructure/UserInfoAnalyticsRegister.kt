package com.drabenex.preguntados.analytics.amplitude.core.infrastructure

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey
import com.drabenex.preguntados.analytics.amplitude.core.domain.Event
import com.drabenex.preguntados.analytics.amplitude.core.domain.EventsRegister
import com.drabenex.useranalytics.UserInfoAnalytics
import com.drabenex.useranalytics.UserInfoKey
import com.drabenex.useranalytics.tracker.Tracker

class UserInfoAnalyticsRegister(val tracker: Tracker) : EventsRegister {

    fun toUserInfoKeys(list: List<Event>): Array<UserInfoKey> {
        // Each name becomes a PreguntadosUserInfoKey, typed as UserInfoKey so the array matches
        // the UserInfoKey[] that addTrackerEvents takes.
        return list.map { PreguntadosUserInfoKey(it.name) }.toTypedArray<UserInfoKey>()
    }

    override fun register(events: List<Event>) {
        // An empty list registers no keys.
        UserInfoAnalytics.addTrackerEvents(tracker, toUserInfoKeys(events))
    }

}
