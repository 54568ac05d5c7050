/*
 * Retrofit declaration of the banner endpoint: a POST with the user id in the path and a
 * BannersRequest as the body, which answers with a list of BannerResponse.
 */
package com.drabenex.dashboard.banner.infrastructure;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BannerClient {

    @POST("v3/users/{userId}/banners")
    Single<List<BannerResponse>> findBanners(@Path("userId") long userId, @Body BannersRequest bannersRequest);
}
