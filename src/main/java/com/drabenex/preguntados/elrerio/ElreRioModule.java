/*
 * Builds and hands out the ElreRio object graph: the constructor only wraps one initializer per
 * dependency in a lazy holder, and nothing is created until a provide method or another
 * initializer first asks. Initializers reach each other through the private getters, so one
 * request can build a chain; provideSocketConnectionService, for example, builds the broadcast
 * dispatcher, which builds the room, image selection and match countdown dispatchers and with them
 * Gson, the buses and the connection id repository. The companion keeps one module set by start
 * and read by getInstance. The clock is not built here and must come through setClock.
 */
package com.drabenex.preguntados.elrerio;

import android.content.Context;

import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock;
import com.drabenex.preguntados.elrerio.common.core.domain.configuration.ServerConfigurationRepository;
import com.drabenex.preguntados.elrerio.common.core.repository.ConnectionIdRepository;
import com.drabenex.preguntados.elrerio.common.core.session.SessionInfoProvider;
import com.drabenex.preguntados.elrerio.common.infrastructure.clock.ServerClockRepository;
import com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload.ImageDownloadService;
import com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload.ImageRepository;
import com.drabenex.preguntados.elrerio.common.infrastructure.usereventdispatcher.UserEventDispatcher;
import com.drabenex.preguntados.elrerio.connection.infrastructure.config.ElreRioConnectionConfiguration;
import com.drabenex.preguntados.elrerio.connection.infrastructure.dispatcher.BroadcastSocketEventsDispatcher;
import com.drabenex.preguntados.elrerio.connection.infrastructure.dispatcher.SocketEventsDispatcher;
import com.drabenex.preguntados.elrerio.connection.infrastructure.factory.ConnectionComponentsFactory;
import com.drabenex.preguntados.elrerio.connection.infrastructure.service.SocketConnectionService;
import com.drabenex.preguntados.elrerio.imageselection.core.action.SelectQuestionImage;
import com.drabenex.preguntados.elrerio.imageselection.core.event.ImageSelectionEventBus;
import com.drabenex.preguntados.elrerio.imageselection.infrastructure.factory.ImageSelectionComponentsFactory;
import com.drabenex.preguntados.elrerio.imageselection.infrastructure.socketeventdispatcher.ImageSelectionSocketEventsDispatcher;
import com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel.DuelPlayersIdentifier;
import com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel.SelectableImagesMapper;
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus;
import com.drabenex.preguntados.elrerio.match.infrastructure.MatchComponentsFactory;
import com.drabenex.preguntados.elrerio.match.infrastructure.socketeventdispatcher.MatchCountdownSocketEventsDispatcher;
import com.drabenex.preguntados.elrerio.room.core.domain.event.RoomEventBus;
import com.drabenex.preguntados.elrerio.room.infrastructure.factory.RoomComponentsFactory;
import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import retrofit2.Retrofit;

/**
 * Holds the ElreRio dependencies. Each one is built lazily on first request and then reused, so
 * everything taken from one module shares the same Gson, event buses, connection id repository and
 * socket connection service.
 */
public final class ElreRioModule {

    /**
     * Module stored by Companion.start and read by Companion.getInstance; null until start runs,
     * and each later start replaces it.
     */
    private static ElreRioModule instance;

    /**
     * Nineteen property references, one per lazy dependency; each getter looks up its own slot, so
     * an index must keep matching the entry of the same name in the static block.
     */
    static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;

    /**
     * Long-lived module keeps only the application context, never a shorter-lived one such as an
     * Activity; it feeds the REST and socket URLs and the image download service.
     */
    private final Context applicationContext;

    /**
     * Caller's session data, kept as given: it feeds the socket connection service and the duel
     * players identifier and is returned unchanged by provideSessionDataProvider.
     */
    private final SessionInfoProvider sessionInfoProvider;
    /**
     * With the default lazy mode each initializer below runs at most once, under synchronization,
     * and later reads return the cached object.
     */
    private final Lazy broadcastSocketEventsDispatcher$delegate;
    private final Lazy clockRepository$delegate;
    private final Lazy connectionIdRepository$delegate;
    private final Lazy duelPlayersIdentifier$delegate;
    private final Lazy gson$delegate;
    private final Lazy imageDownloadService$delegate;
    private final Lazy imageRepository$delegate;
    private final Lazy imageSelectionEventBus$delegate;
    private final Lazy imageSelectionEventsDispatcher$delegate;
    private final Lazy matchCountdownEventsDispatcher$delegate;
    private final Lazy matchEventBus$delegate;
    private final Lazy retrofit$delegate;
    private final Lazy roomEventBus$delegate;
    private final Lazy roomEventsDispatcher$delegate;
    /**
     * Only dependency set from outside; null until setClock runs, and provideClock throws while it
     * is null.
     */
    private Clock clock;
    private final Lazy selectQuestionImage$delegate;
    private final Lazy selectableImagesMapper$delegate;
    private final Lazy serverConfigurationRepository$delegate;
    private final Lazy socketConnectionService$delegate;
    private final Lazy userEventDispatcher$delegate;

