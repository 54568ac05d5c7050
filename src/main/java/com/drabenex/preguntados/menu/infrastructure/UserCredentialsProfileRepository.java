/*
 * Implements the profile repository by deferring a read of the ProfileDataProvider into an RxJava
 * Single and converting the result into a domain Profile. Nothing is read at construction time.
 * The provider is called again each time the returned Single is subscribed.
 */
package com.drabenex.preguntados.menu.infrastructure;

import com.drabenex.preguntados.menu.domain.model.Profile;
import com.drabenex.preguntados.menu.domain.repository.ProfileRepository;

import java.util.concurrent.Callable;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class UserCredentialsProfileRepository implements ProfileRepository {

    private final ProfileDataProvider profileDataProvider;

    public UserCredentialsProfileRepository(ProfileDataProvider profileDataProvider) {
        // Throws at once on a null provider, rather than waiting for the first subscription to
        // fail.
        Intrinsics.checkParameterIsNotNull(profileDataProvider, "profileDataProvider");
        this.profileDataProvider = profileDataProvider;
    }

    @Override
    public Single<Profile> findMyProfile() {
        Single<Profile> single = Single.fromCallable(new Callable<Profile>() {
            @Override
            public final Profile call() {
                // If provide or the conversion throws, fromCallable delivers the exception to the
                // subscriber as an error signal instead of throwing to the caller of
                // findMyProfile.
                return UserCredentialsProfileRepositoryKt.toProfile(profileDataProvider.provide());
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable {\n  …e().toProfile()\n        }");
        return single;
    }
}
