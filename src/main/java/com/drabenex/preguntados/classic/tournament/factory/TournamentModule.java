/*
 * Builds the tournament feature's use cases, services, repositories and analytics by hand, wiring
 * a Retrofit TournamentClient, a preferences-backed expiration store, a clock and summary mapping
 * into each action. Two static fields, set through init or the setters, hold the player
 * credentials and profile handler shared by every caller. Most factories read the credentials, so
 * init must run before them. Each factory call builds fresh objects, including a new HTTP client
 * and preferences wrapper, rather than reusing earlier ones. Only AccreditRewards and the
 * analytics object are built without touching the shared state.
 */
package com.drabenex.preguntados.classic.tournament.factory;

import android.content.Context;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.classic.tournament.analytics.AmplitudeSegmentTracker;
import com.drabenex.preguntados.classic.tournament.analytics.ClassicTournamentAnalytics;
import com.drabenex.preguntados.classic.tournament.core.action.AccreditRewards;
import com.drabenex.preguntados.classic.tournament.core.action.CollectReward;
import com.drabenex.preguntados.classic.tournament.core.action.DismissTournament;
import com.drabenex.preguntados.classic.tournament.core.action.GetTournamentSummary;
import com.drabenex.preguntados.classic.tournament.core.action.IsTournamentInProgress;
import com.drabenex.preguntados.classic.tournament.core.action.JoinTournament;
import com.drabenex.preguntados.classic.tournament.core.domain.Clock;
import com.drabenex.preguntados.classic.tournament.core.domain.ExpirationDateRepository;
import com.drabenex.preguntados.classic.tournament.core.domain.service.EconomyService;
import com.drabenex.preguntados.classic.tournament.core.domain.service.TournamentService;
import com.drabenex.preguntados.classic.tournament.infrastructure.LocalClock;
import com.drabenex.preguntados.classic.tournament.infrastructure.LocalExpirationDateRepository;
import com.drabenex.preguntados.classic.tournament.infrastructure.LocalPreferences;
import com.drabenex.preguntados.classic.tournament.infrastructure.TournamentClient;
import com.drabenex.preguntados.classic.tournament.infrastructure.TournamentSummaryFactory;
import com.drabenex.preguntados.classic.tournament.infrastructure.services.ApiTournamentService;
import com.drabenex.preguntados.classic.tournament.infrastructure.services.PlayerCredentials;
import com.drabenex.preguntados.classic.tournament.infrastructure.services.TournamentEconomyService;
import com.drabenex.preguntados.classic.tournament.presentation.ranking.ShowProfile;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import org.joda.time.DateTimeZone;

public final class TournamentModule {

    /**
     * Single shared instance; the private constructor blocks others, though the static fields are
     * shared by all callers regardless.
     */
    public static final TournamentModule INSTANCE = new TournamentModule();

    /**
     * Static, so a later init or setter call replaces these values for every subsequent factory
     * call.
     */
    public static ShowProfile showProfile;
    public static PlayerCredentials playerCredentials;

    /**
     * Must run before any factory that needs credentials; passing null leaves a field unset, and
     * its getter will then throw.
     */
    public static void init(ShowProfile showProfile, PlayerCredentials playerCredentials) {
        TournamentModule.showProfile = showProfile;
        TournamentModule.playerCredentials = playerCredentials;
    }

    private TournamentModule() {
    }

