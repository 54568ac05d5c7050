/*
 * Collects the raw sound resource ids of the classic game as constants, plus a list of most of
 * them that callers can iterate.
 */
package com.drabenex.preguntados.classic

import com.drabenex.preguntados.R

object ClassicGameSound {
    @JvmField val PREGUNTA_APARICION = R.raw.tc1_questions_spawn_sfx
    @JvmField val PREGUNTA_SALIDA = R.raw.sfx_pregunta_salida
    @JvmField val CUENTA_REGRESIVA = R.raw.tc1_timer_1_single_sec_sfx
    @JvmField val FINALIZA_TIEMPO = R.raw.tc1_timer_out_sfx
    @JvmField val POWERUP_BOMBA = R.raw.sfx_powerup_bomba
    @JvmField val POWERUP_CAMBIO_PREGUNTA = R.raw.sfx_powerup_cambiopregunta
    @JvmField val POWERUP_DOBLE_CHANCE = R.raw.sfx_powerup_doblechance
    @JvmField val POWERUP_TIEMPO = R.raw.sfx_powerup_tiempo
    @JvmField val CORRECTO = R.raw.tc1_correct_sfx
    @JvmField val INCORRECTO = R.raw.tc1_wrong_sfx
    @JvmField val ROULETTE_SPIN = R.raw.tc1_roulette_spin_sfx
    @JvmField val DUELO_PERDIO = R.raw.tc1_duel_lose_sfx
    @JvmField val LIFT = R.raw.sfx_lift
    @JvmField val CARGA_PUNTO = R.raw.sfx_cargapunto
    @JvmField val CORONA = R.raw.tc1_crown_sfx
    @JvmField val SOUND_WON_GAME = R.raw.tc1_classic_game_win_sfx
    @JvmField val TIRO_EXTRA = R.raw.sfx_tiro_extra

    @JvmField val PLAY = R.raw.sfx_play
    @JvmField val CATEGORY = R.raw.tc1_roulette_cat_sfx

    @JvmStatic
    val allSounds: List<Int>
        get() {
            return listOf(LIFT, ROULETTE_SPIN, CATEGORY, PREGUNTA_APARICION, PREGUNTA_SALIDA, CUENTA_REGRESIVA, FINALIZA_TIEMPO, POWERUP_BOMBA, POWERUP_CAMBIO_PREGUNTA, POWERUP_DOBLE_CHANCE, POWERUP_TIEMPO, CORRECTO, INCORRECTO, DUELO_PERDIO, CARGA_PUNTO, CORONA, SOUND_WON_GAME, TIRO_EXTRA)
        }
}
