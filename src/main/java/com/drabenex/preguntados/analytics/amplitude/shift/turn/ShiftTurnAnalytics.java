/*
 * Records a shift-turn error as a custom user-info event. The one key it uses is built once in the
 * static initializer and shared by the singleton and both static methods.
 */
package com.drabenex.preguntados.analytics.amplitude.shift.turn;

import android.content.Context;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoKey;

public final class ShiftTurnAnalytics {
    public static final ShiftTurnAnalytics INSTANCE;
    private static final UserInfoKey GAME_PLAY_SHIFT_TURN_ERROR;

    private ShiftTurnAnalytics() {
    }

    static {
        ShiftTurnAnalytics instance = new ShiftTurnAnalytics();
        INSTANCE = instance;
        GAME_PLAY_SHIFT_TURN_ERROR = new PreguntadosUserInfoKey("gpy_shift_turn_error");
    }

    public static final UserInfoKey[] getSampledInfoKeys() {
        // A new array is built on each call, so a caller that overwrites an entry cannot change
        // the key list other callers see.
        return new UserInfoKey[]{GAME_PLAY_SHIFT_TURN_ERROR};
    }

    public static final void trackShiftTurnError(Context context) {
        UserInfoAnalytics.trackCustomEvent(context, GAME_PLAY_SHIFT_TURN_ERROR);
    }
}
