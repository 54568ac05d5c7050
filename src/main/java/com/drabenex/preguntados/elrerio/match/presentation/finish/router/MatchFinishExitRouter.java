/*
 * Gives each of the three match-finish fragment versions its own invoke overload, all routed
 * through one shared private helper.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.router;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.elrerio.match.presentation.finish.v1.MatchFinishFragment;
import com.drabenex.preguntados.elrerio.match.presentation.finish.v2.MatchFinishFragmentV2;
import com.drabenex.preguntados.elrerio.match.presentation.finish.v3.MatchFinishFragmentV3;

/**
 * All overloads end the same way, by finishing the activity that hosts the fragment.
 */
public final class MatchFinishExitRouter {

    private void finishHostActivity(Fragment fragment) {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity, so the route must be taken while the fragment is attached.
        fragment.requireActivity().finish();
    }

    public void invoke(MatchFinishFragment fragment) {
        finishHostActivity(fragment);
    }

    public void invoke(MatchFinishFragmentV2 fragment) {
        finishHostActivity(fragment);
    }

    public void invoke(MatchFinishFragmentV3 fragment) {
        finishHostActivity(fragment);
    }
}
