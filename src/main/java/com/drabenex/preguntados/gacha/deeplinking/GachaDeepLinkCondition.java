/*
 * Allows a gacha deep link only once neither the machine room tutorial nor the album gacha
 * tutorial still needs showing.
 */
package com.drabenex.preguntados.gacha.deeplinking;

import android.content.Context;

import com.drabenex.preguntados.deeplinking.DeepLinkCondition;
import com.drabenex.preguntados.gacha.GachaFactory;

public class GachaDeepLinkCondition implements DeepLinkCondition {

    @Override
    public boolean checkCondition(Context context) {
      // Stops at the first tutorial still pending and returns false.
      return !GachaFactory.getMachineRoomTutorial().mustShowTutorial() &&
                !GachaFactory.getAlbumGachaTutorial().mustShowTutorial() &&
                !GachaFactory.getMachineRoomTutorial().mustShowTutorial();
    }

}
