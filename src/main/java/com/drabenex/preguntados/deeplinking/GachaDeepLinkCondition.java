/*
 * Decides whether a gacha deep link may be followed: the check passes only when neither the
 * machine room tutorial nor the album gacha tutorial still must be shown.
 */
package com.drabenex.preguntados.deeplinking;

import android.content.Context;

import com.drabenex.preguntados.ui.gacha.factory.GachaFactory;

public class GachaDeepLinkCondition implements DeepLinkCondition {

    @Override
    public boolean checkCondition(Context context) {
        return !GachaFactory.getMachineRoomTutorial().mustShowTutorial() && !GachaFactory.getAlbumGachaTutorial().mustShowTutorial() && !GachaFactory.getMachineRoomTutorial().mustShowTutorial();
    }
}
