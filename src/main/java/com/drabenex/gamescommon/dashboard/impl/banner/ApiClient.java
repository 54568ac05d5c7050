/*
 * Retrofit service with one POST endpoint that sends a banners request for a user and returns the
 * list of banners that apply.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import com.drabenex.gamescommon.datasource.dto.BannerDto;
import com.drabenex.gamescommon.datasource.dto.BannersRequestDto;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiClient {
    /**
     * The userId argument fills the {userId} path segment, and the request DTO is sent as the
     * body.
     */
    @POST("v3/users/{userId}/banners")
    Call<List<BannerDto>> findBannersCallback(@Path("userId") Long userId, @Body BannersRequestDto bannersRequestDto);
}
