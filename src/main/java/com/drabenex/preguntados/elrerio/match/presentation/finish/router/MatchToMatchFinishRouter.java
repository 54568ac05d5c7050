/*
 * Sends the player from a finished match to the match-finish screen, picking one of two finish
 * destinations from a feature toggle. Two overloads cover the two match fragment variants, and
 * each asks the toggle at navigation time.
 */
package com.drabenex.preguntados.elrerio.match.presentation.finish.router;

import androidx.navigation.fragment.FragmentKt;

import com.drabenex.preguntados.elrerio.match.presentation.match.v1.MatchFragment;
import com.drabenex.preguntados.elrerio.match.presentation.match.v1.MatchFragmentDirections;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import kotlin.jvm.internal.Intrinsics;

public final class MatchToMatchFinishRouter {
    private final TogglesService togglesService;

    public MatchToMatchFinishRouter(TogglesService togglesService) {
        Intrinsics.checkNotNullParameter(togglesService, "togglesService");
        this.togglesService = togglesService;
    }

    /**
     * Reads the toggle on every call instead of caching it, so a changed toggle value applies to
     * the next navigation.
     */
    private final boolean isMatchFinishV2Enabled() {
        return this.togglesService.find("is_pic_duel_match_finish_v2_enabled", false).isEnabled();
    }

    public final void goToMatchFinish(MatchFragment from) {
        Intrinsics.checkNotNullParameter(from, "from");
        // The fragment must be attached to a navigation host, since findNavController throws
        // otherwise; the toggle then picks the V2 or the original finish action.
        FragmentKt.findNavController(from).navigate((isMatchFinishV2Enabled() ? MatchFragmentDirections.Companion.actionMatchFragmentToMatchFinishFragmentV2() : MatchFragmentDirections.Companion.actionMatchFragmentToMatchFinishFragment()));
    }

    public final void goToMatchFinish(com.drabenex.preguntados.elrerio.match.presentation.match.v2.MatchFragment from) {
        Intrinsics.checkNotNullParameter(from, "from");
        // Uses the actions generated for the V2 match fragment's own destination, since the V1
        // directions belong to a different source destination.
        FragmentKt.findNavController(from).navigate((isMatchFinishV2Enabled() ? com.drabenex.preguntados.elrerio.match.presentation.match.v2.MatchFragmentDirections.Companion.actionMatchFragmentV2ToMatchFinishFragmentV2() : com.drabenex.preguntados.elrerio.match.presentation.match.v2.MatchFragmentDirections.Companion.actionMatchFragmentV2ToMatchFinishFragment()));
    }
}
