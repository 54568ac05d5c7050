/*
 * Maps a collected card boost to its card slot, which the presenter uses to build the refreshed
 * slot list in the same order as the collect response.
 */
package com.drabenex.preguntados.gacha.panel.shop;

import com.annimon.stream.function.Function;
import com.drabenex.preguntados.gacha.core.service.CollectedCardBoost;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;

final class BoostToSlotMapper implements Function<CollectedCardBoost, GachaCardSlotDTO> {

   public static final BoostToSlotMapper INSTANCE = new BoostToSlotMapper();

   @Override
   public final GachaCardSlotDTO apply(CollectedCardBoost it) {

      return it.getSlot();
   }
}
