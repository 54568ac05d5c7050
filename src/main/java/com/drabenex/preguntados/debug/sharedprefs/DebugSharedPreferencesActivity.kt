/*
 * Hosts the shared-preferences debug screen, whose content comes from its layout.
 */
package com.drabenex.preguntados.debug.sharedprefs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.R

class DebugSharedPreferencesActivity : AppCompatActivity() {

    companion object{
        /**
         * JvmStatic lets Java callers use newIntent without going through Companion.
         */
        @JvmStatic
        fun newIntent(context: Context) = Intent(context, DebugSharedPreferencesActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_shared_preferences)
    }

    /**
     * Makes the toolbar's Up arrow act like Back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
