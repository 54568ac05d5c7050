/*
 * Assembles a FindSuggestedMatchesAction. A Retrofit-built API client is wrapped in an
 * ApiSuggestedMatchesRepository and paired with an elapsed-time service backed by shared
 * preferences and the device clock. Both are handed to a SuggestedMatchesService, which the action
 * receives. The static INSTANCE lets the static create method reach the private createApiClient
 * helper. Each create call builds a fresh object graph, and nothing is cached between calls.
 */
package com.drabenex.preguntados.suggestmatches.v2.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.suggestmatches.v2.action.FindSuggestedMatchesAction;
import com.drabenex.preguntados.suggestmatches.v2.repository.SuggestedMatchesRepository;
import com.drabenex.preguntados.suggestmatches.v2.service.ElapsedTimeService;
import com.drabenex.preguntados.suggestmatches.v2.service.SuggestedMatchesElapsedTimeService;
import com.drabenex.preguntados.suggestmatches.v2.service.SuggestedMatchesService;

public final class FindSuggestedMatchesActionFactory {
    public static final FindSuggestedMatchesActionFactory INSTANCE;

    private FindSuggestedMatchesActionFactory() {
    }

    static {
        FindSuggestedMatchesActionFactory factory = new FindSuggestedMatchesActionFactory();
        INSTANCE = factory;
    }

    public static final FindSuggestedMatchesAction create() {
        SuggestedMatchesApiClient apiClient = INSTANCE.createApiClient();
        ApiSuggestedMatchesRepository apiRepository = new ApiSuggestedMatchesRepository(apiClient);
        SuggestedMatchesElapsedTimeService elapsedTimeService
                = SuggestedMatchesElapsedTimeServiceFactory.create();
        // These assignments only upcast to the interface types that SuggestedMatchesService takes;
        // no conversion happens.
        SuggestedMatchesRepository repository = apiRepository;
        ElapsedTimeService timeService = elapsedTimeService;
        SuggestedMatchesService service = new SuggestedMatchesService(repository, timeService);
        // Called for its side effect before the action is built; nothing it returns is kept.
        DiskAppConfigRepositoryProvider.provide();
        return new FindSuggestedMatchesAction(service);
    }

    private final SuggestedMatchesApiClient createApiClient() {
        Context context = AndroidComponentsFactory.provideContext();
        // createClient returns Object, so this cast depends on the client implementing the
        // requested interface class.
        Object client = PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(context, SuggestedMatchesApiClient.class);
        return (SuggestedMatchesApiClient) client;
    }
}
