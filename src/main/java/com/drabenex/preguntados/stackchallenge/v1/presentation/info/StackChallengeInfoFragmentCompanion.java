package com.drabenex.preguntados.stackchallenge.v1.presentation.info;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The companion of StackChallengeInfoFragment; the fragment only creates it.
 */
public final class StackChallengeInfoFragmentCompanion {

    public StackChallengeInfoFragmentCompanion(DefaultConstructorMarker marker) {
    }
}
