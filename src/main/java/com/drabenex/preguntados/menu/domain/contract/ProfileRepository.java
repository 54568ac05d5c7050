/*
 * Contract for looking up the current user's profile as an RxJava Observable.
 */
package com.drabenex.preguntados.menu.domain.contract;

import com.drabenex.preguntados.menu.domain.model.Profile;

import io.reactivex.Observable;

public interface ProfileRepository {
    Observable<Profile> findMyProfile();
}
