/*
 * Process-wide factory that wires the subjects API client and a user provider into the
 * Retrofit-backed service and repositories. init must run first: it builds the ApiSubjectsClient
 * from the context through PreguntadosRetrofitFactory, then stores the client and the provider in
 * static fields shared by every caller. Each create method reads both fields, throws Kotlin's
 * uninitialized-property exception if either is still null, and passes the client plus the
 * provider's current id into a new object. Calling init again replaces both fields for objects
 * created afterwards, while objects built earlier keep the values they were given.
 */
package com.drabenex.preguntados.subjects.infrastructure.factory;

import android.content.Context;

import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.subjects.domain.repository.DislikedSubjectRepository;
import com.drabenex.preguntados.subjects.domain.repository.FollowedSubjectRepository;
import com.drabenex.preguntados.subjects.infrastructure.repository.ApiDislikedSubjectRepository;
import com.drabenex.preguntados.subjects.infrastructure.repository.ApiFollowedSubjectRepository;
import com.drabenex.preguntados.subjects.infrastructure.service.ApiSubjectsClient;
import com.drabenex.preguntados.subjects.infrastructure.service.RetrofitSubjectService;
import com.drabenex.preguntados.subjects.module.SubjectsUserProvider;

import kotlin.jvm.internal.Intrinsics;

public final class RepositorySubjectsFactory {
    /**
     * Set only by init and null until then, which each create method treats as an error.
     */
    private static ApiSubjectsClient client;
    public static final RepositorySubjectsFactory INSTANCE = new RepositorySubjectsFactory();
    private static SubjectsUserProvider userProvider;

    private RepositorySubjectsFactory() {
    }

    private final ApiSubjectsClient createApiSubjectsClient(Context context) {
        // Uses the default exception mapper and asks for a client of the ApiSubjectsClient type;
        // the following non-null check throws if the factory returns null.
        Object createClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, ApiSubjectsClient.class);
        Intrinsics.checkNotNullExpressionValue(createClient, "PreguntadosRetrofitFacto\u2026bjectsClient::class.java)");
        return (ApiSubjectsClient) createClient;
    }

    public static final void init(Context context, SubjectsUserProvider subjectsUserProvider) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(subjectsUserProvider, "provider");
        client = INSTANCE.createApiSubjectsClient(context);
        userProvider = subjectsUserProvider;
    }

    public final RetrofitSubjectService createRetrofitSubjectsService() {
        ApiSubjectsClient apiSubjectsClient = client;
        if (apiSubjectsClient == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignments
            // after these calls are never reached.
            Intrinsics.throwUninitializedPropertyAccessException("client");
            apiSubjectsClient = null;
        }
        SubjectsUserProvider subjectsUserProvider = userProvider;
        if (subjectsUserProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userProvider");
            subjectsUserProvider = null;
        }
        // The provider's id is read once, at the moment the service is built.
        return new RetrofitSubjectService(apiSubjectsClient, subjectsUserProvider.getId());
    }

    public final DislikedSubjectRepository dislikedSubjectRepository() {
        ApiSubjectsClient apiSubjectsClient = client;
        SubjectsUserProvider subjectsUserProvider = null;
        if (apiSubjectsClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("client");
            apiSubjectsClient = null;
        }
        SubjectsUserProvider subjectsUserProvider2 = userProvider;
        if (subjectsUserProvider2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userProvider");
        } else {
            subjectsUserProvider = subjectsUserProvider2;
        }
        // Uses the same guards as above; the disliked repository gets the shared client and the id
        // read at this moment.
        return new ApiDislikedSubjectRepository(apiSubjectsClient, subjectsUserProvider.getId());
    }

    public final FollowedSubjectRepository followedSubjectRepository() {
        ApiSubjectsClient apiSubjectsClient = client;
        SubjectsUserProvider subjectsUserProvider = null;
        if (apiSubjectsClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("client");
            apiSubjectsClient = null;
        }
        SubjectsUserProvider subjectsUserProvider2 = userProvider;
        if (subjectsUserProvider2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userProvider");
        } else {
            subjectsUserProvider = subjectsUserProvider2;
        }
        // Mirrors dislikedSubjectRepository with the followed-subjects implementation.
        return new ApiFollowedSubjectRepository(apiSubjectsClient, subjectsUserProvider.getId());
    }
}
