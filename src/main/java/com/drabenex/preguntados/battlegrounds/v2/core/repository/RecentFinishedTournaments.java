/*
 * Looks up the recently finished tournaments, emitting them once as a list in a Single.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.repository;

import io.reactivex.Single;

import com.drabenex.preguntados.battlegrounds.v2.core.domain.FinishedTournament;

import java.util.List;

public interface RecentFinishedTournaments {
  Single<List<FinishedTournament>> find();
}
