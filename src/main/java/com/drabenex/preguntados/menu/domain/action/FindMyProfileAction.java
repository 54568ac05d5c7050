/*
 * Use case that returns the current user's profile as a Single by delegating to the profile
 * repository. In MenuModule that repository is built from the suppliers given to init.
 */
package com.drabenex.preguntados.menu.domain.action;

import com.drabenex.preguntados.menu.domain.model.Profile;
import com.drabenex.preguntados.menu.domain.repository.ProfileRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class FindMyProfileAction {
    private final ProfileRepository profileRepository;

    public FindMyProfileAction(ProfileRepository profileRepository) {
        Intrinsics.checkParameterIsNotNull(profileRepository, "profileRepository");
        this.profileRepository = profileRepository;
    }

    public final Single<Profile> invoke() {
        return this.profileRepository.findMyProfile();
    }
}
