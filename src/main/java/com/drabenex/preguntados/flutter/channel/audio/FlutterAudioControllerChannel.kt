/*
 * Plays sound effects when Flutter asks for them. setupMethods starts preloading a fixed list of
 * raw resources through SoundsModule and then registers the channel. A "playSound" call carries a
 * "name" argument, which getSoundResource maps to a raw resource id that SoundsModule then plays.
 * The private string constants are the names the Dart side sends, and several of them share one
 * resource.
 */
package com.drabenex.preguntados.flutter.channel.audio

import android.content.Context
import androidx.annotation.RawRes
import com.drabenex.preguntados.R
import com.drabenex.preguntados.sounds.SoundsModule
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterAudioControllerChannel {
    companion object {
        private const val SOUNDS_CHANNEL = "com.drabenex.preguntados.flutter_module.audio"

        /**
         * Only "playSound" is dispatched; any other method name falls through the when without
         * touching the result.
         */
        fun handleCall(
            channel: FlutterAudioControllerChannel,
            call: MethodCall,
            result: MethodChannel.Result
        ) {
            when {
                call.method.equals("playSound") -> channel.handlePlaySound(call, result)
            }
        }

        /**
         * Each constant is a name the Dart side may send; adding a sound means a constant here, a
         * branch in getSoundResource and an entry in getPreloadSoundIds.
         */
        private const val sfx_gg_claw_descends = "sfx_gg_claw_descends"
        private const val sfx_gg_claw_goes_up = "sfx_gg_claw_goes_up"
        private const val sfx_gg_claw_shifting = "sfx_gg_claw_shifting"
        private const val sfx_gg_button_collect = "sfx_gg_button_collect"
        private const val sfx_gg_button_play = "sfx_gg_button_play"
        private const val sfx_gg_button_stop = "sfx_gg_button_stop"
        private const val sfx_gg_threshold_expands = "sfx_gg_threshold_expands"
        private const val sfx_gg_lose = "sfx_gg_lose"
        private const val sfx_gg_bump = "sfx_gg_bump"
        private const val sfx_gg_congratulations = "sfx_gg_congratulations"
        private const val sfx_pap_cards_in = "sfx_pap_cards_in"
        private const val sfx_pap_cards_out = "sfx_pap_cards_out"
        private const val sfx_pap_pick_wrong_card = "sfx_pap_pick_wrong_card"
        private const val sfx_pap_pick_winner_card = "sfx_pap_pick_winner_card"
        private const val sfx_crown_charge = "sfx_crown_charge"
        private const val sfx_roulette_crown = "sfx_roulette_crown"
        private const val sfx_roulette_spin = "sfx_roulette_spin"
        private const val sfx_roulette_tick = "sfx_roulette_tick"
        private const val sfx_roulette_category = "sfx_roulette_category"
        private const val sfx_answer_correct = "sfx_answer_correct"
        private const val sfx_answer_incorrect = "sfx_answer_incorrect"
        private const val sfx_answer_timeout = "sfx_answer_timeout"
        private const val sfx_question_countdown = "sfx_question_countdown"
        private const val sfx_reels_gameplay_cup_score_up = "sfx_reels_gameplay_cup_score_up"
        private const val sfx_reels_gameplay_complete = "sfx_reels_gameplay_complete"
        private const val sfx_simple_reward = "sfx_simple_reward"
        private const val sfx_big_reward = "sfx_big_reward"
        private const val sfx_simple_progression = "sfx_simple_progression"
        private const val sfx_big_progression = "sfx_big_progression"
        private const val sfx_progression_completed = "sfx_progression_completed"
        private const val sfx_chest_open = "sfx_chest_open"
        private const val sfx_chest_spawn = "sfx_chest_spawn"
        private const val sfx_xp_earn = "sfx_xp_earn"
        private const val sfx_prize = "sfx_prize"
        private const val sfx_cat_happy = "sfx_cat_happy"
        private const val sfx_cat_hungry = "sfx_cat_hungry"
        private const val sfx_cat_leave = "sfx_cat_leave"
        private const val sfx_dog_happy = "sfx_dog_happy"
        private const val sfx_dog_hungry = "sfx_dog_hungry"
        private const val sfx_dog_leave = "sfx_dog_leave"
        private const val sfx_pet_hungry_sniff = "sfx_pet_hungry_sniff"
        private const val sfx_dog_level_up = "sfx_dog_level_up"
        private const val sfx_cat_level_up = "sfx_cat_level_up"
    }

    /**
     * Loading starts before the channel is registered, so preloading is already under way when the
     * first playSound call can arrive; nothing here waits for it to finish.
     */
    fun setupMethods(flutterEngine: FlutterEngine, applicationContext: Context) {
        loadSounds(applicationContext)
        registerChannel(flutterEngine)
    }

    private fun registerChannel(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, SOUNDS_CHANNEL)
            .setMethodCallHandler { call, result -> handleCall(this, call, result) }
    }

    /**
     * Subscribing with no callbacks starts the load and returns at once; this method neither waits
     * for nor observes its outcome.
     */
    private fun loadSounds(applicationContext: Context) {
        SoundsModule.Sounds
            .loadApplicationSounds(applicationContext, getPreloadSoundIds())
            .subscribe()
    }

    /**
     * Every resource getSoundResource can return is in this list, so each mapped name refers to a
     * preloaded sound; the list also holds resources the mapping never returns, such as
     * ranking_points from the ranking module's R class.
     */
    private fun getPreloadSoundIds(): List<Int> = listOf(
        R.raw.sfx_lift,
        R.raw.tc1_roulette_spin_sfx,
        R.raw.tc1_roulette_cat_sfx,
        R.raw.sfx_cargapunto,
        R.raw.tc1_crown_sfx,
        R.raw.sfx_chat,
        R.raw.sfx_click_2,
        R.raw.tc1_correct_sfx,
        R.raw.tc1_timer_1_single_sec_sfx,
        R.raw.tc1_timer_out_sfx,
        R.raw.tc1_wrong_sfx,
        R.raw.sfx_ovation,
        R.raw.sfx_play,
        R.raw.sfx_powerup_bomba,
        R.raw.tc1_questions_spawn_sfx,
        R.raw.tc1_crown_sfx,
        R.raw.sfx_ruleta_comodin,
        R.raw.sfx_reels_gameplay_cup_score_up,
        R.raw.sfx_reels_gameplay_complete,
        R.raw.sfx_simple_reward,
        R.raw.sfx_big_reward,
        R.raw.sfx_simple_progression,
        R.raw.sfx_big_progression,
        R.raw.sfx_progression_completed,
        R.raw.sfx_chest_open,
        R.raw.sfx_chest_spawn,
        R.raw.sfx_xp_earn,
        R.raw.sfx_prize,
        R.raw.sfx_cat_happy,
        R.raw.sfx_cat_hungry,
        R.raw.sfx_cat_leave,
        R.raw.sfx_dog_happy,
        R.raw.sfx_dog_hungry,
        R.raw.sfx_dog_leave,
        R.raw.sfx_pet_hungry_sniff,
        R.raw.sfx_dog_level_up,
        R.raw.sfx_cat_level_up,
        R.raw.tc1_classic_game_lose_sfx,
        R.raw.sfx_swoosh,
        com.drabenex.preguntados.ranking.R.raw.ranking_points,
        R.raw.bump_sfx,
        R.raw.button_collect_sfx,
        R.raw.button_play_sfx,
        R.raw.button_stop_sfx,
        R.raw.claw_descends_sfx,
        R.raw.claw_goes_up_sfx,
        R.raw.claw_shifting_sfx,
        R.raw.congratulations_sfx,
        R.raw.lose_sfx,
        R.raw.threshold_expands_sfx,
    )

    /**
     * Plays the sound named by the call's "name" argument and always replies success with null, so
     * the Dart side's await completes even when the name is unknown or missing. For example
     * {"name": "sfx_roulette_tick"} resolves to R.raw.sfx_lift and is played, while {"name":
     * "sfx_unknown"} resolves to null and plays nothing.
     */
    private fun handlePlaySound(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        // The as? casts yield null instead of throwing when the arguments are not a map or "name"
        // is not a string, and the let below then skips playback.
        val soundName = ((call.arguments as? Map<*, *>)?.get("name") as? String)
        soundName?.let { soundNameString ->
            val resource = getSoundResource(soundNameString)

            if (resource != null)
                SoundsModule.Sounds.play(resource)
        }

        // The reply does not wait for playback to finish or even start.
        result.success(null)
    }

    @RawRes
    private fun getSoundResource(soundResourceName: String): Int? =
        when (soundResourceName) {
            sfx_gg_claw_descends -> R.raw.claw_descends_sfx
            sfx_gg_claw_goes_up -> R.raw.claw_goes_up_sfx
            sfx_gg_claw_shifting -> R.raw.claw_shifting_sfx
            sfx_gg_button_collect -> R.raw.button_collect_sfx
            sfx_gg_button_play -> R.raw.button_play_sfx
            sfx_gg_button_stop -> R.raw.button_stop_sfx
            sfx_gg_threshold_expands -> R.raw.threshold_expands_sfx
            sfx_gg_lose -> R.raw.lose_sfx
            sfx_gg_bump -> R.raw.bump_sfx
            sfx_gg_congratulations -> R.raw.congratulations_sfx
            // Cards moving in and out both use the same swoosh sound.
            sfx_pap_cards_in -> R.raw.sfx_swoosh
            sfx_pap_cards_out -> R.raw.sfx_swoosh
            // Picking a wrong card reuses the classic-game lose sound, and picking the winner
            // reuses the crown sound that sfx_roulette_crown also plays.
            sfx_pap_pick_wrong_card -> R.raw.tc1_classic_game_lose_sfx
            sfx_pap_pick_winner_card -> R.raw.tc1_crown_sfx
            sfx_crown_charge -> R.raw.sfx_cargapunto
            sfx_roulette_crown -> R.raw.tc1_crown_sfx
            sfx_roulette_spin -> R.raw.tc1_roulette_spin_sfx
            // The roulette tick plays the sfx_lift resource, whose name does not match the
            // Dart-side name.
            sfx_roulette_tick -> R.raw.sfx_lift
            sfx_roulette_category -> R.raw.tc1_roulette_cat_sfx
            sfx_answer_correct -> R.raw.tc1_correct_sfx
            sfx_answer_incorrect -> R.raw.tc1_wrong_sfx
            sfx_answer_timeout -> R.raw.tc1_timer_out_sfx
            sfx_question_countdown -> R.raw.tc1_timer_1_single_sec_sfx
            // From here on each name maps to a raw resource of the same name.
            sfx_reels_gameplay_cup_score_up -> R.raw.sfx_reels_gameplay_cup_score_up
            sfx_reels_gameplay_complete -> R.raw.sfx_reels_gameplay_complete
            sfx_simple_reward -> R.raw.sfx_simple_reward
            sfx_big_reward -> R.raw.sfx_big_reward
            sfx_simple_progression -> R.raw.sfx_simple_progression
            sfx_big_progression -> R.raw.sfx_big_progression
            sfx_progression_completed -> R.raw.sfx_progression_completed
            sfx_chest_open -> R.raw.sfx_chest_open
            sfx_chest_spawn -> R.raw.sfx_chest_spawn
            sfx_xp_earn -> R.raw.sfx_xp_earn
            sfx_prize -> R.raw.sfx_prize
            sfx_cat_happy -> R.raw.sfx_cat_happy
            sfx_cat_hungry -> R.raw.sfx_cat_hungry
            sfx_cat_leave -> R.raw.sfx_cat_leave
            sfx_dog_happy -> R.raw.sfx_dog_happy
            sfx_dog_hungry -> R.raw.sfx_dog_hungry
            sfx_dog_leave -> R.raw.sfx_dog_leave
            sfx_pet_hungry_sniff -> R.raw.sfx_pet_hungry_sniff
            sfx_dog_level_up -> R.raw.sfx_dog_level_up
            sfx_cat_level_up -> R.raw.sfx_cat_level_up
            else -> null
        }
}
