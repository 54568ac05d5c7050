/*
 * Builds a GetSuggestedSubjects action by pairing a Retrofit-backed subject service with the
 * in-memory subjects repository from SubjectsFactory. The service gets the API request object and
 * the UserIdProvider singleton.
 */
package com.drabenex.preguntados.subjects.domain;

import com.drabenex.preguntados.subjects.domain.action.GetSuggestedSubjects;
import com.drabenex.preguntados.subjects.infrastructure.factory.SubjectsFactory;
import com.drabenex.preguntados.subjects.infrastructure.repository.InMemorySubjectsRepository;
import com.drabenex.preguntados.subjects.infrastructure.service.ApiSubjectsFactory;
import com.drabenex.preguntados.subjects.infrastructure.service.RetrofitSubjectService;

public final class ActionsFactory {
    public static final GetSuggestedSubjects createGetSubjectsAction() {
        RetrofitSubjectService service = createRetrofitSubjectsService();
        InMemorySubjectsRepository repository = SubjectsFactory.Companion.createSubjectsRepository();
        return new GetSuggestedSubjects(service, repository);
    }

    public static final RetrofitSubjectService createRetrofitSubjectsService() {
        // The provider is passed as a Function0, so the user id is looked up each time the service
        // invokes it rather than captured here.
        return new RetrofitSubjectService(ApiSubjectsFactory.createSubjectsRequest(), UserIdProvider.INSTANCE);
    }
}
