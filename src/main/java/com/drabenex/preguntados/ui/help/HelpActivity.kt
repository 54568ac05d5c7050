/*
 * Shows the help screen by putting the base layout on screen and adding a HelpFragment into its
 * main content container. The toolbar's home button acts as back.
 */
package com.drabenex.preguntados.ui.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.R

class HelpActivity : AppCompatActivity() {

    companion object {

        fun getIntent(context: Context) = Intent(context, HelpActivity::class.java)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_layout)

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) showHelpFragment()
    }

    fun showHelpFragment() {
        supportFragmentManager.beginTransaction()
                .add(R.id.mainContent, HelpFragment.newInstance())
                .commit()
        // Runs the add at once, so the fragment is attached when this method returns.
        supportFragmentManager.executePendingTransactions()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            if (item.itemId == android.R.id.home) {
                onBackPressed()
                true
            } else super.onOptionsItemSelected(item)
}
