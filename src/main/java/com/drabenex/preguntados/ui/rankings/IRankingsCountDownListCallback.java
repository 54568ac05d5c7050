/*
 * A list callback that is also told when the weekly ranking countdown runs out.
 */
package com.drabenex.preguntados.ui.rankings;

public interface IRankingsCountDownListCallback extends IRankingsListCallback {

    public void onWeeklyRankingTimeFinished();

}
