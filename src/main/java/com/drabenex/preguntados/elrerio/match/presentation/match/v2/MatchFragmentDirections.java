/*
 * Supplies the navigation actions that leave the v2 match screen for one of three finish screens.
 * Each Companion method returns a new ActionOnlyNavDirections holding only an action id and
 * carrying no arguments.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.v2;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.drabenex.preguntados.elrerio.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MatchFragmentDirections {
    /**
     * The single shared Companion holds the factory methods, so callers reach them as
     * MatchFragmentDirections.Companion.
     */
    public static final Companion Companion = new Companion(null);

    private MatchFragmentDirections() {}

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections actionMatchFragmentV2ToMatchFinishFragmentV3() {
            return new ActionOnlyNavDirections(R.id.action_matchFragmentV2_to_matchFinishFragmentV3);
        }

        public final NavDirections actionMatchFragmentV2ToMatchFinishFragmentV2() {
            return new ActionOnlyNavDirections(R.id.action_matchFragmentV2_to_matchFinishFragmentV2);
        }

        public final NavDirections actionMatchFragmentV2ToMatchFinishFragment() {
            return new ActionOnlyNavDirections(R.id.action_matchFragmentV2_to_matchFinishFragment);
        }
    }
}
