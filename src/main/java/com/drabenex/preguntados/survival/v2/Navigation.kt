/*
 * Starts every screen of the survival feature through one process-wide object. createIntent copies
 * the current activity's extras into each new intent, so values put in at module start reach every
 * later screen. The game mode is stored here and decides which finish screen opens, so callers set
 * it before the game ends. onEnteringFeature loads the sounds and leaveFeature releases them
 * again.
 */
package com.drabenex.preguntados.survival.v2

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.drabenex.preguntados.survival.v2.friends.presentation.choose.ChooseGameModeActivity
import com.drabenex.preguntados.survival.v2.friends.presentation.game.PrivateGameActivity
import com.drabenex.preguntados.survival.v2.friends.presentation.room.create.CreateRoomActivity
import com.drabenex.preguntados.survival.v2.infrastructure.Factory
import com.drabenex.preguntados.survival.v2.presentation.finish.FinishGameActivity
import com.drabenex.preguntados.survival.v2.presentation.game.GameActivity
import com.drabenex.preguntados.survival.v2.ranking.presentation.LobbyActivity
import com.drabenex.preguntados.survival.v2.ranking.presentation.info.InfoActivity
import io.reactivex.disposables.Disposable

internal object Navigation {

    /**
     * The kind of game being played: a private room's game ends on the private finish screen.
     */
    enum class GameMode { RANDOM, PRIVATE }

    /**
     * Shared by all callers for the life of the process. It stays RANDOM until setCurrentGameMode
     * changes it, and it is not reset when the feature is left.
     */
    private var currentGameMode = GameMode.RANDOM

    fun setCurrentGameMode(gameMode: GameMode) {
        currentGameMode = gameMode
    }

    fun <T : AppCompatActivity> createIntent(activity: FragmentActivity, activityClass: Class<T>): Intent {
        val intent = Intent(activity, activityClass)
        // Every extra of the calling activity is forwarded. The mini shops and referral put in by
        // SurvivalModule travel this way from screen to screen.
        intent.putExtras(activity.intent)

        // Only the lobby gets these flags. An existing lobby instance is brought to the front and
        // the screens above it are cleared, rather than a second lobby being stacked.
        if (activityClass == LobbyActivity::class.java) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        return intent
    }

    fun goToFinishGameFrom(activity: FragmentActivity) {
        // PRIVATE opens the friends finish screen and RANDOM the ranking one. Both classes share a
        // simple name, so the private one is written out in full.
        val finishActivity = when (currentGameMode) {
            GameMode.RANDOM -> FinishGameActivity::class.java
            GameMode.PRIVATE -> com.drabenex.preguntados.survival.v2.friends.presentation.game.finish.FinishGameActivity::class.java
        }
        activity.startActivity(createIntent(activity, finishActivity))
    }

    fun goToCreatePrivateRoom(activity: FragmentActivity) {
        activity.startActivity(createIntent(activity, CreateRoomActivity::class.java))
    }

    fun goToChooseGameModeFrom(activity: FragmentActivity) {
        activity.startActivity(createIntent(activity, ChooseGameModeActivity::class.java))
    }

    /**
     * A room id joins that room; without one the player's own room is opened.
     */
    @JvmOverloads
    fun goToPrivateGameActivity(activity: FragmentActivity, roomId: String? = null) {
        val intent = createIntent(activity, PrivateGameActivity::class.java)
        // Same key as SurvivalModule.ROOM_ID_EXTRA. With a null id, no room extra is added by this
        // call, though one copied from the caller's extras may remain.
        roomId?.let { intent.putExtra("survival_room_id", it) }
        activity.startActivity(intent)
    }

    fun goToPrivateGameInfoFrom(activity: FragmentActivity) {
        goToInfoFrom(activity)
    }

    fun goToGameActivityFrom(activity: FragmentActivity) {
        activity.startActivity(createIntent(activity, GameActivity::class.java))
    }

    fun goToInfoFrom(activity: FragmentActivity) {
        activity.startActivity(createIntent(activity, InfoActivity::class.java))
    }

    fun goToLobbyFrom(activity: FragmentActivity) {
        val intent: Intent = createIntent(activity, LobbyActivity::class.java)
        // The copied extras could carry "from-start" from the calling screen, so it is dropped
        // before the lobby opens.
        intent.removeExtra("from-start")
        activity.startActivity(intent)
    }

    fun leaveFeature(activity: FragmentActivity) {
        // The activity is finished first, then the sounds loaded by onEnteringFeature are cleaned.
        activity.finish()
        onLeavingFeature()
    }

    /**
     * Loads sounds with the application context, not the activity. The caller owns the returned
     * Disposable and must dispose it to cancel loading.
     */
    fun onEnteringFeature(context: Context): Disposable {
        return Factory
            .soundProvider
            .loadSounds(context.applicationContext)
            .subscribe()
    }

    fun onLeavingFeature() {
        Factory.soundProvider.cleanSounds()
    }
}
