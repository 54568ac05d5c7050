/*
 * Builds the extra-chance actions, services and trackers, wiring every domain action to one static
 * in-memory repository so that what one action stores is what the others read or clear. Remote
 * loading goes through a Retrofit client that takes the current user id from a lazily evaluated
 * supplier. A shared PublishSubject serves as the event channel for extra-chance events. Most
 * creators return fresh objects on each call; only the repository and the subject are shared
 * process-wide.
 */
package com.drabenex.preguntados.extrachance.core;

import android.content.Context;

import com.drabenex.preguntados.analytics.AnalyticsTracker;
import com.drabenex.preguntados.analytics.UserInfoAnalyticsAdapter;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.analytics.infrastructure.trackers.AmplitudeAttributeTracker;
import com.drabenex.preguntados.classic.single.presentation.ClassicModeViewFactory;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.extrachance.core.analytics.ExtraChanceTracker;
import com.drabenex.preguntados.extrachance.core.domain.ExtraChanceUserProvider;
import com.drabenex.preguntados.extrachance.core.domain.action.ClearExtraChance;
import com.drabenex.preguntados.extrachance.core.domain.action.ConsumeExtraChance;
import com.drabenex.preguntados.extrachance.core.domain.action.GetExtraChanceCosts;
import com.drabenex.preguntados.extrachance.core.domain.action.GetExtraChanceQuestion;
import com.drabenex.preguntados.extrachance.core.domain.action.GetExtraChances;
import com.drabenex.preguntados.extrachance.core.domain.action.IsMinishopV2Enabled;
import com.drabenex.preguntados.extrachance.core.domain.action.LoadExtraChance;
import com.drabenex.preguntados.extrachance.core.domain.action.SaveExtraChance;
import com.drabenex.preguntados.extrachance.core.domain.action.TrackDaysSinceLastInstall;
import com.drabenex.preguntados.extrachance.core.domain.event.ExtraChanceEvent;
import com.drabenex.preguntados.extrachance.core.service.ExtraChanceService;
import com.drabenex.preguntados.extrachance.core.service.VersionService;
import com.drabenex.preguntados.extrachance.infrastructure.ExtraChanceToggleService;
import com.drabenex.preguntados.extrachance.infrastructure.analytics.AnalyticsExtraChanceTracker;
import com.drabenex.preguntados.extrachance.infrastructure.repository.InMemoryExtraChanceRepository;
import com.drabenex.preguntados.extrachance.infrastructure.service.AppVersionService;
import com.drabenex.preguntados.extrachance.infrastructure.service.ExtraChanceClient;
import com.drabenex.preguntados.extrachance.infrastructure.service.RetrofitExtraChanceService;
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceInfo;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.model.inventory.core.service.InventoryService;
import com.drabenex.preguntados.model.inventory.infrastructure.factory.UserInventoryProviderFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.useranalytics.amplitude.AmplitudeTracker;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import kotlin.jvm.functions.Function0;

public final class ExtraChanceFactory {
    /**
     * Initialized before the other static fields, which is harmless because the private
     * constructor reads none of them.
     */
    public static final ExtraChanceFactory INSTANCE = new ExtraChanceFactory();
    private static final Subject<ExtraChanceEvent> extraChanceSubject;
    /**
     * Single repository behind every action built here; saving or clearing through one action
     * changes what every other action sees.
     */
    private static final InMemoryExtraChanceRepository repository = new InMemoryExtraChanceRepository();

    private ExtraChanceFactory() {
    }

    /**
     * Wraps the context supplied by AndroidComponentsFactory in a new analytics adapter on each
     * call; used only for the tracker built further down.
     */
    private final AnalyticsTracker provideAnalyticsTracker() {
        Context context = AndroidComponentsFactory.provideContext();
        return new UserInfoAnalyticsAdapter(context);
    }

    /**
     * createClient returns a plain Object, hence the cast; a new client is built on each call, so
     * each service gets its own.
     */
    private final ExtraChanceClient provideExtraChanceClient() {
        Object client = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(AndroidComponentsFactory.provideContext(), ExtraChanceClient.class);
        return (ExtraChanceClient) client;
    }

