package com.drabenex.preguntados.model.battlegrounds.summary.repository;

import c.b.r;

import com.drabenex.preguntados.model.battlegrounds.summary.BattleSummary;

/**
 * Source of the battle summary for the current user.
 */
public interface RequestBattleSummaryRepository {

    r<BattleSummary> requestBattleSummary();
}
