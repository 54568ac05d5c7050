/*
 * Wires the accept and reject actions by hand: each create method builds a Retrofit client for
 * SuggestedMatchesApiClient, wraps it in ApiSuggestedMatchesRepository and then
 * SuggestedMatchesService, and pairs the service with DefaultUserAccount.INSTANCE. Nothing is
 * cached, so every call creates a fresh client, repository and service, while the INSTANCE
 * singleton itself holds no state.
 */
package com.drabenex.preguntados.suggestmatches.v2.infrastructure;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.suggestmatches.v2.action.AcceptSuggestedMatchesAction;
import com.drabenex.preguntados.suggestmatches.v2.action.RejectSuggestedMatchesAction;
import com.drabenex.preguntados.suggestmatches.v2.service.SuggestedMatchesService;
import com.drabenex.preguntados.user.service.DefaultUserAccount;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestedMatchesActionFactory {

    public static final SuggestedMatchesActionFactory INSTANCE = new SuggestedMatchesActionFactory();

    private SuggestedMatchesActionFactory() {
    }

    private final SuggestedMatchesApiClient createApiClient() {
        // Uses the application context from AndroidComponentsFactory and the default exception
        // mapper; the returned object is checked for null and then cast to the interface.
        Object client = PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(AndroidComponentsFactory.provideContext(), SuggestedMatchesApiClient.class);
        Intrinsics.checkExpressionValueIsNotNull(client, "withDefaultExceptionMapp\u2026hesApiClient::class.java)");
        return (SuggestedMatchesApiClient) client;
    }

    /**
     * The chain of steps is the same as in createReject, apart from the action class it returns.
     */
    public final AcceptSuggestedMatchesAction createAccept() {
        SuggestedMatchesApiClient client = createApiClient();
        ApiSuggestedMatchesRepository repository = new ApiSuggestedMatchesRepository(client);
        SuggestedMatchesService service = new SuggestedMatchesService(repository);
        return new AcceptSuggestedMatchesAction(service, DefaultUserAccount.INSTANCE);
    }

    public final RejectSuggestedMatchesAction createReject() {
        SuggestedMatchesApiClient client = createApiClient();
        ApiSuggestedMatchesRepository repository = new ApiSuggestedMatchesRepository(client);
        SuggestedMatchesService service = new SuggestedMatchesService(repository);
        return new RejectSuggestedMatchesAction(service, DefaultUserAccount.INSTANCE);
    }
}
