/*
 * Declares the dashboard endpoints. A GET fetches the user's dashboard, sending the app config
 * version as the app_config_version query parameter. A DELETE is sent to users/{userId}/games.
 */
package com.drabenex.preguntados.datasource

import com.drabenex.preguntados.datasource.dto.DashboardDTO
import ht.b_2
import ht.d0_2
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitDashboardClient {

    @GET("users/{userId}/dashboard")
    fun getDashboard(
        @Path("userId") userId: Long, @Query("app_config_version") appConfigVersion: Int
    ): d0_2<DashboardDTO>

    @DELETE("users/{userId}/games")
    fun deleteEndedGames(@Path("userId") userId: Long): b_2

}
