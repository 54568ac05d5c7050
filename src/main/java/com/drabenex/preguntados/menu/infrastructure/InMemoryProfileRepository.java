package com.drabenex.preguntados.menu.infrastructure;

import com.drabenex.preguntados.menu.domain.contract.ProfileRepository;
import com.drabenex.preguntados.menu.domain.model.Profile;

import e.b.s;

public final class InMemoryProfileRepository implements ProfileRepository {
    @Override
    public s<Profile> findMyProfile() {
        // No profile is stored, so this is always empty.
        s<Profile> empty = s.empty();
        return empty;
    }

}