    // Property references of the lazily initialized dependencies, indexed by the getters below.
    static {
        // Size 19 equals the count of Lazy fields; adding a dependency means adding a slot here
        // and using its index in the new getter.
        KProperty[] properties = new KProperty[19];
        properties[0] = delegatedProperty("gson", "getGson()Lcom/google/gson/Gson;");
        properties[1] = delegatedProperty("retrofit", "getRetrofit()Lretrofit2/Retrofit;");
        properties[2] = delegatedProperty("socketConnectionService",
                "getSocketConnectionService()Lcom/drabenex/preguntados/elrerio/connection/infrastructure/service/SocketConnectionService;");
        properties[3] = delegatedProperty("connectionIdRepository",
                "getConnectionIdRepository()Lcom/drabenex/preguntados/elrerio/common/core/repository/ConnectionIdRepository;");
        properties[4] = delegatedProperty("serverConfigurationRepository",
                "getServerConfigurationRepository()Lcom/drabenex/preguntados/elrerio/common/core/domain/configuration/ServerConfigurationRepository;");
        properties[5] = delegatedProperty("clockRepository",
                "getClockRepository()Lcom/drabenex/preguntados/elrerio/common/infrastructure/clock/ServerClockRepository;");
        properties[6] = delegatedProperty("userEventDispatcher",
                "getUserEventDispatcher()Lcom/drabenex/preguntados/elrerio/common/infrastructure/usereventdispatcher/UserEventDispatcher;");
        properties[7] = delegatedProperty("roomEventBus",
                "getRoomEventBus()Lcom/drabenex/preguntados/elrerio/room/core/domain/event/RoomEventBus;");
        properties[8] = delegatedProperty("roomEventsDispatcher",
                "getRoomEventsDispatcher()Lcom/drabenex/preguntados/elrerio/connection/infrastructure/dispatcher/SocketEventsDispatcher;");
        properties[9] = delegatedProperty("imageSelectionEventBus",
                "getImageSelectionEventBus()Lcom/drabenex/preguntados/elrerio/imageselection/core/event/ImageSelectionEventBus;");
        properties[10] = delegatedProperty("imageSelectionEventsDispatcher",
                "getImageSelectionEventsDispatcher()Lcom/drabenex/preguntados/elrerio/imageselection/infrastructure/socketeventdispatcher/ImageSelectionSocketEventsDispatcher;");
        properties[11] = delegatedProperty("selectableImagesMapper",
                "getSelectableImagesMapper()Lcom/drabenex/preguntados/elrerio/imageselection/presentation/viewmodel/SelectableImagesMapper;");
        properties[12] = delegatedProperty("duelPlayersIdentifier",
                "getDuelPlayersIdentifier()Lcom/drabenex/preguntados/elrerio/imageselection/presentation/viewmodel/DuelPlayersIdentifier;");
        properties[13] = delegatedProperty("selectQuestionImage",
                "getSelectQuestionImage()Lcom/drabenex/preguntados/elrerio/imageselection/core/action/SelectQuestionImage;");
        properties[14] = delegatedProperty("imageRepository",
                "getImageRepository()Lcom/drabenex/preguntados/elrerio/common/infrastructure/imagedownload/ImageRepository;");
        properties[15] = delegatedProperty("imageDownloadService",
                "getImageDownloadService()Lcom/drabenex/preguntados/elrerio/common/infrastructure/imagedownload/ImageDownloadService;");
        properties[16] = delegatedProperty("matchEventBus",
                "getMatchEventBus()Lcom/drabenex/preguntados/elrerio/match/core/event/MatchEventBus;");
        properties[17] = delegatedProperty("matchCountdownEventsDispatcher",
                "getMatchCountdownEventsDispatcher()Lcom/drabenex/preguntados/elrerio/match/infrastructure/socketeventdispatcher/MatchCountdownSocketEventsDispatcher;");
        properties[18] = delegatedProperty("broadcastSocketEventsDispatcher",
                "getBroadcastSocketEventsDispatcher()Lcom/drabenex/preguntados/elrerio/connection/infrastructure/dispatcher/BroadcastSocketEventsDispatcher;");
        $$delegatedProperties = properties;
        Companion = new Companion(null);
    }

