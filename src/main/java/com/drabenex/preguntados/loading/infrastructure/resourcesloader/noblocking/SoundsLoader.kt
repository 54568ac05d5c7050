/*
 * Starts loading a fixed set of sound effects into SoundsModule on the IO scheduler and returns a
 * completed Completable at once. Loading therefore never waits for the sounds. Most resources come
 * from the app's R class.
 */
package com.drabenex.preguntados.loading.infrastructure.resourcesloader.noblocking

import android.content.Context
import com.drabenex.preguntados.R
import com.drabenex.preguntados.loading.domain.resourcesloader.NonBlockingLoader
import com.drabenex.preguntados.sounds.SoundsModule
import io.reactivex.rxjava3.core.Completable
import io.reactivex.schedulers.Schedulers

class SoundsLoader(private val context: Context) : NonBlockingLoader {

    /**
     * ranking_points comes from the ranking module's own R class, so the fully qualified name is
     * needed to tell it apart from the app's R.
     */
    private fun getSoundResources() = listOf(
        R.raw.sfx_lift,
        R.raw.tc1_roulette_spin_sfx,
        R.raw.tc1_roulette_cat_sfx,
        R.raw.sfx_cargapunto,
        R.raw.tc1_crown_sfx,
        R.raw.sfx_chat,
        R.raw.sfx_click_2,
        R.raw.tc1_correct_sfx,
        R.raw.tc1_timer_1_single_sec_sfx,
        R.raw.tc1_duel_win_sfx,
        R.raw.tc1_timer_out_sfx,
        R.raw.tc1_wrong_sfx,
        R.raw.sfx_levelup,
        R.raw.sfx_oponentealeatorio,
        R.raw.sfx_ovation,
        R.raw.sfx_play,
        R.raw.sfx_powerup_bomba,
        R.raw.tc1_questions_spawn_sfx,
        R.raw.tc1_crown_sfx,
        R.raw.tc1_classic_game_win_sfx,
        R.raw.tc1_classic_game_lose_sfx,
        R.raw.sfx_ruleta_comodin,
        com.drabenex.preguntados.ranking.R.raw.ranking_points,
        R.raw.sfx_achievement_unlocked
    )

    override fun load(): Completable {
        // The subscription runs on io and its Disposable is dropped, so the sound loading cannot
        // be cancelled and its outcome is not reported to the caller.
        SoundsModule.Sounds.loadApplicationSounds(context, getSoundResources())
            .subscribeOn(Schedulers.io())
            .subscribe()
        return Completable.complete()
    }
}
