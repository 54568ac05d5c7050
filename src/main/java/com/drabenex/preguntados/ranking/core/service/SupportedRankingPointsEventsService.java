package com.drabenex.preguntados.ranking.core.service;

import com.drabenex.preguntados.ranking.core.domain.event.RankingPointsEvent;

import e.b.a0;

import java.util.List;

/**
 * Fetches which ranking points events are supported. UpdateRankingPointsEvents writes the returned
 * list into the in-memory repository.
 */
public interface SupportedRankingPointsEventsService {

    a0<List<RankingPointsEvent>> findSupportedRankingEvents();
}
