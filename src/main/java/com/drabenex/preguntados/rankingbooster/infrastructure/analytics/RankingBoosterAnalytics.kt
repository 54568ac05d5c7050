package com.drabenex.preguntados.rankingbooster.infrastructure.analytics

import com.drabenex.preguntados.analytics.core.domain.TrackEvent

/**
 * The ranking booster's analytics, over the app's event tracker (RankingBoosterDI builds it).
 */
class RankingBoosterAnalytics(private val trackEvent: TrackEvent)
