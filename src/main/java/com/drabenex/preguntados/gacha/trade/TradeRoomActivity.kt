/*
 * Shows the trade room screen. It inflates a shared base layout and adds a TradeRoomFragment into
 * its main content container, but only on a fresh start. The toolbar home button acts as back.
 */
package com.drabenex.preguntados.gacha.trade

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.R
import com.drabenex.preguntados.utils.ActivityUtils

class TradeRoomActivity : AppCompatActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_layout)
        // When state is restored, the fragment manager re-attaches the earlier fragment, so adding
        // another here would stack a duplicate.
        if (savedInstanceState == null) {
            ActivityUtils.addFragment(this, TradeRoomFragment.newInstance(), FRAGMENT_CONTAINER_ID)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    companion object {

        private val FRAGMENT_CONTAINER_ID = R.id.mainContent

        @JvmStatic
        fun getIntent(context: Context) = Intent(context, TradeRoomActivity::class.java)
    }
}
