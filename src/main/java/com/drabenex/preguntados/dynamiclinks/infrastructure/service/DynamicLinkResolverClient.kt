/*
 * Declares the Retrofit endpoints of the dynamic link resolver, each in an RxJava form and a
 * suspend form that use the same path. resolve posts a ResolveRequest, and register posts a
 * RegisterRequest under the given userId path segment. rxResolve returns a Maybe, while rxRegister
 * returns a Single.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure.service

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface DynamicLinkResolverClient {

    @POST("dynamic-link-resolver/resolve")
    fun rxResolve(
        @Body request: ResolveRequest
    ): Maybe<DynamicLinkResponse>

    @POST("dynamic-link-resolver/resolve")
    suspend fun resolve(@Body request: ResolveRequest): DynamicLinkResponse

    @POST("users/{userId}/dynamic-link-resolver/register")
    fun rxRegister(
        @Path("userId") userId: String,
        @Body request: RegisterRequest
    ): Single<DynamicLinkResponse>

    @POST("users/{userId}/dynamic-link-resolver/register")
    suspend fun register(
        @Path("userId") userId: String,
        @Body request: RegisterRequest
    ): DynamicLinkResponse
}
