/*
 * Hosts the new-game screen. onCreate sets the layout, loads the sound effects and registers a
 * ShopComponent as a lifecycle observer. The result of loading the sounds goes into subscriptions,
 * which is disposed in onDestroy. Activity results are also forwarded to the Facebook manager.
 */
package com.drabenex.preguntados.classic.newgame.presentation

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.R
import com.drabenex.preguntados.facebook.FacebookModule
import com.drabenex.preguntados.sounds.SoundsModule
import cu.a
import jt.a_2

class NewGameActivity : AppCompatActivity() {

    /**
     * Lazy, so it is built on first access in loadSounds. If onCreate never reached that point,
     * onDestroy creates it and then disposes it.
     */
    private val subscriptions by lazy { createSubscriptions() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_game)
        loadSounds()
        addShopObserver()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FacebookModule.getManager().onActivityResult(requestCode, resultCode, data)
    }

    private fun loadSounds() {
        SoundsModule.Sounds
            .load(applicationContext, SOUNDS_PATH, NewGameSound.getAllSounds())
            .O()
            .a(subscriptions)
    }

    private fun addShopObserver() = lifecycle.addObserver(ShopComponent(this))

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.dispose()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation acts like a back press, and returning true marks the event as handled.
        onBackPressed()
        return true
    }

    companion object {
        /**
         * Folder name passed to the sound loader along with every NewGameSound resource.
         */
        private const val SOUNDS_PATH = "new-game"

        fun createSubscriptions() = a_2()
    }
}
