/*
 * Adds an in-memory cache in front of the API repository. The first find starts one shared
 * request, and later calls either reuse that request or return the stored list. A success stores
 * the list for good. A failure clears the pending request so that the next call tries again.
 */
package com.drabenex.dashboard.banner.infrastructure.repository;

import com.drabenex.dashboard.banner.domain.model.Language;
import com.drabenex.dashboard.banner.domain.model.RawBanner;
import com.drabenex.dashboard.banner.domain.model.Version;
import com.drabenex.dashboard.banner.infrastructure.BannerClient;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CachedBannersRepository extends ApiBannersRepository {
    /**
     * Set once a fetch succeeds and never cleared, so every later call gets this list whatever
     * user, language or version it asks for.
     */
    private List<RawBanner> banners;
    /**
     * The shared request of the first caller; callers that arrive before it finishes get the same
     * Single instead of starting a new HTTP call.
     */
    private Single<List<RawBanner>> pendingRequest;

    public CachedBannersRepository(BannerClient bannerClient) {
        super(bannerClient);
        Intrinsics.checkParameterIsNotNull(bannerClient, "client");
    }

    @Override
    public Single<List<RawBanner>> find(long userId, Language language, Version version) {
        Single<List<RawBanner>> result;
        Intrinsics.checkParameterIsNotNull(language, "language");
        Intrinsics.checkParameterIsNotNull(version, "version");
        // The stored list is checked first, so a request that has finished is never subscribed
        // again.
        List<RawBanner> list = this.banners;
        if (list != null) {
            result = Single.just(list);
            Intrinsics.checkExpressionValueIsNotNull((Object) result, "Single.just(banners)");
        } else {
            result = this.pendingRequest;
            if (result != null) {
                if (result == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                // Keeps the fetched banners so later calls are answered from memory
                result = super.find(userId, language, version).doOnSuccess(new Consumer<List<RawBanner>>() {
                    @Override
                    public void accept(List<RawBanner> fetched) {
                        CachedBannersRepository.this.banners = fetched;
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // Clearing this lets the next find start a fresh request, while
                        // subscribers that already hold the failed Single still get the error
                        // replayed to them.
                        CachedBannersRepository.this.pendingRequest = null;
                    }
                }).cache();
                this.pendingRequest = result;
                Intrinsics.checkExpressionValueIsNotNull((Object) result, "pendingRequest");
            }
        }
        return result;
    }
}
