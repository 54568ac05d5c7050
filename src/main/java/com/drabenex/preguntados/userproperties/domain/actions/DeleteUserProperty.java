/*
 * Deletes a user property by passing the property with its context straight to the repository. The
 * repository's Completable is returned unchanged; nothing is validated or transformed here.
 */
package com.drabenex.preguntados.userproperties.domain.actions;

import com.drabenex.preguntados.userproperties.domain.model.UserPropertyWithContext;
import com.drabenex.preguntados.userproperties.domain.repositories.UserPropertiesRepository;

import io.reactivex.Completable;

public final class DeleteUserProperty {
    private final UserPropertiesRepository userPropertiesRepository;

    public DeleteUserProperty(UserPropertiesRepository userPropertiesRepository) {
        this.userPropertiesRepository = userPropertiesRepository;
    }

    public final Completable invoke(UserPropertyWithContext userPropertyWithContext) {
        return this.userPropertiesRepository.delete(userPropertyWithContext);
    }
}
