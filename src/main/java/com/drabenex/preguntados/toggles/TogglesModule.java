/*
 * Holds the toggles feature's dependency graph as process-wide statics: init stores the
 * application context and a user-account adapter, and four lazy properties build the service, the
 * action and the cached and uncached repositories on first read. Reads go from the static getters
 * through Companion to the Lazy fields, whose factories call back into Companion for the context,
 * a network client and a fresh analytics tracker. init must run before any getter, or the first
 * build throws an uninitialized-property exception. Once built, a lazy value is kept, so a later
 * init leaves already-built objects unchanged.
 */
package com.drabenex.preguntados.toggles;

import android.annotation.SuppressLint;
import android.content.Context;

import com.drabenex.preguntados.analytics.core.actions.TrackAttribute;
import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.core.actions.WhiteListEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.toggles.domain.action.FindTogglesAction;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;
import com.drabenex.preguntados.toggles.domain.service.UserAccountService;
import com.drabenex.preguntados.toggles.infrastructure.repository.ApiTogglesRepository;
import com.drabenex.preguntados.toggles.infrastructure.repository.CachedTogglesRepository;
import com.drabenex.preguntados.toggles.infrastructure.repository.SharedPrefsTogglesRepository;
import com.drabenex.preguntados.toggles.infrastructure.repository.client.RetrofitTogglesClient;
import com.drabenex.preguntados.toggles.infrastructure.service.AmplitudeAnalyticsTracker;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TogglesModule {

    /**
     * Holds the application context rather than the caller's context, so this static keeps no
     * activity or view alive; it is null until init runs.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    /**
     * Package-visible so TogglesServiceFactory can read it directly; null until init, and read
     * only when the service is first built.
     */
    static UserAccountService userAccountService;

    // Dependencies are built lazily on first access
    private static final Lazy togglesService$delegate = LazyKt.lazy(TogglesServiceFactory.INSTANCE);

    /**
     * The action's factory reads togglesService, so the first read here also builds the service
     * and both repositories if they do not exist yet.
     */
    private static final Lazy findTogglesAction$delegate = LazyKt.lazy(FindTogglesActionFactory.INSTANCE);

    /**
     * The cached and uncached repositories each get a client from their own createTogglesClient
     * call.
     */
    private static final Lazy cachedTogglesRepository$delegate = LazyKt.lazy(CachedTogglesRepositoryFactory.INSTANCE);

    private static final Lazy uncachedTogglesRepository$delegate = LazyKt.lazy(
            UncachedTogglesRepositoryFactory.INSTANCE);
    /**
     * Created through the public constructor with a null marker; that constructor only delegates
     * to the private one.
     */
    public static final Companion Companion = new Companion(null);

    private TogglesModule() {
    }

    /**
     * Static entry points forward to Companion, so Java callers need not go through the Companion
     * field.
     */
    public static final FindTogglesAction getFindTogglesAction() {
        return Companion.getFindTogglesAction();
    }

    public static final TogglesService getTogglesService() {
        return Companion.getTogglesService();
    }

    public static final void init(Context context, Function0<Long> userIdProvider,
                                  Function0<Boolean> isUserLogged) {
        Companion.init(context, userIdProvider, isUserLogged);
    }

    public static final class Companion {

        /**
         * Property references in getter-index order: 0 togglesService, 1 findTogglesAction, 2
         * cachedTogglesRepository, 3 uncachedTogglesRepository; the getters rely on these indexes.
         */
        static final KProperty[] $$delegatedProperties;

        static {
            PropertyReference1Impl togglesServiceProperty = new PropertyReference1Impl(Reflection.a(Companion.class),
                    "togglesService", "getTogglesService()Lcom/drabenex/preguntados/toggles/domain/service/TogglesService;");
            Reflection.property1(togglesServiceProperty);
            PropertyReference1Impl findTogglesActionProperty = new PropertyReference1Impl(Reflection.a(Companion.class),
                    "findTogglesAction", "getFindTogglesAction()Lcom/drabenex/preguntados/toggles/domain/action/FindTogglesAction;");
            Reflection.property1(findTogglesActionProperty);
            PropertyReference1Impl cachedTogglesRepositoryProperty = new PropertyReference1Impl(Reflection.a(Companion.class),
                    "cachedTogglesRepository", "getCachedTogglesRepository()Lcom/drabenex/preguntados/toggles/infrastructure/repository/CachedTogglesRepository;");
            Reflection.property1(cachedTogglesRepositoryProperty);
            PropertyReference1Impl uncachedTogglesRepositoryProperty = new PropertyReference1Impl(Reflection.a(Companion.class),
                    "uncachedTogglesRepository", "getUncachedTogglesRepository()Lcom/drabenex/preguntados/toggles/infrastructure/repository/ApiTogglesRepository;");
            Reflection.property1(uncachedTogglesRepositoryProperty);
            $$delegatedProperties = new KProperty[]{togglesServiceProperty, findTogglesActionProperty,
                    cachedTogglesRepositoryProperty, uncachedTogglesRepositoryProperty};
        }

        private Companion() {
        }

        public final FindTogglesAction getFindTogglesAction() {
            Lazy lazy = TogglesModule.findTogglesAction$delegate;
            Companion companion = Companion;
            KProperty property = $$delegatedProperties[1];
            // kotlin's lazy is synchronized by default, so concurrent first reads build one
            // action; an exception from the factory reaches the caller and the next read retries.
            return (FindTogglesAction) lazy.getValue();
        }

        public static void findTogglesAction$annotations() {
        }

        /**
         * Each call asks the Retrofit factory, with its default exception mapper, for a client
         * bound to the stored context; it throws if init has not stored one.
         */
        final RetrofitTogglesClient createTogglesClient() {
            PreguntadosRetrofitFactory factory = PreguntadosRetrofitFactory.withDefaultExceptionMapper();
            Context context = TogglesModule.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            return factory.createClient(context, RetrofitTogglesClient.class);
        }

        private final WhiteListEvent createWhiteListEvent() {
            return AnalyticsFactory.createWhiteListEventAction();
        }

        /**
         * Not lazy: each caller gets a new tracker, so TogglesService and FindTogglesAction hold
         * separate trackers built from the same context and a whitelist event action.
         */
        final AmplitudeAnalyticsTracker createAnalyticsTracker() {
            Context context = TogglesModule.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            TrackEvent event = AnalyticsFactory.createTrackEventAction(context);
            Context context2 = TogglesModule.context;
            if (context2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            TrackAttribute attribute = AnalyticsFactory.createTrackAttributeAction(context2);
            WhiteListEvent event2 = createWhiteListEvent();
            return new AmplitudeAnalyticsTracker(event, attribute, event2);
        }

        /**
         * Applies the same null check that is written inline elsewhere: a missing context throws
         * an uninitialized-property exception naming context.
         */
        private final Context getContext() {
            Context context = TogglesModule.context;
            if (context != null) {
                return context;
            }
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }

        final SharedPrefsTogglesRepository createSharedPrefsTogglesRepository() {
            return new SharedPrefsTogglesRepository(getContext());
        }

        /**
         * Must run before any getter. Calling it again replaces the context and the account
         * adapter, but objects the lazy properties already built keep what they captured.
         */
        public final void init(Context context, final Function0<Long> userIdProvider,
                               final Function0<Boolean> isUserLogged) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(userIdProvider, "userIdProvider");
            Intrinsics.checkParameterIsNotNull(isUserLogged, "isUserLogged");
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
            TogglesModule.context = applicationContext;

            // The adapter calls the providers on every request, so the user id and login state
            // stay current instead of being fixed at init time.
            TogglesModule.userAccountService = new UserAccountService() {

                @Override
                public long findUserId() {
                    // If the provider returns null, this throws a NullPointerException instead of
                    // giving a default id.
                    return ((Number) userIdProvider.invoke()).longValue();
                }

                @Override
                public boolean isUserLogged() {
                    // Unboxing likewise throws if the provider returns null.
                    return (Boolean) isUserLogged.invoke();
                }
            };
        }

        public Companion(DefaultConstructorMarker $receiver) {
            this();
        }

        /**
         * Index 0 matches togglesService in $$delegatedProperties; the first read builds the
         * service through TogglesServiceFactory.
         */
        public final TogglesService getTogglesService() {
            Lazy lazy = TogglesModule.togglesService$delegate;
            Companion companion = Companion;
            KProperty property = $$delegatedProperties[0];
            return (TogglesService) lazy.getValue();
        }

        public static void togglesService$annotations() {
        }

        /**
         * Package-visible for the factories; the repository getters have the same once-only,
         * synchronized lazy behaviour as the public ones.
         */
        final CachedTogglesRepository getCachedTogglesRepository() {
            Lazy lazy = TogglesModule.cachedTogglesRepository$delegate;
            Companion companion = Companion;
            KProperty property = $$delegatedProperties[2];
            return (CachedTogglesRepository) lazy.getValue();
        }

        final ApiTogglesRepository getUncachedTogglesRepository() {
            Lazy lazy = TogglesModule.uncachedTogglesRepository$delegate;
            Companion companion = Companion;
            KProperty property = $$delegatedProperties[3];
            return (ApiTogglesRepository) lazy.getValue();
        }
    }


}
