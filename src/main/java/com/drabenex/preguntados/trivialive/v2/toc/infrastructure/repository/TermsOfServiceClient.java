/*
 * Retrofit API with one GET request that fetches a user's terms-of-service response, with the user
 * id filled into the path.
 */
package com.drabenex.preguntados.trivialive.v2.toc.infrastructure.repository;

import io.reactivex.Single;
import com.drabenex.preguntados.trivialive.v3.toc.infrastructure.repository.TermsOfServiceResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TermsOfServiceClient {
    @GET(value="user/{user_id}/tos")
    Single<TermsOfServiceResponse> getTermsOfService(@Path(value="user_id") long id);
}
