/*
 * Two features, CLASSIC and SURVIVAL, each with an identity-check predicate method.
 */
package com.drabenex.preguntados.pet.core.domain;

public enum Feature {
    CLASSIC, SURVIVAL;

    public boolean isClassic() {
        return this == CLASSIC;
    }

    public boolean isSurvival() {
        return this == SURVIVAL;
    }
}
