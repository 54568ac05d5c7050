/*
 * Builds the data-layer actions that talk to the game server. A single Retrofit client is created
 * lazily from the OkHttp client and base URL given at construction, then shared by every action
 * this provider returns, while each factory method still returns a new action object. Responses
 * are parsed with Gson, and server error responses pass through a call adapter configured with
 * CommonServerExceptionMapper. The battle-creating and round-answer actions also share one
 * ApiRequestFactory, while the read-only actions get only the client.
 */
package com.drabenex.preguntados.data.di;

import com.drabenex.preguntados.battlegrounds.v2.core.action.CreateBattleWithSecondChanceAction;
import com.drabenex.preguntados.battlegrounds.v2.core.action.RetrofitCreateBattleAction;
import com.drabenex.preguntados.battlegrounds.v2.core.action.RetrofitRequestBattleSummaryAction;
import com.drabenex.preguntados.battlegrounds.v2.core.action.RetrofitRequestBattlegroundsAction;
import com.drabenex.preguntados.battlegrounds.v2.core.action.RetrofitRequestCurrentBattleAction;
import com.drabenex.preguntados.battlegrounds.v2.core.action.RetrofitSendRoundAnswerAction;
import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.CreateBattleAction;
import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.RequestBattleSummaryAction;
import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.RequestBattlegroundsAction;
import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.RequestCurrentBattleAction;
import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.SendRoundAnswerAction;
import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.tournament.RequestTournamentRankingSummaryAction;
import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.tournament.RequestTournamentSummaryAction;
import com.drabenex.preguntados.battlegrounds.v2.core.action.tournament.RetrofitRequestTournamentRankingSummaryAction;
import com.drabenex.preguntados.battlegrounds.v2.core.action.tournament.RetrofitRequestTournamentSummaryAction;
import com.drabenex.preguntados.data.actions.retrofit.RetrofitRequestVipMachineStatusAction;
import com.drabenex.preguntados.data.actions.signature.RequestVipMachineStatusAction;
import com.drabenex.preguntados.data.model.exception.CommonServerExceptionMapper;
import com.drabenex.preguntados.data.retrofit.RetrofitPreguntadosClient;
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.rest.data.retrofit.RxErrorHandlingCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DataModuleProvider {

    /**
     * Read only when the Retrofit client is first built; after that, every request made through
     * any action goes through this same OkHttp instance.
     */
    private OkHttpClient httpClient;
    /**
     * Base for every relative path in RetrofitPreguntadosClient; Retrofit rejects a base URL whose
     * path does not end in a slash, so a bad value fails on the first getPreguntadosClient call,
     * not in this constructor.
     */
    private String baseUrl;
    /**
     * Null until getPreguntadosClient first runs, then reused for the lifetime of this provider.
     */
    private RetrofitPreguntadosClient preguntadosClient;
    // One factory per provider, so that a retried battle request keeps its request id.
    private final ApiRequestFactory apiRequestFactory = new ApiRequestFactory();


    public DataModuleProvider(OkHttpClient httpClient, String baseUrl) {
        this.httpClient = httpClient;
        this.baseUrl = baseUrl;
    }

    public final RetrofitPreguntadosClient getPreguntadosClient() {
        // Lazy creation: the Retrofit instance and the client proxy are built only on the first
        // call from any factory method below, and later calls return the stored proxy.
        if (preguntadosClient == null) {
            Retrofit retrofit = new Retrofit
                    .Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create(new CommonServerExceptionMapper()))
                    .client(httpClient)
                    .build();
            // Retrofit returns an implementation of the interface whose methods issue the HTTP
            // requests described by their annotations.
            preguntadosClient = retrofit.create(RetrofitPreguntadosClient.class);
        }
        return preguntadosClient;
    }

    public RequestVipMachineStatusAction requestVipMachineStatusAction() {
        return new RetrofitRequestVipMachineStatusAction(getPreguntadosClient());
    }

    public RequestBattlegroundsAction requestBattlegroundsAction() {
        // Read-only actions like this one receive only the shared client and no request-id
        // factory.
        return new RetrofitRequestBattlegroundsAction(getPreguntadosClient());
    }

    public RequestCurrentBattleAction requestCurrentBattleAction() {
        return new RetrofitRequestCurrentBattleAction(getPreguntadosClient());
    }

    public CreateBattleAction createBattleAction() {
        // Uses the same apiRequestFactory instance as the second-chance and round-answer actions
        // below.
        return new RetrofitCreateBattleAction(getPreguntadosClient(), apiRequestFactory);
    }

    public CreateBattleAction createBattleActionWithSecondChance() {
        // Same dependencies as createBattleAction; only the action class differs.
        return new CreateBattleWithSecondChanceAction(getPreguntadosClient(), apiRequestFactory);
    }

    public SendRoundAnswerAction sendRoundAnswerAction() {
        return new RetrofitSendRoundAnswerAction(getPreguntadosClient(), apiRequestFactory);
    }

    public RequestBattleSummaryAction requestBattleSummaryAction() {
        return new RetrofitRequestBattleSummaryAction(getPreguntadosClient());
    }

    public RequestTournamentSummaryAction requestTournamentSummaryAction() {
        return new RetrofitRequestTournamentSummaryAction(getPreguntadosClient());
    }

    public RequestTournamentRankingSummaryAction requestTournamentRankingSummaryAction() {
        return new RetrofitRequestTournamentRankingSummaryAction(getPreguntadosClient());
    }
}
