/*
 * Handles screen changes and the sound lifecycle for the survival feature. The two goTo methods
 * open a new screen that inherits the caller's extras and flags. onEnteringFeature loads the
 * sounds held by Factory.soundProvider, and onLeavingFeature frees them.
 */
package com.drabenex.preguntados.survivalarena

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.drabenex.preguntados.survivalarena.infrastructure.Factory
import com.drabenex.preguntados.survivalarena.presentation.finish.FinishGameActivity
import com.drabenex.preguntados.survivalarena.presentation.game.GameActivity
import io.reactivex.rxjava3.disposables.Disposable

object Navigation {

    // Carries over the calling activity's extras and flags to the new screen
    fun <T : AppCompatActivity> buildIntent(
        activity: FragmentActivity,
        c: Class<T>
    ): Intent {
        val intent = Intent(activity, c)
        intent.putExtras(activity.intent)
        // Because the flags are copied too, a screen launched with NEW_TASK or CLEAR_TOP passes
        // them on to the next screen.
        intent.addFlags(activity.intent.flags)
        return intent
    }

    fun goToFinishGameFrom(activity: FragmentActivity) {
        activity.startActivity(buildIntent(activity, FinishGameActivity::class.java))
    }

    fun goToGameActivityFrom(activity: FragmentActivity) {
        activity.startActivity(buildIntent(activity, GameActivity::class.java))
    }

    fun onEnteringFeature(context: Context): Disposable {
        // Loads with the application context, so the work does not hold on to the passed-in
        // screen. The caller owns the returned Disposable.
        return Factory.soundProvider
            .loadSounds(context.applicationContext)
            .subscribe()
    }

    fun onLeavingFeature() {
        Factory.soundProvider.cleanSounds()
    }
}
