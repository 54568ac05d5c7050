package com.drabenex.preguntados.menu.domain.action;

import com.drabenex.preguntados.menu.domain.model.Profile;
import com.drabenex.preguntados.menu.domain.repository.ProfileRepository;

import k.a.c0;

import m.f0.d.Intrinsics;

/**
 * No caching here; each call asks the repository again.
 */
public final class FindMyProfileAction {
    private final ProfileRepository profileRepository;

    public FindMyProfileAction(ProfileRepository profileRepository) {
        Intrinsics.c(profileRepository, "profileRepository");
        this.profileRepository = profileRepository;
    }

    public final c0<Profile> invoke() {
        return this.profileRepository.findMyProfile();
    }
}
