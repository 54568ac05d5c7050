/*
 * The two sides of a mission; InProgressMission maps relative progress onto them.
 */
package com.drabenex.preguntados.globalmission.v2.core.domain;

public enum Team {
    ONE, TWO;

    Team() {}
}
