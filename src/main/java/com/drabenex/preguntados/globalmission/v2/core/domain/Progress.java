/*
 * Immutable triple of progress counts, for the user's team, the other team and the user alone,
 * each required to be zero or more.
 */
package com.drabenex.preguntados.globalmission.v2.core.domain;

public final class Progress {
    private final int myTeamProgress;
    private final int otherTeamProgress;
    private final int userProgress;

    public Progress(final int myTeamProgress, final int otherTeamProgress, final int userProgress) {
        this.myTeamProgress = myTeamProgress;
        this.otherTeamProgress = otherTeamProgress;
        this.userProgress = userProgress;
        // The checks run in field order, so with myTeamProgress -1 and userProgress -2 only the
        // first message is thrown. Each failure is an IllegalStateException, and a failing
        // constructor yields no object even though the fields were assigned first.
        if (this.myTeamProgress < 0) {
            throw new IllegalStateException(ProgressKt.MY_TEAM_PROGRESS_NEGATIVE_MESSAGE);
        }
        if (this.otherTeamProgress < 0) {
            throw new IllegalStateException(ProgressKt.OTHER_TEAM_PROGRESS_NEGATIVE_MESSAGE);
        }
        if (this.userProgress < 0) {
            throw new IllegalStateException(ProgressKt.USER_PROGRESS_NEGATIVE_MESSAGE);
        }
    }

    public int getMyTeamProgress() {
        return myTeamProgress;
    }

    public int getOtherTeamProgress() {
        return otherTeamProgress;
    }

    public int getUserProgress() {
        return userProgress;
    }
}
