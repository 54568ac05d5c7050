/*
 * Source of the current user's profile, delivered as a single asynchronous value.
 */
package com.drabenex.preguntados.menu.domain.repository;

import com.drabenex.preguntados.menu.domain.model.Profile;

import io.reactivex.Single;

public interface ProfileRepository {
    Single<Profile> findMyProfile();
}
