/*
 * Builds the two navigation actions that leave the match screen for one of two finish screens.
 * Neither action carries arguments. The factory methods sit on a single shared Companion, and the
 * outer class cannot be instantiated.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.v1;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.drabenex.preguntados.elrerio.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MatchFragmentDirections {
    public static final Companion Companion = new Companion(null);

    private MatchFragmentDirections() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker parameter is ignored; this constructor only delegates to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections actionMatchFragmentToMatchFinishFragmentV2() {
            return new ActionOnlyNavDirections(R.id.action_matchFragment_to_matchFinishFragmentV2);
        }

        public final NavDirections actionMatchFragmentToMatchFinishFragment() {
            return new ActionOnlyNavDirections(R.id.action_matchFragment_to_matchFinishFragment);
        }
    }
}
