/*
 * Asks SessionService to update the last access time and exposes the result as a Completable for
 * callers that subscribe.
 */
package com.drabenex.preguntados.appsflyer.domain.action;

import com.drabenex.preguntados.appsflyer.domain.service.SessionService;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateLastAccessTimeAction
{
    private final SessionService sessionService;

    public UpdateLastAccessTimeAction(SessionService sessionService)
    {
        // A null service is rejected here with an exception instead of failing later inside
        // execute.
        Intrinsics.checkParameterIsNotNull(sessionService, "sessionService");
        this.sessionService = sessionService;
    }

    public final Completable execute()
    {
        // ignoreElement drops the emitted value, so subscribers see only completion or an error.
        Completable completable = this.sessionService.updateLastAccessTime().ignoreElement();
        Intrinsics.checkExpressionValueIsNotNull(completable, "sessionService.updateLas\u2026         .ignoreElement()");
        return completable;
    }
}
