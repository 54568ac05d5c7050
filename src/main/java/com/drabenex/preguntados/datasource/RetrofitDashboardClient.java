/*
 * Retrofit calls for one user's dashboard, ended-game cleanup and coupon redemption. Each returns
 * an RxJava Single or Completable, so the request only runs once something subscribes.
 */
package com.drabenex.preguntados.datasource;

import com.drabenex.preguntados.datasource.dto.CodeDTO;
import com.drabenex.preguntados.datasource.dto.CouponDTO;
import com.drabenex.preguntados.datasource.dto.DashboardDTO;

import io.reactivex.Single;
import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitDashboardClient {

    /**
     * The version goes out as a query string, e.g. appConfigVersion 3 gives
     * users/{userId}/dashboard?app_config_version=3.
     */
    @GET("users/{userId}/dashboard")
    Single<DashboardDTO> getDashboard(@Path("userId") long userId, @Query("app_config_version") int appConfigVersion);

    /**
     * Completable because no response body is read; callers only see completion or an error.
     */
    @DELETE("users/{userId}/games")
    Completable deleteEndedGames(@Path("userId") long userId);

    @POST("users/{userId}/coupons")
    Single<CouponDTO> sendCoupon(@Path("userId") long userId, @Body CodeDTO code);
}
