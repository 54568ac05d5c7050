/*
 * Extracts the slot from each collected boost, so the presenter can refresh its slot views with
 * one entry per boost, in response order.
 */
package com.drabenex.preguntados.gacha.panel.presentation.presenter;

import com.drabenex.preguntados.gacha.core.service.CollectedCardBoost;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;

import com.annimon.stream.function.Function;

final class SlotMapper<T, R> implements Function {
    public static final SlotMapper INSTANCE = new SlotMapper();

    public final GachaCardSlotDTO apply(CollectedCardBoost it) {
        return it.getSlot();
    }

    /**
     * Raw `Function` entry point used by `Stream.map`; it casts and delegates, so any element that
     * is not a `CollectedCardBoost` throws `ClassCastException`.
     */
    @Override
    public Object apply(Object collectedCardBoost) {
        return apply((CollectedCardBoost) collectedCardBoost);
    }
}
