/*
 * Fetches the list of Context values from the repository and returns the repository's Single as
 * is, without filtering, sorting or mapping.
 */
package com.drabenex.preguntados.userproperties.domain.actions;

import com.drabenex.preguntados.userproperties.domain.model.Context;
import com.drabenex.preguntados.userproperties.domain.repositories.UserPropertiesRepository;

import java.util.List;

import io.reactivex.Single;

public final class GetUserProperties {
    private final UserPropertiesRepository userPropertiesRepository;

    public GetUserProperties(UserPropertiesRepository userPropertiesRepository) {
        this.userPropertiesRepository = userPropertiesRepository;
    }

    public final Single<List<Context>> invoke() {
        return this.userPropertiesRepository.get();
    }
}
