package com.drabenex.preguntados.ranking.core.service;

import com.drabenex.preguntados.ranking.core.domain.RankingEvent;

import e.b.B;

import java.util.List;

/**
 * Source of the event names and points that the ranking accepts.
 */
public interface SupportedRankingEventsService {
    B<List<RankingEvent>> findSupportedRankingEvents();
}
