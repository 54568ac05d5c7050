/*
 * Fetches a user's ad configuration from a remote API and maps it to domain objects. find first
 * builds a tags string from the tags provider. It then requests ad spaces for the user, the tablet
 * flag and the tags on the IO scheduler, and converts the response into an AdConfiguration with
 * units and capping rules. A failed request is logged with its error type, its HTTP status when
 * present and its elapsed time, and the error still reaches the subscriber.
 */
package com.drabenex.preguntados.ads.manager.domain.repository;

import com.drabenex.preguntados.ads.infrastructure.TagsProvider;
import com.drabenex.preguntados.ads.manager.domain.AdConfiguration;
import com.drabenex.preguntados.ads.manager.domain.AdUnit;
import com.drabenex.preguntados.ads.manager.infrastructure.AdSpaceRepresentation;
import com.drabenex.preguntados.ads.manager.infrastructure.AdSpacesConfigurationRepresentation;
import com.drabenex.preguntados.ads.manager.infrastructure.AdvertisingRetrofitClient;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public final class ApiAdvertisingRepository implements AdsConfigurationRepository {

    private final AdvertisingRetrofitClient advertisingRetrofitClient;
    private final TagsProvider tagsProvider;
    private final LoggerError loggerError;
    private final IsTablet isTablet;

    public ApiAdvertisingRepository(AdvertisingRetrofitClient advertisingRetrofitClient,TagsProvider tagsProvider, LoggerError loggerError, IsTablet isTablet) {
        Intrinsics.checkParameterIsNotNull(advertisingRetrofitClient, "advertisingRetrofitClient");
        Intrinsics.checkParameterIsNotNull(tagsProvider, "tagsProvider");
        Intrinsics.checkParameterIsNotNull(loggerError, "loggerError");
        Intrinsics.checkParameterIsNotNull(isTablet, "isTablet");
        this.advertisingRetrofitClient = advertisingRetrofitClient;
        this.tagsProvider = tagsProvider;
        this.loggerError = loggerError;
        this.isTablet = isTablet;

    }

    private final Single<AdSpacesConfigurationRepresentation> fetchAdSpaces(long userId, String tags) {
        // The start time is taken when flatMap calls this method, just before the inner request is
        // subscribed, so the elapsed time covers the request itself.
        long timeStart = System.currentTimeMillis();
        // subscribeOn moves the network call onto the IO scheduler. doOnError only logs, so the
        // error keeps propagating.
        Single<AdSpacesConfigurationRepresentation> single = this.advertisingRetrofitClient.getAds(userId, this.isTablet.isTablet(), tags).subscribeOn(Schedulers.io()).doOnError(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                Intrinsics.checkExpressionValueIsNotNull(throwable, "throwable");
                logRequestFailure(timeStart, throwable);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "advertisingRetrofitClien…r(timeStart, throwable) }");
        return single;
    }

    private final List<AdUnit> toAdUnits(AdSpacesConfigurationRepresentation representation) {
        Iterable<AdSpaceRepresentation> adSpaces = representation.getAdSpaces();
        List<AdUnit> adUnits = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(adSpaces, 10));

        for (AdSpaceRepresentation adSpace : adSpaces) {
            adUnits.add(toAdUnit(adSpace));
        }

        return adUnits;
    }

    @Override
    public Single<AdConfiguration> find(long userId) {
        // A new tags builder is made on each call, and its emitted string feeds the request.
        Single<AdConfiguration> single = (new AdvertisingTagsBuilder(this.tagsProvider)).build().flatMap(new Function<String, Single<AdSpacesConfigurationRepresentation>>() {
            @Override
            public final Single<AdSpacesConfigurationRepresentation> apply(String tags) {
                Intrinsics.checkParameterIsNotNull(tags, "tags");
                return fetchAdSpaces(userId, tags);
            }
        }).map(new Function<AdSpacesConfigurationRepresentation, AdConfiguration>() {
            @Override
            public final AdConfiguration apply(AdSpacesConfigurationRepresentation it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return toAdConfiguration(it);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "AdvertisingTagsBuilder(t…onToAdConfiguration(it) }");
        return single;
    }

    private final void logRequestFailure(long timeStart, Throwable throwable) {
        long elapsedTime = System.currentTimeMillis() - timeStart;
        this.loggerError.log(new RuntimeException(this.buildErrorMessage(throwable, elapsedTime)));
    }

    private final String buildErrorMessage(Throwable throwable, long elapsedTime) {
        // An HttpException with status 503 after 120 ms reads "REQUEST ADS CONFIG FAILED
        // HttpException HttpException (Http 503) , Took 120 ms". Any other error has an empty
        // description, which leaves two spaces before the comma.
        return "REQUEST ADS CONFIG FAILED " + throwable.getClass().getSimpleName() + " " + this.describeError(throwable) + " , Took " + elapsedTime + " ms";
    }

    private final String describeError(Throwable throwable) {
        return throwable instanceof HttpException ? throwable.getClass().getSimpleName() + " (Http " + ((HttpException)throwable).code() + ")" : "";
    }

    private final AdConfiguration toAdConfiguration(AdSpacesConfigurationRepresentation representation) {
        // The response's TTL passes through unchanged in seconds, and its capping rules may be
        // null, which toCappingRules turns into an empty list.
        return new AdConfiguration(representation.getTtl(), toAdUnits(representation), ApiAdvertisingRepositoryKt.toCappingRules(representation.getCappingRules()));
    }

    private final AdUnit toAdUnit(AdSpaceRepresentation representation) {
        // Every unit gets true as its fourth argument, whatever the response contains.
        return new AdUnit(representation.getId(), representation.getServer(), representation.getName(), true, representation.getType());
    }
}
