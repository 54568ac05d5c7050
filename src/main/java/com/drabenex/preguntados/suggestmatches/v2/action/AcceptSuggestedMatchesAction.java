/*
 * Accepts a suggested match for the signed-in user: execute reads the user id from UserAccount and
 * passes it with the opponent id to SuggestedMatchesService, returning the service's Completable.
 */
package com.drabenex.preguntados.suggestmatches.v2.action;

import com.drabenex.preguntados.suggestmatches.v2.service.SuggestedMatchesService;
import com.drabenex.preguntados.user.service.UserAccount;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class AcceptSuggestedMatchesAction {

    private final SuggestedMatchesService suggestedMatchesService;
    private final UserAccount userAccount;

    public AcceptSuggestedMatchesAction(SuggestedMatchesService suggestedMatchesService,
            UserAccount userAccount) {
        // Both dependencies are checked for null here, so a missing one fails at construction
        // rather than later in execute.
        Intrinsics.checkParameterIsNotNull(suggestedMatchesService, "suggestedMatchesService");
        Intrinsics.checkParameterIsNotNull(userAccount, "userAccount");
        this.suggestedMatchesService = suggestedMatchesService;
        this.userAccount = userAccount;
    }

    /**
     * The user id is read on every call rather than captured once; the boxed opponentId is passed
     * on without a null check.
     */
    public final Completable execute(Long opponentId) {
        return suggestedMatchesService.acceptMatch(userAccount.getUserId(), opponentId);
    }
}
