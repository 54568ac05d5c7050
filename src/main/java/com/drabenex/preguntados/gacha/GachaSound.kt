/*
 * Names the raw sound resources used by the gacha screens and exposes them to Java both as fields
 * and as one list.
 */
package com.drabenex.preguntados.gacha

import com.drabenex.preguntados.R

object GachaSound {

    @JvmField val GACHA_ALBUM_SUPER = R.raw.sfx_gatcha_reward2
    @JvmField val GACHA_MACHINE_REDEEM = R.raw.sfx_redeem
    @JvmField val GACHA_MACHINE_REDEEM_SUCCESS = R.raw.sfx_ruleta_comodin
    @JvmField val GACHA_MACHINE_BUTTON_PRESSED = R.raw.sfx_gatcha_boton
    @JvmField val GACHA_MACHINE_CARD_FALL = R.raw.sfx_gatcha_carta_cae
    @JvmField val GACHA_MACHINE_CARD_FLIP = R.raw.sfx_gatcha_carta_flip
    @JvmField val GACHA_MACHINE_SPIRAL = R.raw.sfx_gatcha_espiral
    @JvmField val GACHA_MACHINE_REWARD = R.raw.sfx_gatcha_reward
    @JvmField val GACHA_GEM_WON = R.raw.sfx_gatcha_gem_won
    @JvmField val GACHA_TRADE_OVATION = R.raw.sfx_ovation

    @JvmStatic
    val allSounds: List<Int>
        get() {
            // Builds a new list on each read, holding all ten constants in alphabetical order of
            // field name; a new sound is left out of this list unless it is added here too.
            return listOf(
                GACHA_ALBUM_SUPER,
                GACHA_GEM_WON,
                GACHA_MACHINE_BUTTON_PRESSED,
                GACHA_MACHINE_CARD_FALL,
                GACHA_MACHINE_CARD_FLIP,
                GACHA_MACHINE_REDEEM,
                GACHA_MACHINE_REDEEM_SUCCESS,
                GACHA_MACHINE_REWARD,
                GACHA_MACHINE_SPIRAL,
                GACHA_TRADE_OVATION
            )
        }

}
