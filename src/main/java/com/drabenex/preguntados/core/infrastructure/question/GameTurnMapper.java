/*
 * Builds a GameTurn from a SpinDTO. The spin's second-chance flag seeds the builder, and the
 * interstitial and banner are added as sponsorship only when the spin carries ad spaces.
 */
package com.drabenex.preguntados.core.infrastructure.question;

import com.drabenex.preguntados.ads.v2.infrastructure.AdSpacesResponse;
import com.drabenex.preguntados.core.domain.question.GameTurn;
import com.drabenex.preguntados.datasource.dto.SpinDTO;

import kotlin.jvm.internal.Intrinsics;

public final class GameTurnMapper {

    private boolean isSecondChance(SpinDTO spin) {
        return spin.hasSecondChance();
    }

    public final GameTurn from(SpinDTO spin) {
        Intrinsics.checkParameterIsNotNull(spin, "spin");

        boolean isSecondChance = isSecondChance(spin);
        GameTurn.Builder builder = new GameTurn.Builder(isSecondChance);
        AdSpacesResponse adSpaces = spin.adSpaces();

        // A spin without ad spaces is not an error; the turn is then built without any
        // sponsorship.
        if (adSpaces != null) {
            builder.sponsorship(adSpaces.getInterstitial(), adSpaces.getBanner());
        }

        return builder.build();
    }
}
