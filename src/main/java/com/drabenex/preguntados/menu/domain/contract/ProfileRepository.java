package com.drabenex.preguntados.menu.domain.contract;

import com.drabenex.preguntados.menu.domain.model.Profile;

import e.b.s;

public interface ProfileRepository {
    /**
     * Implementations may return an empty result. The in-memory one always does.
     */
    s<Profile> findMyProfile();
}
