/*
 * Hook run with a ranking points event and its string payload.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.event;

import java.util.Map;

public interface AfterNotifyAction {

    void execute(RankingPointsEvent event, Map<String, String> payload);
}
