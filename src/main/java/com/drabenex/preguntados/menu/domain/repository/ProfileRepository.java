package com.drabenex.preguntados.menu.domain.repository;

import com.drabenex.preguntados.menu.domain.model.Profile;

import k.a.c0;

public interface ProfileRepository {
    /**
     * Looks up the current user's own profile; takes no id.
     */
    c0<Profile> findMyProfile();
}
