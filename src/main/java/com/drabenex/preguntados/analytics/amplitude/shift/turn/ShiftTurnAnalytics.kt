/*
 * Exposes one shift turn error event key. getSampledInfoKeys returns it as a one-element array,
 * and trackShiftTurnError sends it as a custom event through UserInfoAnalytics.
 */
package com.drabenex.preguntados.analytics.amplitude.shift.turn

import android.content.Context
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey
import com.drabenex.useranalytics.UserInfoAnalytics
import com.drabenex.useranalytics.UserInfoKey

object ShiftTurnAnalytics {
    private val GAME_PLAY_SHIFT_TURN_ERROR: UserInfoKey = PreguntadosUserInfoKey("gpy_shift_turn_error")

    @JvmStatic
    fun getSampledInfoKeys(): Array<UserInfoKey> {
        return emptyArray<UserInfoKey>().plus(GAME_PLAY_SHIFT_TURN_ERROR)
    }

    @JvmStatic
    fun trackShiftTurnError(context: Context) {
        UserInfoAnalytics.trackCustomEvent(context, GAME_PLAY_SHIFT_TURN_ERROR)
    }
}
