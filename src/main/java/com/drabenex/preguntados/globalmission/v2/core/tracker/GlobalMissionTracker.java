/*
 * Declares callbacks that record steps of a global mission flow, each keyed by game id: welcome
 * shown or closed, mission started with a team, button shown or clicked with a status, and end
 * screen closed with progress, status and score.
 */
package com.drabenex.preguntados.globalmission.v2.core.tracker;

import com.drabenex.preguntados.globalmission.v2.core.domain.Status;
import com.drabenex.preguntados.globalmission.v2.core.domain.Team;

public interface GlobalMissionTracker {

    void trackShowWelcome(long gameId);

    void trackCloseWelcome(long gameId);

    void trackStartMission(long gameId, Team team);

    void trackShowButton(long gameId);

    void trackClickButton(long gameId, Status status);

    void trackCloseEnd(long gameId, int categoryProgress, Status status, int score);
}