    /**
     * Builds a reference to a read-only property of this class from its name and JVM getter
     * signature, and registers it through Reflection.property1 before returning it.
     */
    private static KProperty delegatedProperty(String name, String signature) {
        PropertyReference1Impl property = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(ElreRioModule.class), name, signature);
        Reflection.property1(property);
        return property;
    }

    /**
     * Primary constructor of module.
     *
     * @param context             An Android {@link Context}.
     * @param sessionInfoProvider A datasource with session info.
     */
    public ElreRioModule(Context context, SessionInfoProvider sessionInfoProvider) {
        this.sessionInfoProvider = sessionInfoProvider;
        // Taken again even though start already passes an application context, so a direct
        // constructor call with an Activity still stores only the application context.
        applicationContext = context.getApplicationContext();
        // From here on each statement only creates a lazy holder; initializers read other
        // dependencies through getters at invoke time, so the order of these assignments does not
        // matter as long as no getter runs inside the constructor.
        gson$delegate = LazyKt.lazy(ElreRioModule$GsonInitializer.INSTANCE);

        // Local class rather than a shared singleton because its invoke reads this module's
        // context and getters through ElreRioModule.this.
        final class RetrofitInitializer extends Lambda<Retrofit> implements Function0<Retrofit> {

            RetrofitInitializer() {
                super(0);
            }

            @Override
            public final Retrofit invoke() {
                ConnectionComponentsFactory factory = ConnectionComponentsFactory.INSTANCE;
                ElreRioConnectionConfiguration configuration = ElreRioConnectionConfiguration.INSTANCE;
                Context context = ElreRioModule.this.applicationContext;
                // REST client on the configured REST URL with the shared Gson; if nothing has
                // asked for Gson yet, this call creates it first.
                return factory.createRetrofit(configuration.getRestUrl(context), ElreRioModule.this.getGson());
            }
        }
        retrofit$delegate = LazyKt.lazy(new RetrofitInitializer());

        final class SocketConnectionServiceInitializer extends Lambda<SocketConnectionService>
                implements Function0<SocketConnectionService> {

            SocketConnectionServiceInitializer() {
                super(0);
            }

            @Override
            public final SocketConnectionService invoke() {
                ConnectionComponentsFactory factory = ConnectionComponentsFactory.INSTANCE;
                ElreRioConnectionConfiguration configuration = ElreRioConnectionConfiguration.INSTANCE;
                Context context = ElreRioModule.this.applicationContext;
                // Socket URL comes from configuration; passing the broadcast dispatcher means a
                // first access builds all three feature dispatchers, so each socket event handler
                // exists before the service itself.
                return factory.createSocketConnectionService(configuration.getSocketUrl(context),
                        ElreRioModule.this.getBroadcastSocketEventsDispatcher(), ElreRioModule.this.sessionInfoProvider);
            }
        }
        socketConnectionService$delegate = LazyKt.lazy(new SocketConnectionServiceInitializer());
        // Initializers that capture nothing are shared INSTANCE objects; only those needing this
        // module are local classes created here.
        connectionIdRepository$delegate = LazyKt.lazy(ElreRioModule$ConnectionIdRepositoryInitializer.INSTANCE);

        final class ServerConfigurationRepositoryInitializer extends Lambda<ServerConfigurationRepository>
                implements Function0<ServerConfigurationRepository> {

            ServerConfigurationRepositoryInitializer() {
                super(0);
            }

            @Override
            public final ServerConfigurationRepository invoke() {
                // Reuses the shared Retrofit, so a first call creates Gson, then Retrofit, then
                // this repository.
                return ConnectionComponentsFactory.INSTANCE
                        .createServerConfigurationRepository(ElreRioModule.this.getRetrofit());
            }
        }
        serverConfigurationRepository$delegate = LazyKt.lazy(new ServerConfigurationRepositoryInitializer());

        final class ClockRepositoryInitializer extends Lambda<ServerClockRepository>
                implements Function0<ServerClockRepository> {

            ClockRepositoryInitializer() {
                super(0);
            }

            @Override
            public final ServerClockRepository invoke() {
                // A first clock repository request runs the chain server configuration repository,
                // Retrofit, Gson, each built only if not built yet.
                return new ServerClockRepository(ElreRioModule.this.getServerConfigurationRepository());
            }
        }
        clockRepository$delegate = LazyKt.lazy(new ClockRepositoryInitializer());

        final class UserEventDispatcherInitializer extends Lambda<UserEventDispatcher>
                implements Function0<UserEventDispatcher> {

            UserEventDispatcherInitializer() {
                super(0);
            }

            @Override
            public final UserEventDispatcher invoke() {
                // Goes through the public provideSocketConnectionService, which reads the same
                // lazy holder, so user events share the single socket service; the connection id
                // repository is the one the room dispatcher also gets.
                return ImageSelectionComponentsFactory.INSTANCE.createUserEventDispatcher(
                        ElreRioModule.this.getConnectionIdRepository(), ElreRioModule.this.getGson(),
                        ElreRioModule.this.provideSocketConnectionService());
            }
        }
        userEventDispatcher$delegate = LazyKt.lazy(new UserEventDispatcherInitializer());
        roomEventBus$delegate = LazyKt.lazy(ElreRioModule$RoomEventBusInitializer.INSTANCE);

        final class RoomEventsDispatcherInitializer extends Lambda<SocketEventsDispatcher>
                implements Function0<SocketEventsDispatcher> {

            RoomEventsDispatcherInitializer() {
                super(0);
            }

            @Override
            public final SocketEventsDispatcher invoke() {
                // Receives the same connection id repository instance as the user event dispatcher
                // and the same Gson as the other dispatchers.
                return RoomComponentsFactory.INSTANCE.createRoomEventsDispatcher(ElreRioModule.this.getRoomEventBus(),
                        ElreRioModule.this.getGson(), ElreRioModule.this.getConnectionIdRepository());
            }
        }
        roomEventsDispatcher$delegate = LazyKt.lazy(new RoomEventsDispatcherInitializer());
        imageSelectionEventBus$delegate = LazyKt.lazy(ElreRioModule$ImageSelectionEventBusInitializer.INSTANCE);

        final class ImageSelectionEventsDispatcherInitializer extends Lambda<ImageSelectionSocketEventsDispatcher>
                implements Function0<ImageSelectionSocketEventsDispatcher> {

            ImageSelectionEventsDispatcherInitializer() {
                super(0);
            }

            @Override
            public final ImageSelectionSocketEventsDispatcher invoke() {
                // Built on the same bus instance that provideImageSelectionEventBus returns, with
                // the shared Gson.
                return ImageSelectionComponentsFactory.INSTANCE.createImageSelectionEventsDispatcher(
                        ElreRioModule.this.getImageSelectionEventBus(), ElreRioModule.this.getGson());
            }
        }
        imageSelectionEventsDispatcher$delegate = LazyKt.lazy(new ImageSelectionEventsDispatcherInitializer());
        selectableImagesMapper$delegate = LazyKt.lazy(ElreRioModule$SelectableImagesMapperInitializer.INSTANCE);

        final class DuelPlayersIdentifierInitializer extends Lambda<DuelPlayersIdentifier>
                implements Function0<DuelPlayersIdentifier> {

            DuelPlayersIdentifierInitializer() {
                super(0);
            }

            @Override
            public final DuelPlayersIdentifier invoke() {
                // Built only from the session info provider, so requesting it builds no socket or
                // network parts.
                return ImageSelectionComponentsFactory.INSTANCE
                        .createDuelPlayersIdentifier(ElreRioModule.this.sessionInfoProvider);
            }
        }
        duelPlayersIdentifier$delegate = LazyKt.lazy(new DuelPlayersIdentifierInitializer());

        final class SelectQuestionImageInitializer extends Lambda<SelectQuestionImage>
                implements Function0<SelectQuestionImage> {

            SelectQuestionImageInitializer() {
                super(0);
            }

            @Override
            public final SelectQuestionImage invoke() {
                return ImageSelectionComponentsFactory.INSTANCE
                        .createSelectQuestionImage(ElreRioModule.this.getUserEventDispatcher());
            }
        }
        selectQuestionImage$delegate = LazyKt.lazy(new SelectQuestionImageInitializer());
        imageRepository$delegate = LazyKt.lazy(ElreRioModule$ImageRepositoryInitializer.INSTANCE);

        final class ImageDownloadServiceInitializer extends Lambda<ImageDownloadService>
                implements Function0<ImageDownloadService> {

            ImageDownloadServiceInitializer() {
                super(0);
            }

            @Override
            public final ImageDownloadService invoke() {
                ImageSelectionComponentsFactory factory = ImageSelectionComponentsFactory.INSTANCE;
                // Same repository that provideImageRepository returns, so the download service and
                // outside callers of that provider share one instance.
                ImageRepository repository = ElreRioModule.this.getImageRepository();
                Context context = ElreRioModule.this.applicationContext;
                return factory.createImageDownloadService(repository, context);
            }
        }
        imageDownloadService$delegate = LazyKt.lazy(new ImageDownloadServiceInitializer());
        matchEventBus$delegate = LazyKt.lazy(ElreRioModule$MatchEventBusInitializer.INSTANCE);

        final class MatchCountdownEventsDispatcherInitializer extends Lambda<MatchCountdownSocketEventsDispatcher>
                implements Function0<MatchCountdownSocketEventsDispatcher> {

            MatchCountdownEventsDispatcherInitializer() {
                super(0);
            }

            @Override
            public final MatchCountdownSocketEventsDispatcher invoke() {
                // Built on the same bus instance that provideMatchEventBus returns, with the
                // shared Gson.
                return MatchComponentsFactory.INSTANCE.createMatchCountdownEventsDispatcher(
                        ElreRioModule.this.getMatchEventBus(), ElreRioModule.this.getGson());
            }
        }
        matchCountdownEventsDispatcher$delegate = LazyKt.lazy(new MatchCountdownEventsDispatcherInitializer());

        final class BroadcastSocketEventsDispatcherInitializer extends Lambda<BroadcastSocketEventsDispatcher>
                implements Function0<BroadcastSocketEventsDispatcher> {

            BroadcastSocketEventsDispatcherInitializer() {
                super(0);
            }

            @Override
            public final BroadcastSocketEventsDispatcher invoke() {
                // Arguments go in the order room, image selection, match countdown; each comes
                // from its own lazy holder, so these are the same dispatcher instances used
                // everywhere else in the module.
                return ConnectionComponentsFactory.INSTANCE.createBroadcastSocketEventsDispatcher(
                        ElreRioModule.this.getRoomEventsDispatcher(),
                        ElreRioModule.this.getImageSelectionEventsDispatcher(),
                        ElreRioModule.this.getMatchCountdownEventsDispatcher());
            }
        }
        broadcastSocketEventsDispatcher$delegate = LazyKt.lazy(new BroadcastSocketEventsDispatcherInitializer());
    }

    /**
     * Slot 18; a first call builds the room, image selection and match countdown dispatchers
     * through the initializer.
     */
    private final BroadcastSocketEventsDispatcher getBroadcastSocketEventsDispatcher() {
        Lazy lazy = broadcastSocketEventsDispatcher$delegate;
        KProperty kProperty = $$delegatedProperties[18];
        // getValue runs the initializer on the first call only and returns the cached object
        // afterwards; the cast matches the initializer's return type.
        return (BroadcastSocketEventsDispatcher) lazy.getValue();
    }

    /**
     * Slot 5; a first call also builds the server configuration repository, Retrofit and Gson if
     * they do not exist yet.
     */
    private final ServerClockRepository getClockRepository() {
        Lazy lazy = clockRepository$delegate;
        KProperty kProperty = $$delegatedProperties[5];
        return (ServerClockRepository) lazy.getValue();
    }

    /**
     * Slot 3; the repository returned here is shared by the room dispatcher and the user event
     * dispatcher.
     */
    private final ConnectionIdRepository getConnectionIdRepository() {
        Lazy lazy = connectionIdRepository$delegate;
        KProperty kProperty = $$delegatedProperties[3];
        return (ConnectionIdRepository) lazy.getValue();
    }

    private final DuelPlayersIdentifier getDuelPlayersIdentifier() {
        Lazy lazy = duelPlayersIdentifier$delegate;
        KProperty kProperty = $$delegatedProperties[12];
        return (DuelPlayersIdentifier) lazy.getValue();
    }

    /**
     * Slot 0; one Gson for the whole module, used by Retrofit and every socket dispatcher.
     */
    private final Gson getGson() {
        Lazy lazy = gson$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (Gson) lazy.getValue();
    }

    /**
     * Slot 15; a first call also builds the image repository.
     */
    private final ImageDownloadService getImageDownloadService() {
        Lazy lazy = imageDownloadService$delegate;
        KProperty kProperty = $$delegatedProperties[15];
        return (ImageDownloadService) lazy.getValue();
    }

    private final ImageRepository getImageRepository() {
        Lazy lazy = imageRepository$delegate;
        KProperty kProperty = $$delegatedProperties[14];
        return (ImageRepository) lazy.getValue();
    }

    /**
     * Slot 9; the three event buses come from factory calls with no arguments, so they depend on
     * nothing and can be built in any order.
     */
    private final ImageSelectionEventBus getImageSelectionEventBus() {
        Lazy lazy = imageSelectionEventBus$delegate;
        KProperty kProperty = $$delegatedProperties[9];
        return (ImageSelectionEventBus) lazy.getValue();
    }

    private final ImageSelectionSocketEventsDispatcher getImageSelectionEventsDispatcher() {
        Lazy lazy = imageSelectionEventsDispatcher$delegate;
        KProperty kProperty = $$delegatedProperties[10];
        return (ImageSelectionSocketEventsDispatcher) lazy.getValue();
    }

    private final MatchCountdownSocketEventsDispatcher getMatchCountdownEventsDispatcher() {
        Lazy lazy = matchCountdownEventsDispatcher$delegate;
        KProperty kProperty = $$delegatedProperties[17];
        return (MatchCountdownSocketEventsDispatcher) lazy.getValue();
    }

    private final MatchEventBus getMatchEventBus() {
        Lazy lazy = matchEventBus$delegate;
        KProperty kProperty = $$delegatedProperties[16];
        return (MatchEventBus) lazy.getValue();
    }

    /**
     * Slot 1; no provide method exposes Retrofit, so it is reached only through the server
     * configuration repository and clock chain.
     */
    private final Retrofit getRetrofit() {
        Lazy lazy = retrofit$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (Retrofit) lazy.getValue();
    }

    private final RoomEventBus getRoomEventBus() {
        Lazy lazy = roomEventBus$delegate;
        KProperty kProperty = $$delegatedProperties[7];
        return (RoomEventBus) lazy.getValue();
    }

    /**
     * Slot 8; typed as the general SocketEventsDispatcher, unlike the image selection and match
     * countdown getters, which return their concrete dispatcher types.
     */
    private final SocketEventsDispatcher getRoomEventsDispatcher() {
        Lazy lazy = roomEventsDispatcher$delegate;
        KProperty kProperty = $$delegatedProperties[8];
        return (SocketEventsDispatcher) lazy.getValue();
    }

    private final SelectQuestionImage getSelectQuestionImage() {
        Lazy lazy = selectQuestionImage$delegate;
        KProperty kProperty = $$delegatedProperties[13];
        return (SelectQuestionImage) lazy.getValue();
    }

    private final SelectableImagesMapper getSelectableImagesMapper() {
        Lazy lazy = selectableImagesMapper$delegate;
        KProperty kProperty = $$delegatedProperties[11];
        return (SelectableImagesMapper) lazy.getValue();
    }

    private final ServerConfigurationRepository getServerConfigurationRepository() {
        Lazy lazy = serverConfigurationRepository$delegate;
        KProperty kProperty = $$delegatedProperties[4];
        return (ServerConfigurationRepository) lazy.getValue();
    }

    /**
     * Slot 2; read by provideSocketConnectionService and, through it, by the user event dispatcher
     * initializer.
     */
    private final SocketConnectionService getSocketConnectionService() {
        Lazy lazy = socketConnectionService$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return (SocketConnectionService) lazy.getValue();
    }

    /**
     * Slot 6; reached only through the select question image initializer.
     */
    private final UserEventDispatcher getUserEventDispatcher() {
        Lazy lazy = userEventDispatcher$delegate;
        KProperty kProperty = $$delegatedProperties[6];
        return (UserEventDispatcher) lazy.getValue();
    }

    /**
     * Exposes the {@link Clock}.
     */
    public final Clock provideClock() {
        // Returns the clock given to setClock; before that call, or after setClock(null), throws
        // UninitializedPropertyAccessException naming clock.
        Clock clock = this.clock;
        if (clock != null) {
            return clock;
        }
        Intrinsics.throwUninitializedPropertyAccessException("clock");
        // Never reached, since the call above always throws; it only gives the method an ending
        // without a return value.
        throw null;
    }

    /**
     * Exposes a {@link ServerClockRepository}.
     */
    public final ServerClockRepository provideClockRepository() {
        // Each provide method returns the lazily built instance, so repeated calls give the same
        // object for the life of this module.
        return getClockRepository();
    }

    /**
     * Exposes a {@link DuelPlayersIdentifier}.
     */
    public final DuelPlayersIdentifier provideDuelPlayersIdentifier() {
        return getDuelPlayersIdentifier();
    }

    /**
     * Exposes an {@link ImageDownloadService}.
     */
    public final ImageDownloadService provideImageDownloadService() {
        return getImageDownloadService();
    }

    /**
     * Exposes an {@link ImageRepository}.
     */
    public final ImageRepository provideImageRepository() {
        return getImageRepository();
    }

    /**
     * Exposes an {@link ImageSelectionEventBus}.
     */
    public final ImageSelectionEventBus provideImageSelectionEventBus() {
        return getImageSelectionEventBus();
    }

    /**
     * Exposes a {@link MatchEventBus}.
     */
    public final MatchEventBus provideMatchEventBus() {
        return getMatchEventBus();
    }

    /**
     * Exposes a {@link RoomEventBus}.
     */
    public final RoomEventBus provideRoomEventBus() {
        return getRoomEventBus();
    }

    /**
     * Exposes a {@link SelectQuestionImage}.
     */
    public final SelectQuestionImage provideSelectQuestionImage() {
        return getSelectQuestionImage();
    }

    /**
     * Exposes a {@link SelectableImagesMapper}.
     */
    public final SelectableImagesMapper provideSelectableImagesMapper() {
        return getSelectableImagesMapper();
    }

    /**
     * Exposes a {@link SessionInfoProvider}.
     */
    public final SessionInfoProvider provideSessionDataProvider() {
        // Not lazy: returns the provider given to the constructor.
        return sessionInfoProvider;
    }

    /**
     * Exposes a {@link SocketConnectionService}.
     */
    public final SocketConnectionService provideSocketConnectionService() {
        return getSocketConnectionService();
    }

    /**
     * Sets the {@link Clock}.
     *
     * @param clock The {@link Clock} to expose.
     */
    public final void setClock(Clock clock) {
        // Can be called again to replace the clock; later provideClock calls see the new value.
        this.clock = clock;
    }

    /**
     * Static entry point: start builds and stores the module, getInstance reads it back.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * Public constructor taking a marker, used by the static initializer; the marker is
         * ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final void setInstance(ElreRioModule module) {
            // Overwrites any earlier module, so objects that module built are no longer reachable
            // through getInstance.
            ElreRioModule.instance = module;
        }

        /**
         * Precondition: start has run; otherwise throws UninitializedPropertyAccessException
         * naming instance.
         */
        public final ElreRioModule getInstance() {
            ElreRioModule elreRioModule = ElreRioModule.instance;
            if (elreRioModule != null) {
                return elreRioModule;
            }
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }

        /**
         * Plugs the module, and starts the ElreRio Activity.
         *
         * @param context             An Android {@link Context}.
         * @param sessionInfoProvider A datasource with session info.
         */
        public final void start(Context context, SessionInfoProvider sessionInfoProvider) {
            // A null context or provider fails here with an exception naming the parameter, before
            // anything is built.
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(sessionInfoProvider, "sessionInfoProvider");
            Context applicationContext = context.getApplicationContext();
            // Also rejects a null application context.
            Intrinsics.checkExpressionValueIsNotNull((Object) applicationContext, "context.applicationContext");
            // Each start builds a new module, so lazy dependencies from a previous start are built
            // again on demand, not reused.
            ElreRioModule elreRioModule = new ElreRioModule(applicationContext, sessionInfoProvider);
            // Stored before the activity launch, so getInstance already returns this module when
            // the activity asks for it.
            setInstance(elreRioModule);
            // Launch uses the caller's context, while the module keeps only the application
            // context.
            ElreRioActivity.Companion.start(context);
        }
    }
}
