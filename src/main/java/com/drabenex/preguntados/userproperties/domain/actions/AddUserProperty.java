package com.drabenex.preguntados.userproperties.domain.actions;

import com.drabenex.preguntados.userproperties.domain.model.UserProperty;
import com.drabenex.preguntados.userproperties.domain.repositories.UserPropertiesRepository;

import io.reactivex.Completable;

public final class AddUserProperty {
    private final UserPropertiesRepository userPropertiesRepository;

    public AddUserProperty(UserPropertiesRepository userPropertiesRepository) {
        this.userPropertiesRepository = userPropertiesRepository;
    }

    /**
     * Saves the property with context. The repository's result is returned unchanged, and nothing is
     * checked here.
     */
    public final Completable invoke(UserProperty userProperty, String context) {
        return this.userPropertiesRepository.save(userProperty, context);
    }
}
