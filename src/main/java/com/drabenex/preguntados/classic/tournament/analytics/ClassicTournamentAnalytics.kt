/*
 * Sends classic-tournament analytics events: each method except trackSegmentProperty passes a
 * fixed event name from the private companion, and usually a map of properties, to the injected
 * TrackEvent. trackSegmentProperty goes to SegmentTracker instead. Numeric ids, positions, counts
 * and times are converted with toString, so every property value is a String. No state is kept
 * between calls, so the methods need no particular call order.
 */
package com.drabenex.preguntados.classic.tournament.analytics

import com.drabenex.preguntados.analytics.core.actions.TrackEvent

class ClassicTournamentAnalytics(private val trackEvent: TrackEvent,
                                 private val segmentTracker : SegmentTracker) : ClassicTournamentAnalyticsContract {

    override fun trackCloseJoin() {
        trackEvent(closeJoin)
    }

    override fun trackSegmentProperty(segment : String) {
        segmentTracker.trackSegment(segment)
    }

    /**
     * The properties map is mutable so that the segment key can be added only when present. For
     * example, a null segment sends six keys, and a non-null segment sends seven.
     */
    override fun trackShowEnd(status: String, tournamentId: Long, groupId: Int, position: Int, category: String, crownQty: Int, segment : String?) {
        val properties = mutableMapOf<String, String>()
        properties.put("status", status)
        properties.put("tournament_id", tournamentId.toString())
        properties.put("group_id", groupId.toString())
        properties.put("position", position.toString())
        properties.put("category", category)
        properties.put("crown_qty", crownQty.toString())
        // When segment is null, the key is left out entirely rather than sent as an empty or
        // "null" value.
        segment?.let {
            properties.put("segment", segment)
        }
        trackEvent(showEnd, properties)
    }

    /**
     * This method sends the same two property keys as trackTapInfoButton, and only the event name
     * differs.
     */
    override fun trackShowJoinButton(tournamentId: Long, remainingTime: Int) {
        trackEvent(showJoin, mapOf(
                "tournament_id" to tournamentId.toString(),
                "remaining_time" to remainingTime.toString()
        ))
    }

    override fun trackShowRanking(tournamentId: Long, groupId: Int, position: Int, crownQty: Int) {
        trackEvent(showRanking, mapOf(
                "tournament_id" to tournamentId.toString(),
                "group_id" to groupId.toString(),
                "position" to position.toString(),
                "crown_qty" to crownQty.toString()
        ))
    }

    override fun trackTapCollectButton(tournamentId: Long, category: String) {
        trackEvent(tapCollect, mapOf(
                "tournament_id" to tournamentId.toString(),
                "category" to category
        ))
    }

    override fun trackTapInfoButton(tournamentId: Long, remainingTime: Int) {
        trackEvent(tapInfo, mapOf(
                "tournament_id" to tournamentId.toString(),
                "remaining_time" to remainingTime.toString()
        ))
    }

    override fun trackTapJoinButton(tournamentId: Long, groupId: Int, remainingTime: Int) {
        trackEvent(tapJoin, mapOf(
                "tournament_id" to tournamentId.toString(),
                "group_id" to groupId.toString(),
                "remaining_time" to remainingTime.toString()
        ))
    }

    /**
     * These are the event name strings passed as the first argument to trackEvent. Changing a
     * value changes the event name that is sent.
     */
    private companion object {
        const val closeJoin = "clg_close_join"
        const val tapJoin = "clg_tap_join"
        const val tapInfo = "clg_tap_info"
        const val tapCollect = "clg_tap_collect"
        const val showJoin = "clg_show_join"
        const val showEnd = "clg_show_end"
        const val showRanking = "clg_show_rnk"
    }
}
