/*
 * Retrofit endpoint that fetches one user's terms of service, with the user id placed in the path.
 */
package com.drabenex.preguntados.trivialive.v3.toc.infrastructure.repository;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TermsOfServiceClient {

    @GET("user/{user_id}/tos")
    Single<TermsOfServiceResponse> getTermsOfService(@Path("user_id") long userId);

}
