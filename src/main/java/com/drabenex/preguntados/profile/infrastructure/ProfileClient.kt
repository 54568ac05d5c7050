/*
 * Retrofit interface for reading profiles: getMe fetches the user's own profile, getProfile one by
 * id, both emitting a ProfileDTO through a Single.
 */
package com.drabenex.preguntados.profile.infrastructure

import com.drabenex.preguntados.datasource.dto.ProfileDTO

import reactive.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface ProfileClient {

    @GET("v2/users/{userId}/profiles/me")
    fun getMe(@Path("userId") userId: Long): Single<ProfileDTO>

    @GET("v2/users/{userId}/profiles/{profileId}")
    fun getProfile(@Path("userId") userId: Long, @Path("profileId") profileId: Long): Single<ProfileDTO>
}
