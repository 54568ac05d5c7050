/*
 * Empty grouping interface; the Presenter and View roles are declared as separate interfaces.
 */
package com.drabenex.preguntados.battlegrounds.v2.presentation.tournament.ranking.info;

public interface RankingInfoContract {
}
