/*
 * Wires the ladder feature's objects by hand. createLadderIntent stores the session info provider
 * in a static field and builds the activity intent. provideGetSummary later builds a GetSummary on
 * top of an ApiLadderService, and both that service and its Retrofit client read the stored
 * provider. So createLadderIntent must run before provideGetSummary, and the provider from the
 * most recent call is the one used. A single lazily created Gson is shared by every client built
 * here.
 */
package com.drabenex.preguntados.ladder.di;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.ladder.LadderActivity;
import com.drabenex.preguntados.ladder.connection.infrastructure.config.LadderConnectionConfiguration;
import com.drabenex.preguntados.ladder.core.actions.GetSummary;
import com.drabenex.preguntados.ladder.core.domain.service.LadderService;
import com.drabenex.preguntados.ladder.infrastructure.mapper.SummaryMapper;
import com.drabenex.preguntados.ladder.infrastructure.mapper.SupportedFeaturesMapper;
import com.drabenex.preguntados.ladder.infrastructure.service.ApiLadderService;
import com.drabenex.preguntados.ladder.infrastructure.service.LadderClient;
import com.drabenex.preguntados.treasuremine.infrastructure.service.SessionInfoProvider;
import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LadderModule {

    public static final LadderModule INSTANCE = new LadderModule();

    /**
     * Shared by all later builds; each createLadderIntent call overwrites it, and it is null
     * before the first call.
     */
    private static SessionInfoProvider sessionInfoProvider;
    /**
     * GsonProvider creates the Gson on the first access through getGson2, and later accesses
     * return the same instance.
     */
    private static final Lazy<Gson> gson$delegate = LazyKt.lazy(GsonProvider.INSTANCE);

    private LadderModule() {
    }

    public final Intent createLadderIntent(Context context, SessionInfoProvider sessionInfoProvider) {
        LadderModule.sessionInfoProvider = sessionInfoProvider;
        return LadderActivity.Companion.newIntent(context, sessionInfoProvider);
    }

    public final GetSummary provideGetSummary(Context context) {
        // The service and client are built from the application context, not from the caller's
        // context.
        Context applicationContext = context.getApplicationContext();
        // Each call builds a new service and HTTP client; apart from Gson, nothing here is cached.
        LadderService service = createLadderService(applicationContext);
        return new GetSummary(service);
    }

    private final LadderService createLadderService(Context context) {
        LadderClient client = createLadderClient(context);
        SummaryMapper mapper = new SummaryMapper();
        SessionInfoProvider sessionInfoProvider = LadderModule.sessionInfoProvider;
        return new ApiLadderService(client, mapper, new SupportedFeaturesMapper(), sessionInfoProvider);
    }

    private final LadderClient createLadderClient(Context context) {
        // The base URL comes from the connection configuration for this context, and Retrofit then
        // generates the LadderClient implementation.
        String restUrl = LadderConnectionConfiguration.INSTANCE.getRestUrl(context);
        RetrofitProvider provider = RetrofitProvider.INSTANCE;
        Gson gson = getGson2();
        SessionInfoProvider sessionInfoProvider = LadderModule.sessionInfoProvider;
        Object clientObject = provider.provide(restUrl, gson, sessionInfoProvider).create(LadderClient.class);
        return (LadderClient) clientObject;
    }

    private final Gson getGson2() {
        Lazy<Gson> lazy = gson$delegate;
        return lazy.getValue();
    }

}