    /**
     * Hands out the supplier itself rather than a user id, so the id is read from the credential
     * manager each time the service invokes it, not when the service is built.
     */
    private final ExtraChanceUserProvider provideExtraChanceProvider() {
        return new ExtraChanceUserProvider() {
            @Override
            public Function0<Long> getUser() {
                return UserIdSupplier.INSTANCE;
            }
        };
    }

    private final InMemoryExtraChanceRepository provideExtraChanceRepository() {
        return repository;
    }

    /**
     * Each call pairs a new Retrofit client with a new user provider; only the repository used
     * alongside it is shared.
     */
    private final ExtraChanceService provideExtraChanceService() {
        return new RetrofitExtraChanceService(provideExtraChanceClient(), INSTANCE.provideExtraChanceProvider());
    }

    static {
        // A PublishSubject keeps no history: a subscriber receives only events emitted after it
        // subscribes, so listeners must attach before events are sent.
        PublishSubject<ExtraChanceEvent> subject = PublishSubject.create();
        extraChanceSubject = subject;
    }

    public static final Subject<ExtraChanceEvent> getExtraChanceSubject() {
        return extraChanceSubject;
    }

    public final GetExtraChanceQuestion createGetExtraChanceQuestion() {
        return new GetExtraChanceQuestion(INSTANCE.provideExtraChanceRepository());
    }

    public final GetExtraChances createGetFreeExtraChances() {
        return new GetExtraChances(INSTANCE.provideExtraChanceRepository());
    }

    /**
     * Built from three collaborators; the economy and inventory services are created anew on each
     * call, while the repository is the shared one.
     */
    public final ConsumeExtraChance createConsumeFreeExtraChance() {
        InMemoryExtraChanceRepository extraChanceRepository = INSTANCE.provideExtraChanceRepository();
        Context context = AndroidComponentsFactory.provideContext();
        PreguntadosEconomyService economyService = PreguntadosEconomyServiceFactory.create(context);
        InventoryService inventoryService = UserInventoryProviderFactory.createInventoryService();
        return new ConsumeExtraChance(inventoryService, extraChanceRepository, economyService);
    }

    public final GetExtraChanceCosts createGetExtraChancePrice() {
        return new GetExtraChanceCosts(INSTANCE.provideExtraChanceRepository());
    }

    /**
     * The only action given the remote service, passed together with the shared repository.
     */
    public final LoadExtraChance createLoadExtraChance() {
        return new LoadExtraChance(INSTANCE.provideExtraChanceService(), INSTANCE.provideExtraChanceRepository());
    }

    public final SaveExtraChance createSaveExtraChance() {
        return new SaveExtraChance(INSTANCE.provideExtraChanceRepository());
    }

    public final ClearExtraChance createClearExtraChance() {
        return new ClearExtraChance(INSTANCE.provideExtraChanceRepository());
    }

    public final VersionService createVersionService() {
        return new AppVersionService();
    }

    /**
     * Builds a new tracker on each call.
     */
    public final ExtraChanceTracker createExtraChanceTracker(Context context) {
        return new AnalyticsExtraChanceTracker(INSTANCE.provideAnalyticsTracker(), AnalyticsFactory.createTrackEventAction(context),
                ClassicModeViewFactory.isNextQuestionEnabled());
    }

    /**
     * Static, as its callers reach it; each call builds new instances.
     */
    public static final TrackDaysSinceLastInstall createAmplitudeTrackDaysSinceLastInstall(Context context, AmplitudeTracker amplitudeTracker) {
        // Reads install data from the classic mode factory's installation preferences repository
        // and reports it through Amplitude attributes.
        return new TrackDaysSinceLastInstall(ClassicModeViewFactory.installationSharedPreferencesRepository(),
                new AmplitudeAttributeTracker(context, amplitudeTracker));
    }

    /**
     * Same construction as the private provideAnalyticsTracker, exposed statically; each call
     * returns a new adapter over the context from AndroidComponentsFactory.
     */
    public static final AnalyticsTracker createAnalyticsTracker() {
        return new UserInfoAnalyticsAdapter(AndroidComponentsFactory.provideContext());
    }

    /**
     * Adapts the shared toggles service into the toggle check used by the minishop action; a new
     * wrapper is made per call.
     */
    public final IsMinishopV2Enabled createIsMinishopV2Enabled() {
        return new IsMinishopV2Enabled(new ExtraChanceToggleService(TogglesModule.Companion.getTogglesService()));
    }
}
