/*
 * Holds the error texts that Progress throws when a count is below zero, one constant for each
 * field it checks.
 */
package com.drabenex.preguntados.globalmission.v2.core.domain;

public final class ProgressKt {
    public static final String MY_TEAM_PROGRESS_NEGATIVE_MESSAGE =
            "myTeamProgress must be greater or equal to zero";
    public static final String OTHER_TEAM_PROGRESS_NEGATIVE_MESSAGE =
            "otherTeamProgress must be greater or equal to zero";
    public static final String USER_PROGRESS_NEGATIVE_MESSAGE =
            "userProgress must be greater or equal to zero";
}
