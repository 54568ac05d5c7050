/*
 * Builds the objects that find dashboard banners, through a static singleton. init must run first
 * to store the user-id and paid-version suppliers; provideFindBannersAction is then called each
 * time an action is needed. That entry point asks the placements component whether placements are
 * enabled. It returns either a repository-backed action or a legacy action that pairs a banner
 * service with an image downloader. Apart from the two suppliers, the class keeps no state, and
 * its provide methods ask for their objects anew on every call.
 */
package com.drabenex.dashboard.banner.di;

import android.content.Context;

import com.drabenex.dashboard.banner.domain.action.FindBannersAction;
import com.drabenex.dashboard.banner.domain.action.LegacyFindBannersAction;
import com.drabenex.dashboard.banner.domain.action.PlacementsFindBannersAction;
import com.drabenex.dashboard.banner.domain.repository.BannersRepository;
import com.drabenex.dashboard.banner.domain.repository.LegacyBannersRepository;
import com.drabenex.dashboard.banner.domain.service.BannersService;
import com.drabenex.dashboard.banner.domain.service.DeviceService;
import com.drabenex.dashboard.banner.domain.service.ImagesDownloader;
import com.drabenex.dashboard.banner.domain.service.LanguageService;
import com.drabenex.dashboard.banner.domain.service.UserService;
import com.drabenex.dashboard.banner.domain.service.VersionService;
import com.drabenex.dashboard.banner.infrastructure.BannerClient;
import com.drabenex.dashboard.banner.infrastructure.repository.CachedBannersRepository;
import com.drabenex.dashboard.banner.infrastructure.repository.PlacementsBannerRepository;
import com.drabenex.dashboard.banner.infrastructure.service.AndroidDeviceService;
import com.drabenex.dashboard.banner.infrastructure.service.GlideImagesDownloader;
import com.drabenex.placements.Placements;
import com.drabenex.placements.di.PlacementsModule;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BannerModule {
    public static final BannerModule INSTANCE = new BannerModule();
    /**
     * Set only by init and read only when a UserService is built. Because of that, calling
     * provideFindBannersAction before init fails only on the legacy path.
     */
    private static Function0<Long> userIdProvider;
    private static Function0<Boolean> isPaidVersionProvider;

    private BannerModule() {
    }

    /**
     * Assembles the legacy service from five collaborators. The user and version services throw if
     * init has not yet stored their suppliers.
     */
    private BannersService provideBannersService(Context context) {
        return new BannersService(provideUserService(), provideLanguageService(), provideVersionService(),
                provideDeviceService(context), provideLegacyBannersRepository(context));
    }

    private UserService provideUserService() {
        Function0<Long> provider = userIdProvider;
        // Kotlin lateinit guard: a missing supplier raises an UninitializedPropertyAccessException
        // naming the field. The following throw null is never reached and only satisfies Java's
        // flow analysis.
        if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userIdProvider");
            throw null;
        }

        return new UserService(provider);
    }

    private LanguageService provideLanguageService() {
        return new LanguageService();
    }

    private VersionService provideVersionService() {
        // Same guard as for the user-id supplier, applied here to the paid-version flag.
        Function0<Boolean> provider = isPaidVersionProvider;
        if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("isPaidVersionProvider");
            throw null;
        } else {
            return new VersionService(provider);
        }
    }

    private DeviceService provideDeviceService(Context context) {
        return new AndroidDeviceService(context);
    }

    /**
     * Legacy banners come from a caching repository over the Retrofit client. The placements path
     * never builds it.
     */
    private LegacyBannersRepository provideLegacyBannersRepository(Context context) {
        return new CachedBannersRepository(provideBannerClient(context));
    }

    private BannersRepository provideBannersRepository(Context context) {
        return new PlacementsBannerRepository(providePlacements(context));
    }

    private BannerClient provideBannerClient(Context context) {
        // Creates the client with the factory's default exception mapper. The not-null check turns
        // a null client into an immediate exception here rather than a later NullPointerException.
        Object client = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, BannerClient.class);
        Intrinsics.checkExpressionValueIsNotNull(client, "PreguntadosRetrofitFacto…BannerClient::class.java)");
        return (BannerClient) client;
    }

    private ImagesDownloader provideImagesDownloader(Context context) {
        return new GlideImagesDownloader(context);
    }

    private Placements providePlacements(Context context) {
        return PlacementsModule.INSTANCE.providePlacements(context);
    }

    /**
     * Must run before any legacy lookup. Calling it again replaces both suppliers for services
     * built afterwards, while services already built keep the supplier references they were given.
     */
    public static final void init(Function0<Long> userIdProvider, Function0<Boolean> isPaidVersionProvider) {
        Intrinsics.checkParameterIsNotNull(userIdProvider, "userIdProvider");
        Intrinsics.checkParameterIsNotNull(isPaidVersionProvider, "isPaidVersionProvider");

        BannerModule.userIdProvider = userIdProvider;
        BannerModule.isPaidVersionProvider = isPaidVersionProvider;
    }

    /**
     * Chooses the strategy on every call. If placements are enabled, it returns a
     * PlacementsFindBannersAction and never reads the suppliers, so it works even without init.
     * Otherwise it builds the legacy service, which needs init.
     */
    public static final FindBannersAction provideFindBannersAction(Context context) {
        FindBannersAction findBannersAction;
        Intrinsics.checkParameterIsNotNull(context, "context");

        Placements placements = INSTANCE.providePlacements(context);
        if (placements.isPlacementsEnabled()) {
            findBannersAction = new PlacementsFindBannersAction(INSTANCE.provideBannersRepository(context));
        } else {
            findBannersAction = new LegacyFindBannersAction(INSTANCE.provideBannersService(context), INSTANCE.provideImagesDownloader(context));
        }
        return findBannersAction;
    }
}
