/*
 * Shows the survival arena rules screen and closes it when its button is tapped. On each onCreate
 * the module is set up, the layout is set and the view model's load marks the current arena's
 * rules as seen.
 */
package com.drabenex.preguntados.survivalarena.presentation.rules

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.styleguide.button.TextButton
import com.drabenex.preguntados.survivalarena.R
import com.drabenex.preguntados.survivalarena.presentation.initializeModule

class RulesActivity : AppCompatActivity() {

    companion object {
        fun newIntent(context: Context) = Intent(context, RulesActivity::class.java)
    }

    /**
     * Built lazily on first access, which here is viewModel.load() in onCreate.
     */
    private val viewModel: RulesViewModel by viewModels {
        createViewModelFactory(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before viewModel is first read, so the module is set up before the factory builds
        // the view model.
        initializeModule()
        setContentView(R.layout.activity_survival_arena_rules)
        findViewById<TextButton>(R.id.survival_arena_rules_button)!!.setOnClickListener {
            onCloseClicked(this, it)
        }
        viewModel.load()
    }

}

/**
 * The factory gets the application context rather than the activity itself.
 */
private fun createViewModelFactory(activity: RulesActivity): RulesViewModelFactory =
    RulesViewModelFactory(activity.applicationContext)

private fun onCloseClicked(activity: RulesActivity, view: View) {
    activity.finish()
}
