/*
 * Publishes client errors as FindGameError.ErrorData items on a Subject so that subscribers can
 * react to them. notify logs the error's enum name and then emits its code together with the
 * message.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.service;

import android.util.Log;

import com.drabenex.preguntados.trivialive.v3.core.action.FindGameError;
import com.drabenex.preguntados.trivialive.v3.core.service.ClientErrorService;

import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectClientErrorService implements ClientErrorService {

    private final Subject<FindGameError.ErrorData> clientErrorService;

    public SubjectClientErrorService(Subject<FindGameError.ErrorData> clientErrorService) {
        Intrinsics.checkParameterIsNotNull(clientErrorService, "clientErrorService");
        this.clientErrorService = clientErrorService;
    }

    @Override
    public void notify(ClientErrorService.ClientError error, String message) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        Log.d("SubjectClientErrorServ", error.name());
        // A null message becomes an empty string, so the emitted ErrorData always carries non-null
        // text.
        FindGameError.ErrorData errorData = new FindGameError.ErrorData(error.getCode(), message != null ? message : "");
        // Subject.onNext delivers synchronously on the calling thread to the subscribers present
        // at that moment.
        this.clientErrorService.onNext(errorData);
    }
}
