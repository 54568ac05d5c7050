package com.drabenex.preguntados.ranking.v1.core.service;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;

import e.b.a0;

import java.util.List;

/**
 * The event list is delivered through an a0, not returned directly.
 */
public interface SupportedRankingPointsEventsService {

  a0<List<RankingPointsEvent>> findSupportedRankingEvents();
}
