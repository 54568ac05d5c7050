package com.drabenex.preguntados.dashboard.core.action;

import com.drabenex.preguntados.dashboard.core.service.NudgeService;
import com.drabenex.preguntados.user.service.UserAccount;

import f.b.b_2;

import g.g0.d.m;

public final class SendNudgeAction {
    private final NudgeService nudgeService;
    private final UserAccount userAccount;

    public SendNudgeAction(UserAccount userAccount, NudgeService nudgeService) {
        m.b(userAccount, "userAccount");
        m.b(nudgeService, "nudgeService");
        this.userAccount = userAccount;
        this.nudgeService = nudgeService;
    }

    /**
     * The nudge always goes out as the currently signed-in account. Only the game id comes from
     * the caller.
     */
    public final b_2 execute(long gameId) {
        return this.nudgeService.sendNudge(this.userAccount.getUserId(), gameId);
    }
}
