/*
 * Turns the six values from GetHeaderModel's combineLatest into a HeaderModel by casting them by
 * position and passing them to createHeaderModel.
 */
package com.drabenex.preguntados.dashboard.domain.action;

import com.drabenex.preguntados.dashboard.domain.model.HeaderModel;
import com.drabenex.preguntados.dashboard.domain.model.LivesInfo;

import io.reactivex.functions.Function6;

final class HeaderModelCombiner<T1, T2, T3, T4, T5, T6, R> implements Function6 {
    public static final HeaderModelCombiner INSTANCE = new HeaderModelCombiner();

    HeaderModelCombiner() {
    }

    @Override
    public Object apply(Object infiniteLives, Object timeForNextLife, Object lives, Object credits, Object coins, Object newsCount) {
        // The casts follow argument position, so a source of another type in that slot throws
        // ClassCastException. The news count is narrowed to int.
        return createHeaderModel(((Boolean) infiniteLives).booleanValue(), ((Number) timeForNextLife).longValue(), ((Number) lives).longValue(), ((Number) credits).longValue(), ((Number) coins).longValue(), ((Number) newsCount).intValue());
    }

    /**
     * For example, infiniteLives true with lives 3 gives LivesInfo(-1, timeForNextLife), while
     * false gives LivesInfo(3, timeForNextLife). The HeaderModel constructor takes coins before
     * credits.
     */
    public final HeaderModel createHeaderModel(boolean infiniteLives, long timeForNextLife, long lives, long credits, long coins, int newsCount) {
        // Infinite lives are represented by a lives count of -1
        return new HeaderModel(new LivesInfo(infiniteLives ? -1 : lives, timeForNextLife), coins, credits, newsCount);
    }
}