    private TournamentClient createTournamentClient(Context context) {
        // A new client is created on every call, through the shared Retrofit factory with its
        // default exception mapping.
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, TournamentClient.class);
    }

    private Clock createClock() {
        return new LocalClock();
    }

    private ExpirationDateRepository createExpirationDateRepository(Context context) {
        // Every call wraps the same named private preferences file, so separately built
        // repositories see the same stored dates.
        LocalPreferences localPreferences = new LocalPreferences(
                context.getSharedPreferences("classic_tournament_preferences", Context.MODE_PRIVATE));

        // Reads the credentials here, so building the repository throws if init has not stored
        // them yet.
        return new LocalExpirationDateRepository(localPreferences, getPlayerCredentials$classic_tournament_release());
    }

    private EconomyService createEconomyService() {
        return new TournamentEconomyService();
    }

    private TournamentService createTournamentService(Context context) {
        TournamentClient tournamentClient = createTournamentClient(context);
        TournamentSummaryFactory tournamentSummaryFactory = createSummaryFactory();

        return new ApiTournamentService(tournamentClient, tournamentSummaryFactory,
                getPlayerCredentials$classic_tournament_release());
    }

    private TournamentSummaryFactory createSummaryFactory() {
        // The zone is captured once, when the factory is built, and used for every date it later
        // produces.
        DateTimeZone defaultZone = DateTimeZone.getDefault();
        return new TournamentSummaryFactory(defaultZone);
    }

    /**
     * Wires the same client, summary factory and credentials as createTournamentService, typed as
     * ApiTournamentService, and wraps the result for reward collection.
     */
    public final CollectReward collectReward$classic_tournament_release(Context context) {
        TournamentClient tournamentClient = createTournamentClient(context);
        TournamentSummaryFactory tournamentSummaryFactory = createSummaryFactory();

        ApiTournamentService tournamentService = new ApiTournamentService(tournamentClient, tournamentSummaryFactory,
                getPlayerCredentials$classic_tournament_release());

        return new CollectReward(tournamentService);
    }

    public final AccreditRewards createAccreditRewards() {
        return new AccreditRewards(createEconomyService());
    }

    /**
     * Combines the stored expiration date with the current time; it needs credentials because the
     * repository key includes the user id.
     */
    public final IsTournamentInProgress createGetTournamentStatus(Context context) {
        ExpirationDateRepository expirationDateRepository = createExpirationDateRepository(context);
        Clock clock = createClock();

        return new IsTournamentInProgress(expirationDateRepository, clock);
    }

    public final DismissTournament dismissTournament$classic_tournament_release(Context context) {
        return new DismissTournament(createTournamentService(context));
    }

    /**
     * Returns the static credentials, or throws Kotlin's UninitializedPropertyAccessException
     * naming the property, so a missing init fails at this point.
     */
    public final PlayerCredentials getPlayerCredentials$classic_tournament_release() {
        PlayerCredentials playerCredentials = TournamentModule.playerCredentials;

        if (playerCredentials != null) {
            return playerCredentials;
        }

        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("playerCredentials");
        throw null;
    }

    /**
     * Same guard as the credentials getter, applied to the profile handler.
     */
    public final ShowProfile getShowProfile$classic_tournament_release() {
        ShowProfile showProfile = TournamentModule.showProfile;

        if (showProfile != null) {
            return showProfile;
        }

        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("showProfile");
        throw null;
    }

    /**
     * The API service and the expiration repository are built separately and share only the static
     * credentials.
     */
    public final GetTournamentSummary getTournamentSummary$classic_tournament_release(Context context) {
        TournamentClient tournamentClient = createTournamentClient(context);
        TournamentSummaryFactory tournamentSummaryFactory = createSummaryFactory();

        ApiTournamentService tournamentService = new ApiTournamentService(tournamentClient, tournamentSummaryFactory,
                getPlayerCredentials$classic_tournament_release());

        ExpirationDateRepository expirationDateRepository = createExpirationDateRepository(context);

        return new GetTournamentSummary(tournamentService, expirationDateRepository);
    }

    /**
     * Joining also receives the expiration repository, the same store that IsTournamentInProgress
     * reads.
     */
    public final JoinTournament joinTournament$classic_tournament_release(Context context) {
        TournamentService tournamentService = createTournamentService(context);
        ExpirationDateRepository expirationDateRepository = createExpirationDateRepository(context);

        return new JoinTournament(tournamentService, expirationDateRepository);
    }

    /**
     * Needs no credentials; event tracking and the segment tracker are built from the context
     * alone.
     */
    public final ClassicTournamentAnalytics provideAnalytics(Context context) {
        TrackEvent trackEvent = AnalyticsFactory.createTrackEventAction(context);

        AmplitudeSegmentTracker segmentTracker = new AmplitudeSegmentTracker(context);
        return new ClassicTournamentAnalytics(trackEvent, segmentTracker);
    }

    /**
     * Affects only later factory calls; objects already built keep the instance they were given.
     */
    public final void setPlayerCredentials$classic_tournament_release(PlayerCredentials playerCredentials) {
        TournamentModule.playerCredentials = playerCredentials;
    }

    public final void setShowProfile$classic_tournament_release(ShowProfile showProfile) {
        TournamentModule.showProfile = showProfile;
    }
}
