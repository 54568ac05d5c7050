/*
 * Sends a nudge for a game on behalf of the signed-in user, reading the user id from the account
 * on every call and handing both ids to the nudge service.
 */
package com.drabenex.preguntados.dashboard.core.action;

import com.drabenex.preguntados.dashboard.core.service.NudgeService;
import com.drabenex.preguntados.user.service.UserAccount;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class SendNudgeAction {
    private final NudgeService nudgeService;
    private final UserAccount userAccount;

    public SendNudgeAction(UserAccount userAccount, NudgeService nudgeService) {
        Intrinsics.checkParameterIsNotNull(userAccount, "userAccount");
        Intrinsics.checkParameterIsNotNull(nudgeService, "nudgeService");
        this.userAccount = userAccount;
        this.nudgeService = nudgeService;
    }

    /**
     * Returns the service's Completable unchanged, so errors and completion come straight from the
     * service's implementation.
     */
    public final Completable execute(long gameId) {
        return this.nudgeService.sendNudge(this.userAccount.getUserId(), gameId);
    }
}
