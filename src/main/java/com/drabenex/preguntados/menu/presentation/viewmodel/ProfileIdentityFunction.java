/*
 * Stateless identity mapping for profiles, shared as one INSTANCE, used where subscribeToLiveData
 * requires a mapper but the profile goes into live data unchanged; super(1) declares the lambda's
 * arity.
 */
package com.drabenex.preguntados.menu.presentation.viewmodel;

import com.drabenex.preguntados.menu.domain.model.Profile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ProfileIdentityFunction
extends Lambda<Profile>
implements Function1<Profile, Profile> {

    public static final ProfileIdentityFunction INSTANCE = new ProfileIdentityFunction();

    ProfileIdentityFunction() {
        super(1);
    }

    public final Profile identity(Profile it) {
        return it;
    }

    @Override
    public Profile invoke(Profile profile) {
        return this.identity(profile);
    }
}
