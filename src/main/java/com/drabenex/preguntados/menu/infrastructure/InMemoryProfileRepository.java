/*
 * Profile repository that never emits a profile: findMyProfile returns an empty Observable, which
 * completes at once with no items.
 */
package com.drabenex.preguntados.menu.infrastructure;

import com.drabenex.preguntados.menu.domain.contract.ProfileRepository;
import com.drabenex.preguntados.menu.domain.model.Profile;

import io.reactivex.Observable;

public final class InMemoryProfileRepository implements ProfileRepository {
    @Override
    public Observable<Profile> findMyProfile() {
        return Observable.empty();
    }

}
