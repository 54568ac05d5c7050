/*
 * Turns a lost mission's team into the name shown on screen: the constructor maps the team once,
 * and the getter returns that stored name.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.lost;

import com.drabenex.preguntados.globalmission.v2.core.domain.LostMission;

import kotlin.NoWhenBranchMatchedException;

public final class MissionDetail {

    private final String teamName;

    public MissionDetail(LostMission lostMission) {
        String name;
        switch (lostMission.getTeam()) {
            case ONE:
                name = "POP";
                break;
            case TWO:
                name = "HECTOR";
                break;
            // Any team other than ONE or TWO throws NoWhenBranchMatchedException, so the name is
            // never left unset; a null team fails earlier, because a Java switch on a null enum
            // throws NullPointerException.
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.teamName = name;
    }

    public final String getTeamName() {
        return this.teamName;
    }
}
