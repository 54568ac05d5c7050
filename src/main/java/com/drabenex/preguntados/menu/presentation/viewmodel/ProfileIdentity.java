/*
 * A shared, stateless identity function for Profile: it gives back whatever Profile it receives.
 */
package com.drabenex.preguntados.menu.presentation.viewmodel;

import com.drabenex.preguntados.menu.domain.model.Profile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ProfileIdentity extends Lambda<Profile> implements Function1<Profile, Profile> {
    public static final ProfileIdentity INSTANCE = new ProfileIdentity();

    ProfileIdentity() {
        // The value 1 passed to Lambda is the arity, matching the single parameter of Function1.
        super(1);
    }

    public final Profile invoke(Profile it) {
        // The same reference is returned, not a copy.
        return it;
    }
}
