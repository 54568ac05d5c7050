/*
 * Maps infrastructure ProfileData to a domain Profile, passing name, username, Facebook id and
 * brag id in that constructor order.
 */
package com.drabenex.preguntados.menu.infrastructure;

import com.drabenex.preguntados.menu.domain.model.Profile;

public final class UserCredentialsProfileRepositoryKt {

    static final Profile toProfile(ProfileData data) {
        return new Profile(data.getName(), data.getUsername(), data.getFacebookId(), data.getBragId());
    }
}
