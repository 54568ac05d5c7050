/*
 * Decides whether a local user has a usable Facebook id, meaning one that is neither null nor made
 * only of whitespace.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.end;

import com.drabenex.preguntados.trivialive.v3.core.domain.user.LocalUser;

import kotlin.text.StringsKt;

public final class EndActivityKt {
    static final boolean hasFacebookId(LocalUser user) {
        String facebookId = user.getFacebookId();
        return !(facebookId == null || StringsKt.isBlank(facebookId));
    }
}
