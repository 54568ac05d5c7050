/*
 * Builds the placements object graph and keeps it in one process-wide instance. The user service
 * comes from init and the repository is built on first request and reused afterward.
 * providePlacements wraps a GetBanners that pairs that repository with a Glide-backed image
 * downloader. The repository combines the user service, an image quality chosen from screen
 * density and a Retrofit client. init must run before the first providePlacements call, or
 * building the repository throws an uninitialized-property exception for userService.
 */
package com.drabenex.placements.di;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.drabenex.placements.Placements;
import com.drabenex.placements.domain.action.GetBanners;
import com.drabenex.placements.domain.model.ImageQuality;
import com.drabenex.placements.domain.repository.PlacementsRepository;
import com.drabenex.placements.domain.service.ImageDownloader;
import com.drabenex.placements.infrastructure.repository.InMemoryCachePlacementsRepository;
import com.drabenex.placements.infrastructure.retrofit.RetrofitPlacementsClient;
import com.drabenex.placements.infrastructure.service.GlideImageDownloader;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import kotlin.jvm.internal.Intrinsics;

public final class PlacementsModule {
    public static final PlacementsModule INSTANCE = new PlacementsModule();

    private static PlacementsRepository placementsRepository;
    private static UserService userService;

    private PlacementsModule() {
    }

    /**
     * Static accessor to the cached repository; it throws an uninitialized-property exception
     * instead of returning null when nothing has been built or set yet.
     */
    public static final PlacementsRepository access$getPlacementsRepository$p(PlacementsModule module) {
        PlacementsRepository repository = placementsRepository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("placementsRepository");
            throw null;
        }
        return repository;
    }

    /**
     * Overwrites the cached repository directly, so the next providePlacements call reuses this
     * value and skips building one.
     */
    public static final void access$setPlacementsRepository$p(PlacementsModule module,
            PlacementsRepository repository) {
        placementsRepository = repository;
    }

    /**
     * Each call asks the shared factory for a new client that uses its default exception mapping.
     */
    private RetrofitPlacementsClient provideApiClient(Context context) {
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(context, RetrofitPlacementsClient.class);
    }

    private GetBanners provideGetBanners(Context context) {
        return new GetBanners(providePlacementsRepository(context), provideImageDownloader(context));
    }

    private ImageDownloader provideImageDownloader(Context context) {
        return new GlideImageDownloader(context);
    }

    /**
     * The null checks on resources and display metrics throw at once with the named expression
     * rather than failing later inside the density mapping.
     */
    private ImageQuality provideImageQuality(Context context) {
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull((Object) resources, "context.resources");
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Intrinsics.checkExpressionValueIsNotNull((Object) metrics, "context.resources.displayMetrics");
        return qualityForDensity(metrics);
    }

    /**
     * Builds the repository only while the cache is empty, so a later context or a later init call
     * does not affect a repository that already exists.
     */
    private PlacementsRepository providePlacementsRepository(Context context) {
        if (placementsRepository == null) {
            UserService service = userService;
            if (service != null) {
                ImageQuality imageQuality = provideImageQuality(context);
                RetrofitPlacementsClient apiClient = provideApiClient(context);
                Intrinsics.checkExpressionValueIsNotNull((Object) apiClient, "provideApiClient(context)");
                placementsRepository = new InMemoryCachePlacementsRepository(service, imageQuality, apiClient);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("userService");
                throw null;
            }
        }
        PlacementsRepository repository = placementsRepository;
        if (repository != null) {
            return repository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("placementsRepository");
        throw null;
    }

    /**
     * Only exact density values are matched: 160 gives mdpi, 240 hdpi, 320 xhdpi, 480 xxhdpi and
     * 640 xxxhdpi; any other value, such as 120 or 420, falls back to xhdpi.
     */
    private ImageQuality qualityForDensity(DisplayMetrics displayMetrics) {
        int i = displayMetrics.densityDpi;
        if (i == 160) {
            return ImageQuality.mdpi;
        }
        if (i == 240) {
            return ImageQuality.hdpi;
        }
        if (i == 320) {
            return ImageQuality.xhdpi;
        }
        if (i != 480) {
            return i != 640 ? ImageQuality.xhdpi : ImageQuality.xxxhdpi;
        }
        return ImageQuality.xxhdpi;
    }

    /**
     * Each call creates a new Placements, GetBanners and image downloader, while the repository
     * underneath is the shared cached one.
     */
    public final Placements providePlacements(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new Placements(provideGetBanners(context));
    }

    /**
     * Replaces the stored user service, which matters only if the repository has not been built
     * yet.
     */
    public final void init(UserService userService) {
        Intrinsics.checkParameterIsNotNull(userService, "userService");
        PlacementsModule.userService = userService;
    }
}
